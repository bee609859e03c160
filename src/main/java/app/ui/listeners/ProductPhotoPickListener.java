/*
 * Opens the image picker for product photos, showing images only with numbered selection. The
 * result comes back under request code 222.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import app.common.GlideImageLoader;
import app.picker.PickerBuilder;
import app.picker.host.PickerHost;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.EditProductActivity;

public class ProductPhotoPickListener implements View.OnClickListener {

    public final EditProductActivity activity;

    public ProductPhotoPickListener(EditProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PickerBuilder builder = new PickerHost((Activity) activity.context).choose(com.zhihu.matisse.MimeType.ofImage());
        com.zhihu.matisse.internal.entity.SelectionSpec spec = builder.spec;
        spec.showSingleMediaType = true;
        spec.countable = true;
        // at most 9 pictures in total
        builder.setMaxSelectable(9 - activity.pictureProgresses.size());
        builder.spec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        builder.thumbnailScale(0.8f);
        spec = builder.spec;
        spec.themeId = R.style.Matisse_Zhihu;
        spec.imageEngine = new GlideImageLoader();
        // The picked images come back to the activity under request code 222.
        builder.launchPicker(222);
    }
}
