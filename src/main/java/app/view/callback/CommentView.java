/*
 * Declares thirteen callbacks over AppMvpView: a comment list with an isRefresh flag, six methods
 * taking one String (showToast among them), comment-bean events and a varargs loading toggle.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;
import com.pelvavik.baogu.entity.CommentFirstLevelBeans;
import com.pelvavik.baogu.entity.CommentSecondLevelBean;

public interface CommentView extends AppMvpView {
    void showCommentList(CommentFirstLevelBeans cmts, boolean isRefresh);
    void showCommentMessage(String msg);
    void showCommentTip(String msg);
    void showCommentError(String error);
    void showCommentEmpty(String msg);
    void showFirstLevelComment(CommentFirstLevelBean cmt);
    /**
     * Receives a first-level bean together with a second-level one, whereas the replied, deleted,
     * liked and first-level events take only a CommentFirstLevelBean.
     */
    void showSecondLevelComment(CommentFirstLevelBean cmt1, CommentSecondLevelBean cmt2);
    void showCommentReplied(CommentFirstLevelBean cmt);
    void showCommentDeleted(CommentFirstLevelBean cmt);
    void showCommentLiked(CommentFirstLevelBean cmt);
    void showCommentWarning(String warning);
    void toggleLoading(boolean isShow, String warning, String...param);
    void showToast(String error);
}
