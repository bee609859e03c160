package app.ui.event;

import app.dialog.comment.CommentMoreDialog;

/**
 * Links the delete confirmation back to the comment dialog that opened it (outer.dialog).
 */
public class CommentDeleteCallbackImpl implements CommentDeleteDialog2.CommentDeleteCallback {

    public final CommentDeleteCallbackImpl outer = this;
    public final CommentMoreDialog dialog;

    public CommentDeleteCallbackImpl(CommentMoreDialog dialog) {
        this.dialog = dialog;
    }
}
