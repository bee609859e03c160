/*
 * Parses a reply into MemberSignBean and posts a MemberSignTask to the UI thread of the activity
 * reached through the relay's host; the listener must be a MemberSignRelay for the cast to
 * succeed.
 */
package app.api;

import com.pelvavik.baogu.entity.MemberSignBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import app.presenter.MemberSignRelay;
import app.presenter.MemberSignTask;
import com.google.gson.Gson;

public class MemberSignCallback extends ResponseHandler {


    public final MemberSignListener target;


    public MemberSignCallback(MemberApi helper, AbstractMvpPresenter mvpPresenter, MemberSignListener target) {
        super(mvpPresenter);
        this.target = target;
    }



    @Override
    public void onSuccessData(String data) {
        MemberSignBean bean = new Gson().fromJson(data, MemberSignBean.class);
        //数据处理
        MemberSignRelay relay = (MemberSignRelay) target;
        // If the host has no activity, the bean is dropped and no task runs.
        if (relay.host.getActivity() != null) {
            relay.host.getActivity().runOnUiThread(new MemberSignTask(relay, bean));
        }


    }
}
