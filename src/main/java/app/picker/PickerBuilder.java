/*
 * Sets up a media-picker selection and starts the picker screen for a result. The constructor
 * clears the shared SelectionSpec instance and writes the MIME types, exclusivity and orientation
 * into it. The chained setters then add limits to that same object, and launchPicker starts
 * MyMatisseActivity. Because the spec is a process-wide instance, constructing another
 * PickerBuilder wipes settings made through an earlier one.
 */
package app.picker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.pelvavik.baogu.image.activity.MyMatisseActivity;

import app.picker.host.PickerHost;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.lang.ref.WeakReference;
import java.util.Set;

public final class PickerBuilder {

    public final SelectionSpec    spec;
    public final PickerHost host;

    public PickerBuilder(PickerHost host, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.host = host;
        // Clearing first stops options from an earlier picker session, such as a previous
        // maxSelectable, from carrying over into this one.
        SelectionSpec.getCleanInstance();
        spec = SelectionSpec.getInstance();
        spec.mimeTypeSet = mimeTypes;
        spec.mediaTypeExclusive = mediaTypeExclusive;
        spec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    public PickerBuilder setMaxSelectable(int maxSelectable) {//设置最多选择多少个
        if (maxSelectable < 1)
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        spec.maxSelectable = maxSelectable;
        return this;
    }

    public PickerBuilder thumbnailScale(float scale) {//设置缩略图的比例
        // The accepted range is (0, 1]: for example 0.5 and 1.0 pass, but 0 and 1.2 throw.
        if (scale <= 0f || scale > 1f)
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        spec.thumbnailScale = scale;
        return this;
    }

    //启动
    public void launchPicker(int requestCode) {
         // If the host activity has been garbage-collected, the method returns without starting
         // anything or reporting an error.
         Activity activity = host.activityReference.get();
        if (activity == null) return;
        Intent intent = new Intent(activity, MyMatisseActivity.class);
         WeakReference<Fragment> fragmentReference = host.fragmentReference;
         Fragment fragment = fragmentReference != null ? fragmentReference.get() : null;
        // A live fragment is preferred, so the result for requestCode returns to the fragment's
        // onActivityResult rather than the activity's.
        if (fragment != null)
            fragment.startActivityForResult(intent, requestCode);
        else
            activity.startActivityForResult(intent, requestCode);
    }
}
