// Stand-in for the unserved Matisse library (com.zhihu.matisse): the file path behind a media Uri.
package com.zhihu.matisse.internal.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class PathUtils {
    private PathUtils() {
    }

    /** The path of a file Uri, or the media store's data column of a content Uri; null when there is none. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor c = context.getContentResolver().query(uri, new String[] {"_data"}, null, null, null)) {
            if (c != null && c.moveToFirst()) return c.getString(0);
        } catch (IllegalArgumentException e) {
            // the provider has no data column
        }
        return null;
    }
}
