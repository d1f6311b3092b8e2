// Stand-in for the content-query wrapper of androidx.core's FontProvider, not in core 1.5.0.
package androidx.core.provider;

import android.database.Cursor;
import android.net.Uri;

/**
 * Queries a font provider and is closed when done.
 */
public interface ContentQueryWrapper {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
