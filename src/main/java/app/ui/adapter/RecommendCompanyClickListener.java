/*
 * Opens SharesMainActivity for the company in a recommendation item, passing the company id from
 * the bean's company detail model as the "companyId" extra.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.adapter.RecommendAdapter;
import com.pelvavik.baogu.entity.MainRecommendBean;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class RecommendCompanyClickListener implements View.OnClickListener {

    public final BaseViewHolder holder;
    public final MainRecommendBean bean;

    public RecommendCompanyClickListener(RecommendAdapter adapter, BaseViewHolder holder, MainRecommendBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The holder's item view context both builds and starts the Intent; the adapter passed to
        // the constructor is not kept.
        Intent intent = new Intent(holder.itemView.getContext(), SharesMainActivity.class);
        intent.putExtra("companyId", bean.getCompanyDetailModel().getCompanyId());
        holder.itemView.getContext().startActivity(intent);
    }
}
