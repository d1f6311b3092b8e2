// Stand-in for the fragment manager's menu provider (compiled as a0_2), which fragment 1.3.6 does not have.
package androidx.fragment.app;

/**
 * Offers the options menu of the fragments of one manager.
 */
public class a0_2 {
    public final h0_2 a;

    public a0_2(h0_2 a) {
        this.a = a;
    }
}
