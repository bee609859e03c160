/*
 * Turns a share-rank list reply into QuickMultipleEntity items for listener2, wrapping each
 * SharesMarketRankInfo so that its item type follows viewType. A toast sends null instead.
 */
package app.api;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.SharesMarketRankInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a share-rank list for listener2.
 */
public class SharesRankCallback extends ResponseHandler {

    public final int viewType;
    public final SharesRankListener listener2;

    /**
     * viewType is stored as final, so every wrapper made by this callback reports the same type.
     */
    public SharesRankCallback(PlaceholderHolder this$0, AbstractMvpPresenter<? extends AppMvpView> presenter,
        int type, SharesRankListener listener) {
        super(presenter);
        this.viewType = type;
        this.listener2 = listener;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
        listener2.onQuickItems(null);
    }

    @Override
    public void onSuccessData(String data) {
        List<SharesMarketRankInfo> zt = (List<SharesMarketRankInfo>) new com.google.gson.Gson().fromJson(data, new com.google.gson.reflect.TypeToken<List<SharesMarketRankInfo>>() {
        }.getType());
        ArrayList<QuickMultipleEntity> list = new ArrayList<>();
        // An empty JSON array yields an empty list, not null, so null reaches listener2 only from
        // showToast.
        for (SharesMarketRankInfo item : zt) {
            SharesMarketRankInfo markerInfo = new SharesMarketRankInfo(item) {
                @Override
                public int getItemType() {
                    // viewType 4 gives item type 6 and any other value gives 5; for example,
                    // viewType 3 gives 5.
                    if (viewType == 4) {
                        return 6;
                    }
                    return 5;
                }
            };
            // The wrappers keep the order of the reply.
            list.add(markerInfo);
        }
        listener2.onQuickItems(list);
    }
}
