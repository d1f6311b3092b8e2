// Stand-in for the bitmap entry of Picasso's LruCache, which picasso 2.71828 keeps package-private.
package imageloader;

import android.graphics.Bitmap;

/**
 * One cached bitmap.
 */
public class CacheEntry {
    public final Bitmap bitmap;

    public CacheEntry(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
