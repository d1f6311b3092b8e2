// Stand-in for the transport runtime's timer.
package timing;

/**
 * A timer shared by the transport.
 */
public class Timer {
}
