/*
 * Handles a click on a market tile. The search tile starts SelectMarketSearchActivity for a
 * result. Any other tile returns its bean to the caller and closes the activity.
 */
package app.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.app.Activity;

import com.pelvavik.baogu.entity.SelectMarketBean;
import com.pelvavik.baogu.new_activity.SelectMarketActivity;
import com.pelvavik.baogu.new_activity.SelectMarketSearchActivity;

public class SelectMarketClickListener implements View.OnClickListener {

    public final SelectMarketAdapter host;
    public final SelectMarketBean bean;

    public SelectMarketClickListener(SelectMarketAdapter host, SelectMarketBean bean) {
        this.host = host;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        SelectMarketActivity activity = (SelectMarketActivity) host.host;
        // 类型3为搜索入口
        if (bean.getType() == 3) {
            // The search result comes back to the activity under request code 660.
            activity.startActivityForResult(new Intent(activity, SelectMarketSearchActivity.class), 660);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The bean is stored as Serializable under "label" inside a bundle put as
            // "labelBundle", so the caller must read it through that nesting.
            bundle.putSerializable("label", bean);
            intent.putExtra("labelBundle", bundle);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
