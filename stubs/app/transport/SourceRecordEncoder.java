// Stand-in for the transport runtime's encoder of model.SourceRecord (a machine-named class).
package app.transport;

/**
 * Encodes a SourceRecord.
 */
public final class SourceRecordEncoder {
    public static final SourceRecordEncoder INSTANCE = new SourceRecordEncoder();
}
