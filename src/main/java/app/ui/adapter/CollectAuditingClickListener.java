/*
 * Opens or refreshes a company introduction page inside the auditing fragment when a list item is
 * clicked. The adapter's callback is cast to CollectAuditingFragment. Its h5Fragment is reused if
 * it is already added, or created for the clicked id otherwise. One transaction then hides the
 * current page and adds or shows the introduction. The fragment's currentFragment and explanation
 * toggle are updated last.
 */
package app.ui.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.CollectAuditingAdapter;
import com.pelvavik.baogu.entity.CollectCompanyBean;

import app.fragment.CollectAuditingFragment;
import app.fragment.CompanyIntroduceFragment;

public class CollectAuditingClickListener implements View.OnClickListener {

    public final CollectAuditingAdapter adapter;
    public final CollectCompanyBean bean;

    public CollectAuditingClickListener(CollectAuditingAdapter adapter, CollectCompanyBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Without a callback the click does nothing; the callback must be a
        // CollectAuditingFragment, since it is cast directly.
        if (adapter.callback != null) {
            String id = bean.getId();
            CollectAuditingFragment fragment = (CollectAuditingFragment) adapter.callback;
            // 已添加则刷新数据，否则新建详情页
            if (fragment.h5Fragment != null && fragment.h5Fragment.isAdded()) {
                fragment.h5Fragment.showIntroduction(id);
            } else {
                fragment.h5Fragment = CompanyIntroduceFragment.newInstance(id);
            }
            Fragment target = fragment.h5Fragment;
            FragmentTransaction transaction = fragment.childFragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            // The check runs on the fragment just picked, so a newly created page is added into
            // collect_h5_content while a reused one is only shown again.
            if (!target.isAdded()) {
                transaction.hide(fragment.currentFragment);
                transaction.add(R.id.collect_h5_content, target);
            } else {
                transaction.hide(fragment.currentFragment);
                transaction.show(target);
            }
            transaction.commit();
            // currentFragment must point at the visible page, so that the next click hides the
            // right one.
            fragment.currentFragment = target;
            fragment.toggleExplain();
        }
    }
}
