// Stand-in for the transport runtime's encoder of model.GlobalRecord (a machine-named class).
package app.transport;

/**
 * Encodes a GlobalRecord.
 */
public final class GlobalRecordEncoder {
    public static final GlobalRecordEncoder INSTANCE = new GlobalRecordEncoder();
}
