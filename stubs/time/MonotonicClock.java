// Stand-in for the transport runtime's monotonic clock.
package time;

/**
 * A monotonic clock.
 */
public class MonotonicClock {
}
