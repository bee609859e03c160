/*
 * Handles child clicks in the stock ranking list. A click on the follow icon sends a follow
 * request for that row's company through CompanyApi, with the fragment's handler receiving the
 * reply. A click on any other child opens CompanyActivity for that company.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.CompanyActivity;

import api.player.CompanyApi;

public class RankStockItemClickListener implements OnItemChildClickListener {

    public final RankingListFragment fragment;
    public RankStockItemClickListener(final RankingListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //公司id
        int companyId = fragment.stockAdapter.getData().get(position).getCompanyId();

        if (view.getId() == R.id.iv_follow) {
            //关注
            CompanyApi api = new CompanyApi();
            api.followCompany(companyId, fragment.handler);
            // Recorded so the fragment's 8003 reply case can mark this row as followed when the
            // server returns code 200.
            fragment.clickedPosition = position;
        } else {
            //跳转公司详情
            Intent intent = new Intent(fragment.activity, CompanyActivity.class);
            intent.putExtra("companyId", companyId);
            fragment.startActivity(intent);
        }
    }
}
