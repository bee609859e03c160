// Stand-in for the unserved Matisse library (com.zhihu.matisse): one media folder (or "all media") with its cover and count.
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Album implements Parcelable {
    public static final String ALBUM_ID_ALL = "-1";

    private final String id;
    private final Uri coverUri;
    private final String displayName;
    private final long count;

    public Album(String id, Uri coverUri, String displayName, long count) {
        this.id = id;
        this.coverUri = coverUri;
        this.displayName = displayName;
        this.count = count;
    }

    /** Reads the row of an album cursor (see AlbumCollection). */
    public static Album valueOf(Cursor cursor) {
        String cover = cursor.getString(cursor.getColumnIndexOrThrow("uri"));
        return new Album(cursor.getString(cursor.getColumnIndexOrThrow("bucket_id")), cover == null ? null : Uri.parse(cover),
                cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name")), cursor.getLong(cursor.getColumnIndexOrThrow("count")));
    }

    public String getId() { return id; }
    public Uri getCoverUri() { return coverUri; }
    public long getCount() { return count; }
    public boolean isAll() { return ALBUM_ID_ALL.equals(id); }
    public boolean isEmpty() { return count == 0; }

    public String getDisplayName(Context context) {
        return isAll() ? "全部" : displayName;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(coverUri, 0);
        dest.writeString(displayName);
        dest.writeLong(count);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in.readString(), in.readParcelable(Uri.class.getClassLoader()), in.readString(), in.readLong());
        }

        @Override
        public Album[] newArray(int size) { return new Album[size]; }
    };
}
