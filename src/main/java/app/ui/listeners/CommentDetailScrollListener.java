/*
 * Changes the comment detail screen's action bar as the comment list scrolls. On each scroll it
 * estimates the offset and sets activity.isPlayerComment once the offset passes 44dp. It then
 * passes that flag, whether playerId equals MyApplication.imageCacheName, and the follow state to
 * the action bar, and shows the bar's divider line only past the threshold.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.CommentDetailActivity;
import com.pelvavik.baogu.utils.MyApplication;

public class CommentDetailScrollListener extends RecyclerView.OnScrollListener {

    public final CommentDetailActivity activity;
    /**
     * The threshold is in pixels, converted from the dp_44 dimension, and is compared directly
     * with the pixel offset in onScrolled.
     */
    public double scrollThreshold;

    public CommentDetailScrollListener(CommentDetailActivity activity) {
        this.activity = activity;
        scrollThreshold = activity.getResources().getDimensionPixelSize(R.dimen.dp_44);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int scrollY = 0;
        if (activity.commentRecycler.getLayoutManager() != null
                && activity.commentRecycler.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager =
                    (LinearLayoutManager) activity.commentRecycler.getLayoutManager();
            // 按首个可见项的高度估算已滚动的距离
            int itemPosition = layoutManager.findFirstVisibleItemPosition();
            View item = layoutManager.findViewByPosition(itemPosition);
            // This treats all rows as equal in height: a first visible row at index 3, 200 px
            // tall, with its top at -50 gives 3*200 - (-50) = 650. With no layout manager, or no
            // view at that index, the offset is 0.
            scrollY = item == null ? 0 : item.getHeight() * itemPosition - item.getTop();
        }
        activity.isPlayerComment = (scrollY > scrollThreshold);
        activity.productActionBar.updateVisibility(activity.isPlayerComment, TextUtils.equals(activity.playerId, MyApplication.imageCacheName), activity.isFollowing);
        activity.productActionBar.lineView.setVisibility(activity.isPlayerComment ? View.VISIBLE : View.GONE);
    }
}
