/*
 * Follows the member behind a recommendation item. The click does anything only when the adapter
 * has a callback. That callback must be a ProductMainFragment whose presenter is a
 * ProductListPresenter. The follow request goes through the presenter's memberRepo with a
 * ProductListPermissionCallback, and a member whose follow type is anything but 2 gets a toast
 * instead.
 */
package app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.RecommendAdapter;
import com.pelvavik.baogu.entity.MainRecommendBean;

import app.ui.base.BaseFragment;
import app.home.listeners.ProductMainFragment;
import app.presenter.ProductListPresenter;
import app.presenter.ProductListPermissionCallback;

public class RecommendFollowClickListener implements View.OnClickListener {

    public final RecommendAdapter adapter;
    public final MainRecommendBean bean;
    public final BaseViewHolder holder;

    public RecommendFollowClickListener(RecommendAdapter adapter, MainRecommendBean bean, BaseViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        RecommendAdapter.RecommendActionCallback callback = adapter.callback;
        if (callback != null) {
            // Read at click time rather than bind time, so it reflects the row's current place in
            // the list.
            int layoutPosition = holder.getLayoutPosition();
            BaseFragment fragment = (ProductMainFragment) callback;
            // follow type 2 means the member is not followed yet
            if (bean.getMemberRecommendModel().getFollowType() == 2) {
                ProductListPresenter presenter = (ProductListPresenter) fragment.presenter;
                // Passes the member id, the string "1" and the layout position as a string.
                presenter.memberRepo.followUser(presenter, new ProductListPermissionCallback(presenter),
                        bean.getMemberRecommendModel().getMemberId(), String.valueOf(1),
                        String.valueOf(layoutPosition));
            } else {
                // Any follow type other than 2, including unknown values, lands here.
                ToastUtils.show(R.string.common_has_follow_before);
            }
        }
    }
}
