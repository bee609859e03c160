/*
 * Presenter that asks CompanyApi for chairman company data and for a job post, then hands each
 * result to a ChairmanView. Every request follows one path: the model gets this presenter and an
 * anonymous callback, and the callback returns with data. Only if getActivity() is not null, a
 * runnable goes through runOnUiThread and checks isViewAttached() before its single view call. The
 * four company loaders make the same model call and differ only in which view method receives the
 * bean, so the caller chooses where the result shows by choosing the method.
 */
package app.presenter;

import android.app.Activity;

import com.pelvavik.baogu.entity.BusinessChairmanCompanyBean;

import app.api.BusinessChairmanCallback;
import app.api.CompanyApi;
import app.api.WalletApi;
import app.business.sign.ChairmanView;
import app.mvp.presenter.AbstractMvpPresenter;
import app.permission.PermissionCallback;

public class BusinessChairmanPresenter extends AbstractMvpPresenter<ChairmanView> {

    /**
     * Model for all five requests in this class; it is built in the constructor, so it is set
     * before any loader can run.
     */
    public CompanyApi chairmanModel;
    public WalletApi staffModel;

    public BusinessChairmanPresenter(Activity activity) {
        super(activity);
        this.chairmanModel = new CompanyApi();
        this.staffModel = new WalletApi();
    }

    /**
     * Passes the three ints straight through in the given order; if the activity is gone when the
     * result arrives, the bean is dropped with no view call.
     */
    public void loadCompanies(int state, int issuanceState, int orgUserType) {
        this.chairmanModel.loadChairmanCompanies(state, issuanceState, orgUserType, this, new BusinessChairmanCallback() {
            @Override
            public void onBusinessChairman(BusinessChairmanCompanyBean chairmanCompanyBean) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().showCompanyCreated(chairmanCompanyBean);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Same request shape as loadCompanies; only the receiving view method, showCompanyInfo,
     * differs, so two calls with equal arguments still fill different parts of the view.
     */
    public void loadCompanyList(int type, int bizType, int num) {
        this.chairmanModel.loadChairmanCompanies(type, bizType, num, this, new BusinessChairmanCallback() {
            @Override
            public void onBusinessChairman(BusinessChairmanCompanyBean companyBean) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().showCompanyInfo(companyBean);
                            }
                        }
                    });
                }
            }
        });
    }

    public void loadCompanyPage(int userId, int optMonth, int isFans) {
        this.chairmanModel.loadChairmanCompanies(userId, optMonth, isFans, this, new BusinessChairmanCallback() {
            @Override
            public void onBusinessChairman(BusinessChairmanCompanyBean companyBean) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().showCompanyDetail(companyBean);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * showCompanySaved is the receiver here; the attach check sits inside the runnable, so it
     * reflects the view state when the UI thread runs it, not when the reply came in.
     */
    public void loadCompanyRanking(int userId, int optMonth, int optMode) {
        this.chairmanModel.loadChairmanCompanies(userId, optMonth, optMode, this, new BusinessChairmanCallback() {
            @Override
            public void onBusinessChairman(BusinessChairmanCompanyBean companyBean) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().showCompanySaved(companyBean);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * isOpportunity travels as text, so 1 becomes "1" after stockName in postJobs' trailing
     * arguments; the success flag, message and extra strings go unchanged to showErrorTip.
     */
    public void searchStaff(String stockName, int isOpportunity) {

        this.chairmanModel.postJobs(this, new PermissionCallback() {
            @Override
            public void onResult(boolean isSuccess, String okResult, String... args) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().showErrorTip(isSuccess, okResult, args);
                            }
                        }
                    });
                }
            }
        }, stockName, String.valueOf(isOpportunity));
    }
}
