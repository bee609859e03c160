package app.api;

import com.pelvavik.baogu.entity.NoticeBean;

/**
 * Receives the notice page from NoticeCallback, or null after a failure.
 */
public interface NoticeListener {
    void onNoticeLoaded(NoticeBean notice);
}
