/*
 * Receives a RecyclerView.ViewHolder through its single method onHolderBound.
 */
package app.ui.holder;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderCallback {

    void onHolderBound(RecyclerView.ViewHolder holder);
}
