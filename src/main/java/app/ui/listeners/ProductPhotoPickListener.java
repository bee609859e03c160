package app.ui.listeners;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import app.common.GlideImageLoader;
import app.picker.PickerBuilder;
import app.picker.host.PickerHost;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.EditProductActivity;

/**
 * Opens the photo picker for the product editor. With 3 pictures already in pictureProgresses, at
 * most 6 more can be picked.
 */
public class ProductPhotoPickListener implements View.OnClickListener {

    public final EditProductActivity activity;

    public ProductPhotoPickListener(EditProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PickerBuilder builder = new PickerHost((Activity) activity.context).choose(e.v.a.a_2.b());
        e.v.a.d.a.d_2 spec = builder.spec;
        spec.c = true;
        spec.f = true;
        // at most 9 pictures in total
        builder.setMaxSelectable(9 - activity.pictureProgresses.size());
        // Leaves the picker's orientation to the device settings.
        builder.spec.e_4 = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        builder.thumbnailScale(0.8f);
        spec = builder.spec;
        spec.d = R.style.Matisse_Zhihu;
        spec.j = new GlideImageLoader();
        builder.launchPicker(222);
    }
}
