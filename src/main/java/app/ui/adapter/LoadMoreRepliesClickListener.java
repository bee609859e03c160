/*
 * Loads the next page of second-level replies for a first-level comment. It bumps the page number
 * stored on the bean, builds the query from that page, the bean's page size and the comment id,
 * and then hands the response to a CommentListCallback tied to the activity's presenter and the
 * same bean.
 */
package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.adapter.CommentFirstLevelAdapter;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;
import com.pelvavik.baogu.new_activity.CommentDetailActivity;

import app.presenter.CommentListCallback;
import app.presenter.CommentListPresenter;
import app.util.CommonUtils;

public class LoadMoreRepliesClickListener implements View.OnClickListener {
    public LoadMoreRepliesClickListener(CommentFirstLevelAdapter adapter, CommentFirstLevelBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public final CommentFirstLevelAdapter adapter;
    public final CommentFirstLevelBean bean;

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            CommentDetailActivity activity = (CommentDetailActivity) adapter.listener;
            // advance to the next page of replies before requesting it
            bean.setSecondCommentCurrentPage(bean.getSecondCommentCurrentPage() + 1);
            CommentListPresenter presenter = (CommentListPresenter) activity.presenter;
            // The page is read back after the increment, so a bean at page 1 with page size 10
            // asks for page 2 of 10 replies.
            int page = bean.getSecondCommentCurrentPage();
            int pageSize = bean.getSecondCommentCurrentPageSize();
            String commentId = bean.getId();
            CommentListCallback callback = new CommentListCallback(presenter, bean);
            // Each %s receives its value's string form, so the boxed integers and the id string
            // all land in the query text.
            CommonUtils.doGet(String.format("http://rest.service.example/api/product/rest/comment/queryCommentReplies?currPage=%s&pageSize=%s&commentId=%s",
                    Integer.valueOf(page), Integer.valueOf(pageSize), commentId), callback);
        }
    }
}
