// Stand-in for Picasso's dispatcher side of com.squareup.picasso.Picasso, whose members used here are not public.
package imageloader;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Keeps the action in flight for each target, with the stats and the memory cache of the loader.
 */
public class ImageLoader {
    public final Stats stats;
    public final MemoryCache memoryCache;
    public final HashMap<Object, Action> targetToAction = new HashMap<>();

    public ImageLoader(Stats stats, MemoryCache memoryCache) {
        this.stats = stats;
        this.memoryCache = memoryCache;
    }

    public void cancelRequest(Object target) {
        targetToAction.remove(target);
    }

    public void submit(Action action) {
        targetToAction.put(action.getTarget(), action);
    }

    public void deliverAction(Bitmap result, int loadedFrom, Action action, Exception exception) {
        targetToAction.remove(action.getTarget(), action);
    }
}
