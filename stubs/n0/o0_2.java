// Stand-in for androidx.core.view.ViewCompat (compiled as n0.o0_2): its private map of views.
package n0;

import java.util.WeakHashMap;

/**
 * Holds the per-view map of ViewCompat.
 */
public class o0_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
