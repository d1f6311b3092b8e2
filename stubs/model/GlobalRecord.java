// Stand-in for the transport runtime's GlobalRecord model class (only its class literal is used).
package model;

/**
 * A GlobalRecord of the transport's client metrics.
 */
public class GlobalRecord {
}
