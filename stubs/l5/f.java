// Stand-in for the transport runtime's monotonic clock (compiled as l5.f).
package l5;

/**
 * A monotonic clock.
 */
public class f {
}
