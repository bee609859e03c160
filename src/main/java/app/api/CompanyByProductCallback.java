/*
 * Turns a company-by-product reply into a CompanyByProductInfo and hands it to the listener, cast
 * to CompanyByProductForwarder before each delivery. When showToast runs, the message is toasted
 * and null is delivered instead.
 */
package app.api;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.CompanyByProductInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import app.presenter.CompanyByProductForwarder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

public class CompanyByProductCallback extends ResponseHandler {


    /**
     * Declared as the listener interface but cast to CompanyByProductForwarder in both callbacks,
     * so at runtime it must be one or a ClassCastException follows.
     */
    public final CompanyByProductListener target;


    /**
     * The helper argument is not kept; only the presenter reaches the base handler.
     */
    public CompanyByProductCallback(ProductRequestHelper helper, AbstractMvpPresenter mvpPresenter, CompanyByProductListener target) {
        super(mvpPresenter);
        this.target = target;
    }


    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
        ((CompanyByProductForwarder)target).onCompanyByProduct(null);
    }

    @Override
    public void onSuccessData(String data) {
        CompanyByProductInfo beans = new Gson().fromJson(data, new TypeToken<CompanyByProductInfo>() {
        }.getType());
        //数据处理
        ((CompanyByProductForwarder)target).onCompanyByProduct(beans);
    }
}
