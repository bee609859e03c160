/*
 * Delivers one SupSignInfo to the MemberSignPresenter's view through the holder, and does nothing
 * if the view has been detached when it runs.
 */
package app.presenter;

import com.pelvavik.baogu.entity.SupSignInfo;

public class SupSignInfoRunnable implements Runnable {

    public final ListenerHolder holder;
    public final SupSignInfo info;

    public SupSignInfoRunnable(ListenerHolder holder, SupSignInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void run() {
        if (holder.presenter.isViewAttached()) {
            holder.presenter.getView().showSupSign(info);
        }
    }

}
