// Stand-in for the FragmentManager internals that fragment 1.3.6 does not make public.
package androidx.fragment.app;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * Fragment bookkeeping: the requests launched for a result, the fragments by who, and whether one
 * of them shows an options menu.
 */
public class FragmentManagerInternals {
    public final ArrayDeque<LaunchedFragment> launchedFragments = new ArrayDeque<>();
    public final Store store = new Store();

    public boolean checkForMenus() {
        for (Fragment fragment : store.byWho.values()) {
            if (!fragment.isHidden() && fragment.hasOptionsMenu() && fragment.isMenuVisible()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The fragments of the manager, by who.
     */
    public static class Store {
        public final HashMap<String, Fragment> byWho = new HashMap<>();

        public Fragment findFragmentByWho(String who) {
            return byWho.get(who);
        }
    }
}
