/*
 * Receives the result of a QQ SDK request. A completed result is processed on a new background
 * thread by QqLoginTask together with the open id, while an error or a cancellation shows a toast
 * through the presenter's view.
 */
package app.presenter;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QqLoginListener implements IUiListener {
    public final BasePresenter presenter;
    public final String openId;

    public QqLoginListener(BasePresenter presenter, String openId) {
        this.presenter = presenter;
        this.openId = openId;
    }

    @Override
    public void onComplete(Object obj) {
        // A new thread is started for each completion and is not tracked afterwards.
        new Thread(new QqLoginTask(presenter, obj, openId)).start();
    }

    @Override
    public void onError(UiError error) {
        presenter.getView().showAccountToast("获取用户QQ信息错误");
    }

    @Override
    public void onCancel() {
        presenter.getView().showAccountToast("取消获取用户QQ信息");
    }
}
