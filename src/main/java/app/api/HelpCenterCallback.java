/*
 * Turns a help-center reply into a list for the listener, which is cast to HelpCenterRelay before
 * each call. Success parses data with Gson into HelpCenterListInfo items, and failure shows the
 * message as a toast and passes null.
 */
package app.api;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.HelpCenterListInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;
import app.presenter.HelpCenterRelay;

import java.util.List;

public class HelpCenterCallback extends ResponseHandler {

    public final HelpCenterListListener callbackTarget;

    public HelpCenterCallback(BasicsApi api,
                       AbstractMvpPresenter<? extends AppMvpView> presenter,
                       HelpCenterListListener target) {
        super(presenter);
        this.callbackTarget = target;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
        ((HelpCenterRelay) callbackTarget).onHelpCenterList(null);
    }

    @Override
    public void onSuccessData(String data) {
        // The TypeToken carries the element type, so Gson builds HelpCenterListInfo objects rather
        // than generic maps.
        List<HelpCenterListInfo> zt = (List<HelpCenterListInfo>) new com.google.gson.Gson().fromJson(data,  new com.google.gson.reflect.TypeToken< List<HelpCenterListInfo>>(){}.getType());
        ((HelpCenterRelay) callbackTarget).onHelpCenterList(zt);
    }
}
