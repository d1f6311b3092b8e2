// Stand-in for the transport runtime's encoder of model.TimeRange (a machine-named class).
package app.transport;

/**
 * Encodes a TimeRange.
 */
public final class TimeRangeEncoder {
    public static final TimeRangeEncoder INSTANCE = new TimeRangeEncoder();
}
