// Stand-in for the unserved Matisse library (com.zhihu.matisse): loads the device's media folders for the picker.
package com.zhihu.matisse.internal.model;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AlbumCollection implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final int LOADER_ID = 1;
    private static final String STATE_CURRENT_SELECTION = "state_current_selection";

    public interface AlbumCallbacks {
        void onAlbumLoad(Cursor cursor);

        void onAlbumReset();
    }

    private WeakReference<Context> mContext;
    private LoaderManager mLoaderManager;
    private AlbumCallbacks mCallbacks;
    private int mCurrentSelection;

    public void onCreate(FragmentActivity activity, AlbumCallbacks callbacks) {
        mContext = new WeakReference<>(activity);
        mLoaderManager = LoaderManager.getInstance(activity);
        mCallbacks = callbacks;
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) mCurrentSelection = savedInstanceState.getInt(STATE_CURRENT_SELECTION);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_CURRENT_SELECTION, mCurrentSelection);
    }

    public void onDestroy() {
        if (mLoaderManager != null) mLoaderManager.destroyLoader(LOADER_ID);
        mCallbacks = null;
    }

    public void loadAlbums() {
        mLoaderManager.initLoader(LOADER_ID, null, this);
    }

    public int getCurrentSelection() { return mCurrentSelection; }

    public void setStateCurrentSelection(int currentSelection) { mCurrentSelection = currentSelection; }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(mContext.get()) {
            @Override
            public Cursor loadInBackground() {
                return albums(getContext());
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (mContext.get() != null && mCallbacks != null) mCallbacks.onAlbumLoad(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (mContext.get() != null && mCallbacks != null) mCallbacks.onAlbumReset();
    }

    /** One row for all media, then one per folder: _id, bucket_id, bucket_display_name, uri (cover), count. */
    static Cursor albums(Context context) {
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        List<Item> all = queryItems(context, null, buckets);
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "bucket_id", "bucket_display_name", "uri", "count"});
        cursor.addRow(new Object[] {0, Album.ALBUM_ID_ALL, "", all.isEmpty() ? null : all.get(0).uri.toString(), all.size()});
        int row = 1;
        for (Map.Entry<String, Object[]> e : buckets.entrySet()) {
            Object[] b = e.getValue();
            cursor.addRow(new Object[] {row++, e.getKey(), b[0], b[1], b[2]});
        }
        return cursor;
    }

    /** The media of one folder (all folders when bucketId is null) that the selection spec's types allow, newest first. */
    public static List<Item> queryItems(Context context, String bucketId) {
        return queryItems(context, bucketId, null);
    }

    private static List<Item> queryItems(Context context, String bucketId, Map<String, Object[]> buckets) {
        List<Item> items = new ArrayList<>();
        StringBuilder where = new StringBuilder("mime_type IN (");
        List<String> args = new ArrayList<>();
        for (MimeType type : SelectionSpec.getInstance().mimeTypeSet != null ? SelectionSpec.getInstance().mimeTypeSet : MimeType.ofAll()) {
            where.append(args.isEmpty() ? "?" : ",?");
            args.add(type.toString());
        }
        where.append(")");
        if (bucketId != null) {
            where.append(" AND bucket_id=?");
            args.add(bucketId);
        }
        String[] columns = {"_id", "mime_type", "_size", "bucket_id", "bucket_display_name"};
        try (Cursor c = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), columns, where.toString(),
                args.toArray(new String[0]), "date_modified DESC")) {
            while (c != null && c.moveToNext()) {
                String mime = c.getString(1);
                Uri base = mime != null && mime.startsWith("video/") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Item item = new Item(c.getLong(0), mime, ContentUris.withAppendedId(base, c.getLong(0)), c.getLong(2));
                items.add(item);
                if (buckets != null) {
                    Object[] b = buckets.get(c.getString(3));
                    if (b == null) buckets.put(c.getString(3), b = new Object[] {c.getString(4), item.uri.toString(), 0});
                    b[2] = (Integer) b[2] + 1;
                }
            }
        }
        return items;
    }
}
