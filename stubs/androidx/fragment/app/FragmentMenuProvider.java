// Stand-in for the fragment manager's menu provider, which fragment 1.3.6 does not have.
package androidx.fragment.app;

/**
 * Offers the options menu of the fragments of one manager.
 */
public class FragmentMenuProvider {
    public final FragmentManagerInternals manager;

    public FragmentMenuProvider(FragmentManagerInternals manager) {
        this.manager = manager;
    }
}
