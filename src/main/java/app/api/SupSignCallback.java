/*
 * Parses a reply into SupSignInfo, stamps it with the signId given at construction, and posts a
 * SupSignInfoRunnable to the UI thread of the presenter's activity; listener12 must be a
 * ListenerHolder for the cast.
 */
package app.api;

import com.pelvavik.baogu.entity.SupSignInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import app.presenter.ListenerHolder;
import app.presenter.SupSignInfoRunnable;
import com.google.gson.Gson;

public class SupSignCallback extends ResponseHandler {


    public final String signId;
    public final SupSignInfoListener listener12;

    public SupSignCallback(MemberApi helper, AbstractMvpPresenter mvpPresenter, String signId, SupSignInfoListener listener12) {
        super(mvpPresenter);
        this.signId = signId;
        this.listener12 = listener12;
    }


    @Override
    public void onSuccessData(String data) {
        SupSignInfo beans = new Gson().fromJson(data, SupSignInfo.class);
        // The id comes from the request side, so the delivered bean carries the sign it was
        // requested for whatever the reply contains.
        beans.setSignId(signId);
        //数据处理
        ListenerHolder holder = (ListenerHolder) listener12;
        if (holder.presenter.getActivity() != null) {
            holder.presenter.getActivity().runOnUiThread(new SupSignInfoRunnable(holder, beans));
        }


    }
}
