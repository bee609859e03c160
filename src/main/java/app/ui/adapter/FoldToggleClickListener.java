/*
 * Expands a folded text on tap. It hides the collapsed RichText, shows the expanded one and
 * removes the fold control row through the view holder.
 */
package app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.FollowWithInterestAdapter;
import com.pelvavik.baogu.component.richtext.RichText;

public class FoldToggleClickListener implements View.OnClickListener {
    public final RichText collapsedText;
    public final RichText expandedText;
    public final BaseViewHolder holder;

    public FoldToggleClickListener(FollowWithInterestAdapter adapter, RichText collapsedText, RichText expandedText, BaseViewHolder holder) {
        this.collapsedText = collapsedText;
        this.expandedText = expandedText;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        collapsedText.setVisibility(View.GONE);
        expandedText.setVisibility(View.VISIBLE);
        // With rl_fold_view gone, the row stays expanded and the toggle is not shown again while
        // the holder keeps this state.
        holder.setGone(R.id.rl_fold_view, true);
    }
}
