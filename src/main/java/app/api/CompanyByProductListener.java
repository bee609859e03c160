/*
 * Callback interface that receives one company-by-product info object.
 */
package app.api;

import com.pelvavik.baogu.entity.CompanyByProductInfo;

public interface CompanyByProductListener {
    void onCompanyByProduct(CompanyByProductInfo info);
}
