/*
 * Any click on the attached view finishes the viewer activity and returns to the screen that
 * started it.
 */
package app.main.core.image.listener;

import android.view.View;

import com.pelvavik.baogu.image.activity.ImageDisplayActivity;

/**
 * Closes the image viewer.
 */
public class CancelClickListener implements View.OnClickListener {
    public final ImageDisplayActivity activity;

    public CancelClickListener(ImageDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
