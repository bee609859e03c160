// Stand-in for the unserved Matisse library (com.zhihu.matisse): the shared settings of the current picture selection.
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public int themeId;
    public int orientation;
    public boolean countable;
    public int maxSelectable;
    public float thumbnailScale;
    public ImageEngine imageEngine;
    public boolean hasInited;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    /** Resets every setting to its default and marks the spec as set up. */
    public static SelectionSpec getCleanInstance() {
        SelectionSpec spec = INSTANCE;
        spec.mimeTypeSet = MimeType.ofAll();
        spec.mediaTypeExclusive = true;
        spec.showSingleMediaType = false;
        spec.themeId = 0;
        spec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        spec.countable = false;
        spec.maxSelectable = 1;
        spec.thumbnailScale = 0.5f;
        spec.imageEngine = null;
        spec.hasInited = true;
        return spec;
    }

    public boolean needOrientationRestriction() {
        return orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }
}
