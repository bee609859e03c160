/*
 * Forwards a share click on a collected-company item to the adapter's collectListener, together
 * with the bound bean. While no listener is set, the click is ignored.
 */
package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.adapter.CollectCompanyAdapter;
import com.pelvavik.baogu.entity.CollectCompanyBean;

public class CollectCompanyShareClickListener implements View.OnClickListener {

    public final CollectCompanyAdapter adapter;
    public final CollectCompanyBean bean;

    public CollectCompanyShareClickListener(CollectCompanyAdapter adapter, CollectCompanyBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (adapter.collectListener != null) {
            adapter.collectListener.onShareClick(v, bean);
        }
    }
}
