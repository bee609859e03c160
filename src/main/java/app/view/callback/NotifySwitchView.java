/*
 * Declares two callbacks over AppMvpView: a NotifySwitchInfo result and the varargs toggleLoading
 * shared with many views here.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.NotifySwitchInfo;

public interface NotifySwitchView extends AppMvpView {
    void showNotifySwitch(NotifySwitchInfo data);

    void toggleLoading(boolean what, String msg, String...param);
}
