/*
 * Declares a one-method listener that receives a parsed CollectCompanyListBean.
 */
package app.api;

import com.pelvavik.baogu.entity.CollectCompanyListBean;

public interface CollectCompanyListCallback {
    void onResult(CollectCompanyListBean info);
}
