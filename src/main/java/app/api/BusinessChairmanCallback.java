/*
 * Single-method listener that delivers one BusinessChairmanCompanyBean to its receiver.
 */
package app.api;

import com.pelvavik.baogu.entity.BusinessChairmanCompanyBean;

public interface BusinessChairmanCallback {

    void onBusinessChairman(BusinessChairmanCompanyBean bean);
}
