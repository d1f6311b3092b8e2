// Stand-in for FragmentManager.LaunchedFragmentInfo, which fragment 1.3.6 keeps package-private.
package androidx.fragment.app;

/**
 * One request launched for a result: the fragment's who and its request code.
 */
public class LaunchedFragment {
    public final String who;
    public final int requestCode;

    public LaunchedFragment(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
