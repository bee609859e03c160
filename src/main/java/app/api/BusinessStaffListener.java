/*
 * Callback interface that receives a list of business staff beans.
 */
package app.api;

import com.pelvavik.baogu.entity.BusinessStaffBean;
import java.util.List;

public interface BusinessStaffListener {
    void onStaffBeans(List<BusinessStaffBean> staffs);
}
