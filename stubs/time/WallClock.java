// Stand-in for the transport runtime's wall clock.
package time;

/**
 * A clock, of the given kind.
 */
public class WallClock {
    public final int kind;

    public WallClock(int kind) {
        this.kind = kind;
    }
}
