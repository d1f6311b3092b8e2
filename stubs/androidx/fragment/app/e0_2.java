// Stand-in for FragmentManager.LaunchedFragmentInfo (compiled as e0_2), which fragment 1.3.6 keeps package-private.
package androidx.fragment.app;

/**
 * One request launched for a result: the fragment's who and its request code.
 */
public class e0_2 {
    public final String n;
    public final int o;

    public e0_2(String who, int requestCode) {
        this.n = who;
        this.o = requestCode;
    }
}
