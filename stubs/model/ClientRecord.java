// Stand-in for the transport runtime's ClientRecord model class (only its class literal is used).
package model;

/**
 * A ClientRecord of the transport's client metrics.
 */
public class ClientRecord {
}
