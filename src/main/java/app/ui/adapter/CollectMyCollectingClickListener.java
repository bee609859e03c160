/*
 * Forwards a click on a my-collecting item to the adapter's collectListener as a detail click with
 * the bound bean; the listener must be set before any item is clicked, since it is called
 * directly.
 */
package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.adapter.CollectMyCollectingAdapter;
import com.pelvavik.baogu.entity.CollectCompanyBean;

public class CollectMyCollectingClickListener implements View.OnClickListener {

    public final CollectMyCollectingAdapter adapter;
    public final CollectCompanyBean bean;

    public CollectMyCollectingClickListener(CollectMyCollectingAdapter adapter, CollectCompanyBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.collectListener.onDetailClick(v, bean);
    }
}
