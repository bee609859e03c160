/*
 * Opens the shares screen for the company behind a recommendation row and adds a flag asking it to
 * show its buy dialog. The screen is started from the row view's own context.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.adapter.RecommendAdapter;
import com.pelvavik.baogu.entity.MainRecommendBean;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class ShareBuyClickListener implements View.OnClickListener {
    public ShareBuyClickListener(RecommendAdapter adapter, BaseViewHolder holder, MainRecommendBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    public final BaseViewHolder holder;
    public final MainRecommendBean bean;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.itemView.getContext(), SharesMainActivity.class);
        // The bean must carry a company detail model, otherwise this line throws
        // NullPointerException when tapped.
        intent.putExtra("companyId", bean.getCompanyDetailModel().getCompanyId());
        intent.putExtra("isShowBuyDialog", true);
        holder.itemView.getContext().startActivity(intent);
    }
}
