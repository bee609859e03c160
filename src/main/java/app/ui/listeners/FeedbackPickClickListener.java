/*
 * Opens the Matisse media picker for feedback pictures by filling the library's shared
 * SelectionSpec, then starting MatisseActivity for request code 111 from the feedback activity.
 * The number of selectable items is what remains of a nine-picture limit after the pictures
 * already held.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.common.GlideImageLoader;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.FeedbackActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * @ClassName: FeedbackPickClickListener
 * @description: 反馈中心 添加图片点击事件
 */
public class FeedbackPickClickListener implements View.OnClickListener {

  public final FeedbackActivity activity;

  public FeedbackPickClickListener(FeedbackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    FeedbackActivity feedbackActivity = activity;
    WeakReference<Activity> activityReference = new WeakReference<>(feedbackActivity);
    // This reference holds null, so the fragment branch below is never taken and the activity
    // itself starts the picker.
    WeakReference<Fragment> fragmentReference = new WeakReference<>(null);
    Set<MimeType> mimeTypes = MimeType.ofAll();
    // The clean instance is requested first, so the shared spec starts from its reset state before
    // the fields below are set on it.
    SelectionSpec.getCleanInstance();
    SelectionSpec spec = SelectionSpec.getInstance();
    spec.mimeTypeSet = mimeTypes;
    spec.mediaTypeExclusive = true;
    spec.orientation = -1;
    spec.countable = true;
    spec.showSingleMediaType = true;
    // With 3 pictures held, 9 - 3 = 6 more may be chosen; with 9 held the result is 0, and the
    // pick is refused with an exception.
    int maxSelectable = 9 - this.activity.pictures.size();
    if (maxSelectable < 1) {
      throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
    }
    spec.maxSelectable = maxSelectable;
    spec.orientation = -1;
    spec.thumbnailScale = 0.8f;
    spec.themeId = R.style.Matisse_Zhihu;
    spec.imageEngine = new GlideImageLoader();
    Activity host = activityReference.get();
    if (host != null) {
      Intent intent = new Intent(host, MatisseActivity.class);
      Fragment fragment = fragmentReference.get();
      if (fragment != null) {
        fragment.startActivityForResult(intent, 111);
      } else {
        host.startActivityForResult(intent, 111);
      }
    }
  }
}
