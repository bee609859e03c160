/*
 * Relays collect actions from the company collect-info screen back to the owning fragment. A
 * support request goes to the presenter's profile repository, together with a DoubleValueCallback
 * built from the same presenter and id. A finished collect writes the new state into the matching
 * list item and refreshes the list.
 */
package app.fragment;

import android.text.TextUtils;

import com.pelvavik.baogu.entity.CollectCompanyBean;
import app.fragment.MagicCircleListCallback;

import app.presenter.DoubleValueCallback;
import app.presenter.MagicCirclePresenter;

public class CollectStateAdapter implements CompanyCollectInfoFragment.CollectActionListener {
    public final MagicCircleListCallback holder;

    public CollectStateAdapter(MagicCircleListCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onSupport(String magicId) {
        MagicCirclePresenter presenter = (MagicCirclePresenter) this.holder.owner.fragment.presenter;
        presenter.profileRepo.getMostCollectGold(magicId, presenter, new DoubleValueCallback(presenter, magicId));
    }

    @Override
    public void onCollectFinished(String magicId, int state) {
        for (int position = 0; position < this.holder.owner.fragment.adapter.getItemCount(); position++) {
            CollectCompanyBean item = this.holder.owner.fragment.adapter.getItem(position);
            // Only the first item whose id equals magicId is updated, and items with empty ids are
            // skipped. If no item matches, nothing is changed or redrawn.
            if (item != null && !TextUtils.isEmpty(item.getId()) && item.getId().equals(magicId)) {
                item.setState(state);
                this.holder.owner.fragment.adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
