// Stand-in for androidx.core.view.ViewCompat: its private map of views.
package views;

import java.util.WeakHashMap;

/**
 * Holds the per-view map of ViewCompat.
 */
public class ViewCompatFields {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
