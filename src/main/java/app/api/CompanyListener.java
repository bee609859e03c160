package app.api;

import com.pelvavik.baogu.entity.SearchCompanyBeans;

public interface CompanyListener {
    void onSearchCompany(SearchCompanyBeans result);
}
