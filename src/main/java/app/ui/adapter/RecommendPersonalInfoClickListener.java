/*
 * Opens PersonalInformationActivity for the member in a recommendation item, passing the member id
 * from the bean's member recommend model as the "memberId" extra.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.adapter.RecommendAdapter;
import com.pelvavik.baogu.entity.MainRecommendBean;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;

public class RecommendPersonalInfoClickListener implements View.OnClickListener {

    public final BaseViewHolder holder;
    public final MainRecommendBean bean;

    public RecommendPersonalInfoClickListener(RecommendAdapter adapter, BaseViewHolder holder, MainRecommendBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The holder's item view context builds and starts the Intent; the adapter argument is not
        // stored.
        Intent intent = new Intent(holder.itemView.getContext(), PersonalInformationActivity.class);
        intent.putExtra("memberId", bean.getMemberRecommendModel().getMemberId());
        holder.itemView.getContext().startActivity(intent);
    }
}
