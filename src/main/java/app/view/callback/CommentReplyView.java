/*
 * Declares no methods and, unlike the other views here, does not extend AppMvpView.
 */
package app.view.callback;

public interface CommentReplyView {
}
