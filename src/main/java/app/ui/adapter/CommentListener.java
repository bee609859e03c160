/*
 * Declares an empty callback type, which CommentAdapter only takes and stores.
 */
package app.ui.adapter;

public interface CommentListener {

}
