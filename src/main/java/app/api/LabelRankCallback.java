/*
 * Parses one label's share-rank reply and hands it to the listener, after rewrapping every entry
 * of its list. onResponse reads the code/data envelope itself and parses only data, while
 * onSuccessData parses the data string it is given. Both paths rewrap the entries the same way. A
 * non-200 code, malformed JSON or a toast each end in a single null delivery.
 */
package app.api;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.LabelShareRankBeanInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Delivers one LabelShareRankBeanInfo to callback. List items
 * are rewrapped so that getItemType follows viewType.
 */
public class LabelRankCallback extends ResponseHandler {
    /**
     * Fixed at construction. Each wrapper reads it when asked for its item type, so all items of
     * one callback share one type.
     */
    public final int viewType;
    public final LabelRankListener callback;

    public LabelRankCallback(SharesApi this$0, AbstractMvpPresenter<? extends AppMvpView> presenter,
        int type, LabelRankListener result) {
        super(presenter);
        this.viewType = type;
        this.callback = result;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws java.io.IOException {
        String res = response.body().string();
        try {
            JSONObject object = new JSONObject(res);
            int code = object.getInt("code");
            // Only 200 is success; other codes send null even when data is present.
            if (code == 200) {
                String label = object.getString("data");
                LabelShareRankBeanInfo item = (LabelShareRankBeanInfo) new com.google.gson.Gson().fromJson(label, new com.google.gson.reflect.TypeToken<LabelShareRankBeanInfo>() {
                }.getType());
                // A null bean or a null list is passed on unchanged and skips the rewrap.
                if (item != null && item.getList() != null) {
                    ArrayList<LabelShareRankBeanInfo.LabelSharesInfo> list = new ArrayList<>();
                    for (LabelShareRankBeanInfo.LabelSharesInfo data : item.getList()) {
                        LabelShareRankBeanInfo.LabelSharesInfo info = new LabelShareRankBeanInfo.LabelSharesInfo(data) {
                            @Override
                            public int getItemType() {
                                // viewType 4 maps to item type 6; any other value, such as 0 or 5,
                                // maps to 5.
                                if (viewType == 4) {
                                    return 6;
                                }
                                return 5;
                            }
                        };
                        list.add(info);
                    }
                    // The rewrapped list replaces the parsed one in the same order, so the bean
                    // sent on carries the wrappers.
                    item.setList(list);
                }
                callback.onLabelShareRankLoaded(item);

            }
            else {
                callback.onLabelShareRankLoaded(null);

            }


        } catch (JSONException e) {
            e.printStackTrace();
            callback.onLabelShareRankLoaded(null);
        }

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
        callback.onLabelShareRankLoaded(null);

    }

    @Override
    public void onSuccessData(String data) {
        LabelShareRankBeanInfo item = (LabelShareRankBeanInfo) new com.google.gson.Gson().fromJson(data, new com.google.gson.reflect.TypeToken<LabelShareRankBeanInfo>() {
        }.getType());
        // Here only a null list is checked before the rewrap; entries map 4 to 6 and any other
        // value to 5, as above.
        if (item.getList() != null) {
            ArrayList<LabelShareRankBeanInfo.LabelSharesInfo> list = new ArrayList<>();
            for (LabelShareRankBeanInfo.LabelSharesInfo data1 : item.getList()) {
                LabelShareRankBeanInfo.LabelSharesInfo info = new LabelShareRankBeanInfo.LabelSharesInfo(data1) {
                    @Override
                    public int getItemType() {
                        if (viewType == 4) {
                            return 6;
                        }
                        return 5;
                    }
                };
                list.add(info);
            }
            item.setList(list);
        }
        callback.onLabelShareRankLoaded(item);
    }
}
