/*
 * Opens the product detail screen for a tapped recommended item, passing the product id and the
 * row position, and starts it for result with request code 1000 through the hosting activity.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.MainRecommendBean;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;

public class RecommendItemClickListener implements OnItemClickListener {
    public final ProductMainFragment home;

    public RecommendItemClickListener(ProductMainFragment home) {
        this.home = home;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MainRecommendBean recommendBean=home.recommendAdapter.getItem(position);
        // A missing item or an item with no product model has no id to open, so the tap is
        // dropped.
        if(recommendBean==null || recommendBean.getProductModel() == null){
            return;
        }
        Intent intent= new Intent(home.getActivity(), ProductDetailActivity.class);
        intent.putExtra("productId",recommendBean.getProductModel().getId());
        intent.putExtra("position",position);
        // getActivity returns null once the fragment is detached; nothing is started then.
        if(home.getActivity()!=null) {
            home.getActivity().startActivityForResult(intent, 1000, null);
        }
    }
}
