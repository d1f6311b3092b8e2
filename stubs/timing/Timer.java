// Stand-in for the transport runtime's timer (compiled as timing.Timer).
package timing;

/**
 * A timer shared by the transport.
 */
public class Timer {
}
