package app.presenter;

import com.pelvavik.baogu.entity.SearchResultBean;

import app.api.MemberListener;

/**
 * Receives one page of search results, or null when the request failed.
 */
public interface SearchResultListener extends MemberListener {
    void onResult(SearchResultBean result);
}
