// Stand-in for the transport runtime's StorageRecord model class (only its class literal is used).
package model;

/**
 * A StorageRecord of the transport's client metrics.
 */
public class StorageRecord {
}
