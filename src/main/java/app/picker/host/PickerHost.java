package app.picker.host;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.picker.PickerBuilder;

import com.zhihu.matisse.MimeType;

import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * The screen a picture picker is started from; held weakly so a closed screen is not kept alive.
 */
public final class PickerHost {

    public final WeakReference<Activity> activityReference;
    /** Null: the picker's result goes to the activity. */
    public final WeakReference<Fragment> fragmentReference;

    public PickerHost(Activity activity) {
        activityReference = new WeakReference<>(activity);
        fragmentReference = null;
    }

    /**
     * Starts a picker configuration for the given media types; media types are not mixed in one selection.
     */
    public PickerBuilder choose(Set<MimeType> mimeTypes) {
        return new PickerBuilder(this, mimeTypes, true);
    }
}
