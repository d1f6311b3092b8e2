// Stand-in for the transport runtime's SourceRecord model class (only its class literal is used).
package model;

/**
 * A SourceRecord of the transport's client metrics.
 */
public class SourceRecord {
}
