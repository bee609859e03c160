/*
 * Toolbar menu handler that shows a toast for btn_more and does nothing for any other item.
 */
package app.ui.listener;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class ShareMenuItemClickListener implements Toolbar.OnMenuItemClickListener{

    /**
     * The activity argument is accepted but not kept.
     */
    public ShareMenuItemClickListener(SharesMainActivity activity) {
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.btn_more) {
            ToastUtils.show("沒寫");
        }
        // Returns false for every item, so the click is never reported as consumed.
        return false;
    }
}
