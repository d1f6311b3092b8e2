// Stand-in for the transport runtime's DropRecord model class (only its class literal is used).
package model;

/**
 * A DropRecord of the transport's client metrics.
 */
public class DropRecord {
}
