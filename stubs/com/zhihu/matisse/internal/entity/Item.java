// Stand-in for the unserved Matisse library (com.zhihu.matisse): one picture or video of the device's media store.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Item implements Parcelable {
    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final long size;

    public Item(long id, String mimeType, Uri uri, long size) {
        this.id = id;
        this.mimeType = mimeType;
        this.uri = uri;
        this.size = size;
    }

    public Uri getContentUri() { return uri; }
    public boolean isImage() { return mimeType != null && mimeType.startsWith("image/"); }
    public boolean isGif() { return "image/gif".equals(mimeType); }
    public boolean isVideo() { return mimeType != null && mimeType.startsWith("video/"); }

    @Override
    public boolean equals(Object o) {
        return o instanceof Item && uri.equals(((Item) o).uri);
    }

    @Override
    public int hashCode() { return uri.hashCode(); }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeParcelable(uri, 0);
        dest.writeLong(size);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in.readLong(), in.readString(), in.readParcelable(Uri.class.getClassLoader()), in.readLong());
        }

        @Override
        public Item[] newArray(int size) { return new Item[size]; }
    };
}
