// Stand-in for Picasso's Action, which picasso 2.71828 keeps package-private.
package imageloader;

/**
 * One image request of a loader: its cache key and the target it loads into.
 */
public class Action {
    public final ImageLoader loader;
    public final String key;
    public final Object target;

    public Action(ImageLoader loader, String key, Object target) {
        this.loader = loader;
        this.key = key;
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }
}
