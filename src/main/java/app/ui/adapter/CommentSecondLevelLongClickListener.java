/*
 * Long-pressing a second-level reply opens a CommentMoreDialog built from the reply's product id,
 * id and member id. The reply comes from the second-level adapter, while the fragment manager that
 * shows the dialog comes from the first-level adapter's context.
 */
package app.ui.adapter;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.pelvavik.baogu.adapter.CommentFirstLevelAdapter;
import com.pelvavik.baogu.adapter.CommentSecondLevelAdapter;
import com.pelvavik.baogu.entity.CommentSecondLevelBean;

import app.dialog.comment.CommentMoreDialog;

public class CommentSecondLevelLongClickListener implements OnItemLongClickListener {

    public final CommentFirstLevelAdapter firstLevelAdapter;
    public final CommentSecondLevelAdapter secondLevelAdapter;

    public CommentSecondLevelLongClickListener(CommentFirstLevelAdapter firstLevelAdapter, CommentSecondLevelAdapter secondLevelAdapter) {
        this.firstLevelAdapter = firstLevelAdapter;
        this.secondLevelAdapter = secondLevelAdapter;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item means no dialog is created.
        CommentSecondLevelBean bean = secondLevelAdapter.getItem(position);
        if (bean != null) {
            DialogFragment dialog = CommentMoreDialog.newInstance(bean.getProductId(), bean.getId(), bean.getMemberId());
            // The dialog is shown only when that context is a FragmentActivity; otherwise it is
            // created and dropped.
            if (firstLevelAdapter.getContext() instanceof FragmentActivity) {
                dialog.show(((FragmentActivity) firstLevelAdapter.getContext()).getSupportFragmentManager(), CommentMoreDialog.class.getSimpleName());
            }
        }
        // Returning false reports the long press as not consumed.
        return false;
    }
}
