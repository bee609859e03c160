/*
 * Handles taps on a feedback picture's child views, either deleting that picture or retrying its
 * upload. The activity keeps pictures and uploaders as parallel lists, so one position indexes
 * both, and every removal must drop the entry from both together.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.FeedbackActivity;

/**
 * @ClassName: FeedbackItemClickListener
 * @description: 反馈图片点击事件
 */
public class FeedbackItemClickListener implements OnItemChildClickListener {

  public final FeedbackActivity activity;

  public FeedbackItemClickListener(FeedbackActivity activity) {
    this.activity = activity;
  }

  @SuppressLint("NonConstantResourceId")
  @Override
  public void onItemChildClick(
    BaseQuickAdapter adapter,
    View view,
    int position
  ) {
    switch (view.getId()) {
      case R.id.iv_delete:
        // A picture whose progress is not 100 has its upload task cancelled before it is removed;
        // one at 100 is removed as is.
        if (this.activity.pictures.get(position).getProgress() != 100) {
          this.activity.uploaders.get(position).uploadTask.cancel();
        }
        this.activity.pictures.remove(position);
        this.activity.uploaders.remove(position);
        // Dropping every footer before adding the add-picture view back leaves exactly one footer,
        // whatever the adapter held before.
        this.activity.picAdapter.removeAllFooterView();
        this.activity.picAdapter.addFooterView(this.activity.addPicView,0,0);
        this.activity.picAdapter.notifyDataSetChanged();
        break;
      case R.id.ll_try_again:
        this.activity.startUpload(position);
        break;
      default:
        break;
    }
  }
}
