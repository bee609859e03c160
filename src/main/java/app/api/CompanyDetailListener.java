/*
 * Callback interface that receives one company detail info object.
 */
package app.api;

import com.pelvavik.baogu.entity.CompanyDetailInfo;

public interface CompanyDetailListener {
    void onCompanyDetail(CompanyDetailInfo info);
}
