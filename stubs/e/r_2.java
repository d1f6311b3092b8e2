// Stand-in for a Glide option holder (compiled as e.r_2) that keeps only its kind.
package e;

/**
 * A marker of the given kind.
 */
public class r_2 {
    public final int kind;

    public r_2(int kind) {
        this.kind = kind;
    }
}
