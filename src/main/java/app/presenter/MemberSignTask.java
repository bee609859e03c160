/*
 * Runnable that shows one MemberSignBean on the view of the MemberSignPresenter held by the relay,
 * and does nothing if that view has detached by the time it runs.
 */
package app.presenter;

import com.pelvavik.baogu.entity.MemberSignBean;

public class MemberSignTask implements Runnable {

    public final MemberSignRelay presenter;
    public final MemberSignBean memberSignBean;

    public MemberSignTask(MemberSignRelay presenter, MemberSignBean memberSignBean) {
        this.presenter = presenter;
        this.memberSignBean = memberSignBean;
    }

    @Override
    public void run() {
        if (presenter.host.isViewAttached()) {
            presenter.host.getView().showMemberSign(memberSignBean);
        }
    }
}
