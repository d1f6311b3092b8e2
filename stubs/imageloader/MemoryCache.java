// Stand-in for Picasso's LruCache, whose map of entries is private.
package imageloader;

import android.util.LruCache;

/**
 * Keeps up to max bitmap entries by key, dropping the least recently used first.
 */
public class MemoryCache {
    public final LruCache<String, CacheEntry> entries;

    public MemoryCache(int max) {
        this.entries = new LruCache<>(max);
    }
}
