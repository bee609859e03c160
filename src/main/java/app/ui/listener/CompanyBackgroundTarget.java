/*
 * Glide target that sets a loaded image as the background of CompanyActivity's header image view.
 */
package app.ui.listener;

import android.graphics.drawable.Drawable;

import com.pelvavik.baogu.new_activity.CompanyActivity;

public class CompanyBackgroundTarget extends com.bumptech.glide.request.target.SimpleTarget {

    public final CompanyActivity activity;

    public CompanyBackgroundTarget(CompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        // The request must deliver a Drawable; any other resource type fails this cast with a
        // ClassCastException.
        activity.companyBgImage.setBackground((Drawable) resource);
    }
}
