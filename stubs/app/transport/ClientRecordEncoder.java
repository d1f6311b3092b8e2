// Stand-in for the transport runtime's encoder of model.ClientRecord (a machine-named class).
package app.transport;

/**
 * Encodes a ClientRecord.
 */
public final class ClientRecordEncoder {
    public static final ClientRecordEncoder INSTANCE = new ClientRecordEncoder();
}
