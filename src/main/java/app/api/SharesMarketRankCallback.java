/*
 * Parses a JSON array into a list of SharesMarketRankInfo and posts a SharesMarketRankRunnable to
 * the activity's UI thread. Reported messages keep the base handler's behavior.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavik.baogu.entity.SharesMarketRankInfo;

import java.util.List;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;
import app.presenter.CallbackBridge;
import app.presenter.SharesMarketRankRunnable;

public class SharesMarketRankCallback extends ResponseHandler {
    public final SharesMarketRankListener callback;

    public SharesMarketRankCallback(SharesApi sharesApi, AbstractMvpPresenter<? extends AppMvpView> mvpPresenter, SharesMarketRankListener callback) {
        super(mvpPresenter);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(String data) {
        // The TypeToken keeps the element type, so Gson builds SharesMarketRankInfo objects rather
        // than generic maps.
        List<SharesMarketRankInfo> infoList = new Gson().fromJson(data, new TypeToken<List<SharesMarketRankInfo>>() {
        }.getType());
        // The listener must be a CallbackBridge. SharesMarketRankListener declares nothing, so the
        // presenter is reached only through this cast.
        CallbackBridge callbackBridge = (CallbackBridge) callback;
        if (callbackBridge.presenter.getActivity() != null) {
            callbackBridge.presenter.getActivity().runOnUiThread(new SharesMarketRankRunnable(callbackBridge, infoList));
        }
    }
}
