// Stand-in for the transport runtime's encoder of model.DropRecord (a machine-named class).
package app.transport;

/**
 * Encodes a DropRecord.
 */
public final class DropRecordEncoder {
    public static final DropRecordEncoder INSTANCE = new DropRecordEncoder();
}
