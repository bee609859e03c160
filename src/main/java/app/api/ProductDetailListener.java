package app.api;

import com.pelvavik.baogu.entity.CompanyByProductInfo;

public interface ProductDetailListener {
    void onCompanyByProduct(CompanyByProductInfo info);
}
