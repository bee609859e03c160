/*
 * Callback interface that receives one page of company search results.
 */
package app.api;

import com.pelvavik.baogu.entity.SearchCompanyBeans;

public interface SearchCompanyListener {
    void onSearchCompany(SearchCompanyBeans result);
}
