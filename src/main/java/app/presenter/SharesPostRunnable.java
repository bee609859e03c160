/*
 * Runnable that shows a member's shares on the view of holder.presenter, a PersonalMainPresenter,
 * and skips the call if that view has detached. It switches no threads itself.
 */
package app.presenter;

import com.pelvavik.baogu.entity.MemberSharesBean;

public class SharesPostRunnable implements Runnable {

    public final SharesCallback holder;
    public final MemberSharesBean bean;

    public SharesPostRunnable(SharesCallback holder, MemberSharesBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void run() {
        if (holder.presenter.isViewAttached()) {
            holder.presenter.getView().showMemberShares(bean);
        }
    }
}
