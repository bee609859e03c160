/*
 * Handles taps on child views of picture items on the reply screen. The retry view uploads the
 * picture at that position again, and the delete view removes that picture; other ids are ignored.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.CommentReplyActivity;

public class ReplyItemClickListener implements OnItemChildClickListener {

    public final CommentReplyActivity activity;

    public ReplyItemClickListener(CommentReplyActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_try_again:
                // The retry reuses the picture already held at this position; nothing is added to
                // the lists.
                activity.uploadPicture(position);
                break;
            case R.id.iv_delete:
                // 未上传完成的图片先取消上传
                if (activity.pictures.get(position).getProgress() != 100) {
                    activity.uploaders.get(position).uploadTask.cancel();
                }
                // pictures and uploaders are parallel lists, so the same index is removed from
                // both to keep them aligned.
                activity.pictures.remove(position);
                activity.uploaders.remove(position);
                // The counter shows the remaining slots out of 9; e.g. deleting down to 3 pictures
                // makes it read 6.
                activity.pictureCountText.setText(new StringBuilder("还能添加")
                        .append(9 - activity.pictures.size()).append("张图片").toString());

                activity.pictureAdapter.removeAllFooterView();
                activity.pictureAdapter.notifyDataSetChanged();
                break;
        }
    }
}
