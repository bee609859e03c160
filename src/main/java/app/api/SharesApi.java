/*
 * Loads five paged share and staff lists with GET requests, one method each, all following one
 * pattern. Each method formats a URL from the paging numbers and an id, then attaches an anonymous
 * ResponseHandler. Its onSuccessData parses data with Gson into that method's bean, and its
 * showToast shows the message and sends null. The staff, manage and share lists drop the id when
 * it is empty and otherwise send it as memberId. The order-history and holder lists always send it
 * as companyId. Locale.ROOT keeps every %d in ASCII digits.
 */
package app.api;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.PersonalShareBean;
import com.pelvavik.baogu.entity.PersonalSharesManageBean;
import com.pelvavik.baogu.entity.PersonalSharesStaffBean;
import com.pelvavik.baogu.entity.SharesHolderBean;
import com.pelvavik.baogu.entity.SharesOrderHistoryBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;
import app.util.CommonUtils;

import java.util.Locale;

public class SharesApi {

    public void loadStaffList(String companyId,int currPage, int pageSize, AbstractMvpPresenter<? extends AppMvpView> presenter,
            StaffListener callback) {

        // TextUtils.isEmpty is true for both null and "", so either one leaves memberId out. For
        // example, "", 1, 20 gives currPage=1&pageSize=20, while "42", 1, 20 gives
        // memberId=42&currPage=1&pageSize=20.
        String url = TextUtils.isEmpty(companyId)
                ? String.format(Locale.ROOT, "http://backend.example/api/company/rest/companyUser/getDoWordList?currPage=%d&pageSize=%d", currPage, pageSize)
                : String.format(Locale.ROOT, "http://backend.example/api/company/rest/companyUser/getDoWordList?memberId=%s&currPage=%d&pageSize=%d",companyId,currPage, pageSize);
        CommonUtils.getRequest(url,new ResponseHandler(presenter) {
            @Override
            public void showToast(String msg) {
                // Failure ends in one null delivery after the toast, so callers must accept a null
                // bean.
                ToastUtils.show(msg);
                callback.onStaffLoaded(null);
            }

            @Override
            public void onSuccessData(String data) {
                // Each loader's TypeToken names its own bean type, so changing the bean changes
                // what Gson expects in data.
                PersonalSharesStaffBean zt = (PersonalSharesStaffBean) new com.google.gson.Gson().fromJson(data,new com.google.gson.reflect.TypeToken< PersonalSharesStaffBean>(){}.getType());
                callback.onStaffLoaded(zt);
            }
        });
    }

    public void loadManageList(String companyId,int currPage, int pageSize, AbstractMvpPresenter<? extends AppMvpView> presenter, SharesManageListener callback) {
        // Same rule as loadStaffList: an empty companyId omits memberId, and any other value is
        // sent as memberId ahead of the paging numbers.
        String url = TextUtils.isEmpty(companyId)
                ? String.format(Locale.ROOT, "http://backend.example/api/shares/rest/sharesUser/getMangerShares?currPage=%d&pageSize=%d", currPage, pageSize)
                : String.format(Locale.ROOT, "http://backend.example/api/shares/rest/sharesUser/getMangerShares?memberId=%s&currPage=%d&pageSize=%d",companyId,currPage, pageSize);

        CommonUtils.getRequest(url,new ResponseHandler(presenter) {
            @Override
            public void showToast(String msg) {
                ToastUtils.show(msg);
                callback.onManageLoaded(null);
            }

            @Override
            public void onSuccessData(String data) {
                PersonalSharesManageBean zt = (PersonalSharesManageBean) new com.google.gson.Gson().fromJson(data,new com.google.gson.reflect.TypeToken< PersonalSharesManageBean>(){}.getType());
                callback.onManageLoaded(zt);
            }
        });
        
    }

    public void loadOrderHistory(String companyId,int currPage, int pageSize, AbstractMvpPresenter<? extends AppMvpView> presenter, SharesOrderHistoryListener callback) {

        // companyId is always appended after the paging numbers, and %s writes a null companyId as
        // the text null.
        CommonUtils.getRequest(
                String.format(Locale.ROOT, "http://backend.example/api/shares/rest/sharesUser/getOrderHistoryByCompanyId?currPage=%d&pageSize=%d&companyId=%s",
                        currPage, pageSize, companyId),new ResponseHandler(presenter) {
            @Override
            public void showToast(String msg) {
                ToastUtils.show(msg);
                callback.onSharesOrderHistoryLoaded(null);
            }

            @Override
            public void onSuccessData(String data) {
                SharesOrderHistoryBean zt = (SharesOrderHistoryBean) new com.google.gson.Gson().fromJson(data,new com.google.gson.reflect.TypeToken<SharesOrderHistoryBean>(){}.getType());
                callback.onSharesOrderHistoryLoaded(zt);
            }

        });
    }

    public void loadHolderList(String companyId,int currPage, int pageSize, AbstractMvpPresenter<? extends AppMvpView> presenter, SharesHolderListener callback) {
        // Built the same way as loadOrderHistory, so companyId is always present in the query.
        CommonUtils.getRequest(
                String.format(Locale.ROOT, "http://backend.example/api/shares/rest/sharesUser/getShareHolderList?currPage=%d&pageSize=%d&companyId=%s",
                        currPage, pageSize, companyId),new ResponseHandler(presenter) {
            @Override
            public void showToast(String msg) {
                ToastUtils.show(msg);
                callback.onSharesHolderLoaded(null);
            }

            @Override
            public void onSuccessData(String data) {
                SharesHolderBean zt = (SharesHolderBean) new com.google.gson.Gson().fromJson(data,new com.google.gson.reflect.TypeToken<SharesHolderBean>(){}.getType());
                callback.onSharesHolderLoaded(zt);
            }

        });
    }

    public void loadShareList(String memberId,int currPage, int pageSize, AbstractMvpPresenter<? extends AppMvpView> presenter,
            PersonalShareListener callback)
    {
        // The test is written the other way round from the staff and manage loaders, but the rule
        // is the same. Here memberId, when present, comes last: 1, 10, "7" gives
        // currPage=1&pageSize=10&memberId=7.
        String url = !TextUtils.isEmpty(memberId)
                ? String.format(Locale.ROOT, "http://backend.example/api/shares/rest/sharesUser/getShares?currPage=%d&pageSize=%d&memberId=%s",currPage, pageSize, memberId)
                : String.format(Locale.ROOT, "http://backend.example/api/shares/rest/sharesUser/getShares?currPage=%d&pageSize=%d",currPage, pageSize);

        CommonUtils.getRequest(url,new ResponseHandler(presenter) {
            @Override
            public void showToast(String msg) {
                ToastUtils.show(msg);
                callback.onPersonalShareLoaded(null);
            }

            @Override
            public void onSuccessData(String data) {
                // Gson reads data into one PersonalShareBean, which goes straight to the listener
                // with no further checks.
                PersonalShareBean zt = (PersonalShareBean) new com.google.gson.Gson().fromJson(data,new com.google.gson.reflect.TypeToken< PersonalShareBean>(){}.getType());
                callback.onPersonalShareLoaded(zt);
            }
        });
        
    }

}
