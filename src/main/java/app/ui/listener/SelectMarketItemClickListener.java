/*
 * Applies a tapped search result on the market picker. It clears the search box, hides the
 * keyboard and shows the chosen label, wrapped in a SelectMarketBean, as the selection.
 */
package app.ui.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.SearchLabelBean;
import com.pelvavik.baogu.entity.SelectMarketBean;
import com.pelvavik.baogu.new_activity.SelectMarketForCreatingProductActivity;

import app.common.KeyboardAdjuster;

public class SelectMarketItemClickListener implements OnItemClickListener {
    public final SelectMarketForCreatingProductActivity activity;

    public SelectMarketItemClickListener(SelectMarketForCreatingProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the activity's labelAdapter and is cast to SearchLabelBean, so that
        // adapter must hold only that type.
        SearchLabelBean item = (SearchLabelBean) activity.labelAdapter.getItem(position);
        if (item != null) {
            // 清空搜索
            activity.searchEdit.setText("");
            // 收起键盘
            KeyboardAdjuster.toggleKeyboardForView(activity.getApplicationContext(), activity.searchEdit, false);
            // 展示数据
            activity.showSelectedLabel(new SelectMarketBean(item));
        }
    }
}
