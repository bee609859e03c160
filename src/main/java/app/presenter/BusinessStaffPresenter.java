/*
 * Loads a company's staff list of a given type and shows it in the StaffListView. loadStaffs
 * builds a listener that posts the list to the UI thread. It then sends a GET through CommonUtils,
 * with a BusinessStaffCallback that gets this presenter's requestFactory, the presenter and the
 * listener.
 */
package app.presenter;

import android.app.Activity;

import com.pelvavik.baogu.entity.BusinessStaffBean;

import java.util.List;
import java.util.Locale;

import app.api.RequestFactory;
import app.api.BusinessStaffListener;
import app.api.BusinessStaffCallback;
import app.mvp.presenter.AbstractMvpPresenter;
import app.business.sign.StaffListView;
import app.util.CommonUtils;

public class BusinessStaffPresenter extends AbstractMvpPresenter<StaffListView> {

    public RequestFactory requestFactory = new RequestFactory();

    public void loadStaffs(int type) {
        BusinessStaffListener listener = new BusinessStaffListener() {
            @Override
            public void onStaffBeans(final List<BusinessStaffBean> businessStaffBeanList) {
                // The list is dropped when there is no activity; attachment is checked again on
                // the UI thread.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().showStaffBeans(businessStaffBeanList);
                            }
                        }
                    });
                }
            }
        };
        // Locale.ROOT keeps the %d type in ASCII digits whatever the device locale is.
        CommonUtils.sendGetRequest(String.format(Locale.ROOT,
                "https://server.example/api/company/rest/company/getCompanyStaffList?type=%d", type),
                new BusinessStaffCallback(requestFactory, this, listener));
    }

    public BusinessStaffPresenter(Activity activity) {
        super(activity);
    }

}
