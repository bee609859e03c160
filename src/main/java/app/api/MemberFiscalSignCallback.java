/*
 * Parses a reply into a list of MemberFiscalSignInfo and, when the holder's presenter still has an
 * activity, posts a FiscalSignsRunnable carrying the list to that activity's UI thread. Only
 * onSuccessData is overridden here.
 */
package app.api;

import com.pelvavik.baogu.entity.MemberFiscalSignInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import app.presenter.FiscalSignHolder;
import app.presenter.FiscalSignsRunnable;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.List;

/**
 * The target must be a FiscalSignHolder, or onSuccessData fails the cast.
 */
public class MemberFiscalSignCallback extends ResponseHandler {


    public final MemberFiscalListener target;


    public MemberFiscalSignCallback(MemberApi helper, AbstractMvpPresenter mvpPresenter, MemberFiscalListener target) {
        super(mvpPresenter);
        this.target = target;
    }



    @Override
    public void onSuccessData(String data) {
        // A TypeToken is needed because a List class literal would lose the element type.
        List<MemberFiscalSignInfo> bean = new Gson().fromJson(data, new TypeToken<List<MemberFiscalSignInfo>>() {
        }.getType());

        //数据处理
        FiscalSignHolder holder = (FiscalSignHolder) target;
        // With no activity there is no UI thread to post to, so the parsed list is dropped.
        if (holder.presenter.getActivity() != null) {
            holder.presenter.getActivity().runOnUiThread(new FiscalSignsRunnable(holder, bean));
        }


    }
}
