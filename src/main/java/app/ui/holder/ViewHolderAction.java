/*
 * Adds nothing to ViewHolderCallback, so its only method is onHolderBound.
 */
package app.ui.holder;

public interface ViewHolderAction extends ViewHolderCallback {

}
