/*
 * Opens the collection screen when this control in a recommendation row is tapped. It goes through
 * the adapter's callback, which is cast to ProductMainFragment and used both to start the screen
 * and to supply its activity context.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.adapter.RecommendAdapter;
import com.pelvavik.baogu.entity.MainRecommendBean;
import com.pelvavik.baogu.new_activity.CollectActivity;

import app.home.listeners.ProductMainFragment;

public class CollectClickListener implements View.OnClickListener {
    public CollectClickListener(RecommendAdapter adapter, MainRecommendBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public final RecommendAdapter adapter;
    public final MainRecommendBean bean;

    @Override
    public void onClick(View v) {
        // With no callback attached the tap is ignored, and a callback of any other type than
        // ProductMainFragment makes the cast throw.
        if (adapter.callback != null) {
            ProductMainFragment fragment = (ProductMainFragment) adapter.callback;
            fragment.startActivity(new Intent(fragment.activity, CollectActivity.class));
        }
    }
}
