// Stand-in for Picasso's Stats, which picasso 2.71828 keeps package-private.
package imageloader;

import android.os.Handler;

/**
 * Collects cache hits and misses through its handler.
 */
public class Stats {
    public final Handler handler;

    public Stats(Handler handler) {
        this.handler = handler;
    }
}
