/*
 * Handles child clicks in EditProductActivity's picture grid. The delete button cancels an upload
 * that is not finished, removes that picture from both pictureProgresses and uploaders, then
 * refreshes the grid and the submit state. The retry area restarts the upload at that position.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.EditProductActivity;

public class EditProductItemChildClickListener implements OnItemChildClickListener {

    public final EditProductActivity activity;

    public EditProductItemChildClickListener(EditProductActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_delete:
                int progress = activity.pictureProgresses.get(position).getProgress();
                // Only uploads below 100 percent are cancelled.
                if (progress != 100){
                    activity.uploaders.get(position).uploadTask.cancel();
                }
                // Both lists are indexed by the same grid position, so both are removed together
                // to stay aligned.
                activity.pictureProgresses.remove(position);
                activity.uploaders.remove(position);
                activity.picAdapter.notifyDataSetChanged();
                activity.refreshSubmitState();
                break;
            case R.id.ll_try_again:
                activity.startUpload(position);
                break;
        }
    }
}
