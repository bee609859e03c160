// Stand-in for the unserved Matisse library (com.zhihu.matisse): the media the user has picked so far, in order.
package com.zhihu.matisse.internal.model;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SelectedItemCollection {
    public static final String STATE_SELECTION = "state_selection";
    public static final String STATE_COLLECTION_TYPE = "state_collection_type";
    public static final int COLLECTION_UNDEFINED = 0, COLLECTION_IMAGE = 1, COLLECTION_VIDEO = 2, COLLECTION_MIXED = 3;

    private final Context mContext;
    private Set<Item> mItems = new LinkedHashSet<>();
    private int mCollectionType = COLLECTION_UNDEFINED;

    public SelectedItemCollection(Context context) {
        mContext = context;
    }

    public void onCreate(Bundle bundle) {
        mItems = new LinkedHashSet<>();
        if (bundle == null) return;
        List<Item> saved = bundle.getParcelableArrayList(STATE_SELECTION);
        if (saved != null) mItems.addAll(saved);
        mCollectionType = bundle.getInt(STATE_COLLECTION_TYPE, COLLECTION_UNDEFINED);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(mItems));
        outState.putInt(STATE_COLLECTION_TYPE, mCollectionType);
    }

    public Bundle getDataWithBundle() {
        Bundle bundle = new Bundle();
        onSaveInstanceState(bundle);
        return bundle;
    }

    /** Replaces the selection; an empty list leaves the collection type undefined. */
    public void overwrite(ArrayList<Item> items, int collectionType) {
        mCollectionType = items.isEmpty() ? COLLECTION_UNDEFINED : collectionType;
        mItems.clear();
        mItems.addAll(items);
    }

    public boolean add(Item item) {
        boolean added = mItems.add(item);
        if (added) {
            int type = item.isVideo() ? COLLECTION_VIDEO : COLLECTION_IMAGE;
            mCollectionType = mCollectionType == COLLECTION_UNDEFINED || mCollectionType == type ? type : COLLECTION_MIXED;
        }
        return added;
    }

    public boolean remove(Item item) {
        boolean removed = mItems.remove(item);
        if (mItems.isEmpty()) mCollectionType = COLLECTION_UNDEFINED;
        return removed;
    }

    public boolean isSelected(Item item) { return mItems.contains(item); }

    public int count() { return mItems.size(); }

    public boolean maxSelectableReached() { return mItems.size() >= SelectionSpec.getInstance().maxSelectable; }

    /** 1-based place of the item in the selection, or -1. */
    public int checkedNumOf(Item item) {
        int i = new ArrayList<>(mItems).indexOf(item);
        return i < 0 ? -1 : i + 1;
    }

    public List<Item> asList() { return new ArrayList<>(mItems); }

    public List<Uri> asListOfUri() {
        List<Uri> uris = new ArrayList<>();
        for (Item item : mItems) uris.add(item.getContentUri());
        return uris;
    }

    public List<String> asListOfString() {
        List<String> paths = new ArrayList<>();
        for (Item item : mItems) paths.add(PathUtils.getPath(mContext, item.getContentUri()));
        return paths;
    }
}
