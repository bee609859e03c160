/*
 * Declares ten callbacks over AppMvpView: four deliver data and six take no arguments.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.respondBeans.CommentDetailRespond;
import com.pelvavik.baogu.respondBeans.PlayerLikeComment;

public interface CommentDetailView extends AppMvpView {
    void showCommentCount(int currentIndex, int count);
    void showCommentsEmpty();
    void showRetry();
    void showCommentsRefreshed();
    void showNoMoreComments();
    /**
     * showLikeResult and showUnlikeResult take the same PlayerLikeComment type, so only the method
     * called tells the implementer which outcome arrived.
     */
    void showLikeResult(PlayerLikeComment playerLikeComment);
    void hideLoadingDialog();
    void finishRefreshing();
    void showCommentDetail(CommentDetailRespond commentDetailRespond);
    void showUnlikeResult(PlayerLikeComment playerLikeComment);
}
