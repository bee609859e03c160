/*
 * Declares one callback over AppMvpView that receives a NoticeBean.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.NoticeBean;

public interface NoticeView extends AppMvpView {
    void showNotice(NoticeBean noticeBean);
}
