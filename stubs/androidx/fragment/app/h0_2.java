// Stand-in for the FragmentManager internals (compiled as h0_2) that fragment 1.3.6 does not make public.
package androidx.fragment.app;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * Fragment bookkeeping: the requests launched for a result, the fragments by who, and whether one
 * of them shows an options menu.
 */
public class h0_2 {
    public final ArrayDeque<e0_2> C = new ArrayDeque<>();
    public final Store c = new Store();

    public boolean o() {
        for (Fragment fragment : c.byWho.values()) {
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

        public Fragment n(String who) {
            return byWho.get(who);
        }
    }
}
