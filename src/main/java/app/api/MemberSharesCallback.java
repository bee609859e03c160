/*
 * Parses a member-shares response and posts it to the UI thread as a SharesPostRunnable. Only the
 * success path is overridden here; reported messages keep the base handler's behavior.
 */
package app.api;

import com.google.gson.Gson;
import com.pelvavik.baogu.entity.MemberSharesBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;
import app.presenter.SharesCallback;
import app.presenter.SharesPostRunnable;

public class MemberSharesCallback extends ResponseHandler {
    public final ListMarker callback;

    public MemberSharesCallback(SharesApi sharesApi, AbstractMvpPresenter<? extends AppMvpView> mvpPresenter, ListMarker callback) {
        super(mvpPresenter);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(String data) {
        MemberSharesBean resultList = new Gson().fromJson(data, MemberSharesBean.class);
        // The listener must be a SharesCallback, because any other ListMarker implementation makes
        // this cast throw ClassCastException.
        SharesCallback sharesCallback = (SharesCallback) callback;
        // With no activity, the parsed result is dropped and nothing runs.
        if (sharesCallback.presenter.getActivity() != null) {
            sharesCallback.presenter.getActivity().runOnUiThread(new SharesPostRunnable(sharesCallback, resultList));
        }
    }
}
