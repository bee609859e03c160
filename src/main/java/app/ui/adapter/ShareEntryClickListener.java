/*
 * Opens the shares screen for the company of a recommendation row and passes only the company id,
 * unlike ShareBuyClickListener, which also asks for the buy dialog.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.adapter.RecommendAdapter;
import com.pelvavik.baogu.entity.MainRecommendBean;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class ShareEntryClickListener implements View.OnClickListener {
    public ShareEntryClickListener(RecommendAdapter adapter, BaseViewHolder holder, MainRecommendBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    public final BaseViewHolder holder;
    public final MainRecommendBean bean;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.itemView.getContext(), SharesMainActivity.class);
        // The company id is read from the bean at click time, so the bean must carry a company
        // detail model by then.
        intent.putExtra("companyId", bean.getCompanyDetailModel().getCompanyId());
        holder.itemView.getContext().startActivity(intent);
    }
}
