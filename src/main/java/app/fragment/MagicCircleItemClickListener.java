/*
 * Handles item clicks on a MagicCircleFragment list: a tap on position 0 calls onCollectCancelled
 * on the fragment's callback when one is set, and taps on other positions do nothing.
 */
package app.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.fragment.MagicCircleFragment;

public class MagicCircleItemClickListener implements OnItemClickListener {
    public final MagicCircleFragment fragment;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position == 0) {
            if (fragment.callback != null) {
                fragment.callback.onCollectCancelled();
            }
        }
    }

    public MagicCircleItemClickListener(MagicCircleFragment fragment) {
        this.fragment = fragment;
    }
}
