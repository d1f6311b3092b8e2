// Stand-in for Picasso's BitmapHunter, which picasso 2.71828 keeps package-private.
package imageloader;

import android.graphics.Bitmap;

import com.squareup.picasso.Request;

import java.util.List;

/**
 * The outcome of one load: its loader, its primary and joined actions, the bitmap or exception
 * and where the bitmap came from.
 */
public class BitmapHunter {
    public ImageLoader loader;
    public Action action;
    public List<Action> actions;
    public Bitmap result;
    public Request request;
    public Exception exception;
    public int loadedFrom;
}
