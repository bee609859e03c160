/*
 * Single callback through which a presenter hands a list of staff beans to the view.
 */
package app.business.sign;

import com.pelvavik.baogu.entity.BusinessStaffBean;

import app.mvp.presenter.AppMvpView;

import java.util.List;

public interface StaffListView extends AppMvpView {

    void showStaffBeans(List<BusinessStaffBean> beans);

}
