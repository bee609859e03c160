package app.presenter;

import com.pelvavik.baogu.entity.CommentFirstLevelBean;
import com.pelvavik.baogu.entity.CommentSecondLevelBean;

/**
 * A reply to a second-level comment: the new reply joins the replies of the first-level comment
 * that holds it.
 */
public class SubCommentCallback extends ReplyCommentCallback {

    public final CommentSecondLevelBean subComment;

    public SubCommentCallback(CommentListPresenter presenter, CommentSecondLevelBean subComment, CommentFirstLevelBean comment) {
        super(presenter, comment);
        this.subComment = subComment;
    }
}
