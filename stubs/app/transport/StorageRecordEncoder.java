// Stand-in for the transport runtime's encoder of model.StorageRecord (a machine-named class).
package app.transport;

/**
 * Encodes a StorageRecord.
 */
public final class StorageRecordEncoder {
    public static final StorageRecordEncoder INSTANCE = new StorageRecordEncoder();
}
