// Stand-in for the content-query wrapper of androidx.core's FontProvider (compiled as k0.b_2), not in core 1.5.0.
package k0;

import android.database.Cursor;
import android.net.Uri;

/**
 * Queries a font provider and is closed when done.
 */
public interface b_2 {
    Cursor d(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
