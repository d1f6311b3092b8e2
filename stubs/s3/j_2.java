// Stand-in for the transport runtime's wall clock (compiled as s3.j_2).
package s3;

/**
 * A clock, of the given kind.
 */
public class j_2 {
    public final int kind;

    public j_2(int kind) {
        this.kind = kind;
    }
}
