// Stand-in for the measurement library's feature flags (compiled as j4.x_2).
package j4;

/**
 * One feature flag; all are off until set.
 */
public class x_2 {
    public static final x_2 s0 = new x_2();
    public static final x_2 j0 = new x_2();
    public static final x_2 m0 = new x_2();

    public boolean value;
}
