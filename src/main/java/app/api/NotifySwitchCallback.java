/*
 * Links a network reply to a NotifySwitchListener: success data goes through Gson into
 * NotifySwitchInfo, while showToast toasts the message and then delivers null.
 */
package app.api;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.NotifySwitchInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

/**
 * Turns the reply into a NotifySwitchInfo for the target.
 */
public class NotifySwitchCallback extends ResponseHandler {


    public final NotifySwitchListener target;


    public NotifySwitchCallback(MemberApi helper, AbstractMvpPresenter mvpPresenter, NotifySwitchListener target) {
        super(mvpPresenter);
        this.target = target;
    }


    /**
     * The listener is called directly without a cast, so any NotifySwitchListener implementation
     * works, and it must handle a null info here.
     */
    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
        target.onNotifySwitch(null);
    }

    @Override
    public void onSuccessData(String data) {
        NotifySwitchInfo info = new Gson().fromJson(data, new TypeToken<NotifySwitchInfo>() {
        }.getType());
        //数据处理
        target.onNotifySwitch(info);
    }
}
