/*
 * Requests a page of member notifications and shows each notice handed back in a NoticeView.
 * Parsing is left to NoticeCallback, which receives the MemberApi, this presenter and a listener.
 * The listener posts the notice to the UI thread and drops it when the activity is gone or the
 * view has detached.
 */
package app.presenter;

import android.app.Activity;

import com.pelvavik.baogu.entity.NoticeBean;

import java.util.Locale;

import app.api.MemberApi;
import app.api.NoticeCallback;
import app.api.NoticeListener;
import app.mvp.presenter.AbstractMvpPresenter;
import app.util.CommonUtils;
import app.view.callback.NoticeView;

public class NoticeListPresenter extends AbstractMvpPresenter<NoticeView> {
    public MemberApi userRepo = new MemberApi();

    public NoticeListPresenter(Activity activity) {

        super(activity);
    }

    public void loadNotices(int currPage, int pageSize) {
        NoticeListener listener = new NoticeListener() {
            @Override
            public void onNoticeLoaded(NoticeBean notice) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().showNotice(notice);
                            }
                        }
                    });
                }
            }
        };
        // Locale.ROOT keeps %d in ASCII digits whatever the device locale is; for example, page 3
        // gives currPage=3.
        CommonUtils.doGet(String.format(Locale.ROOT,
                "https://api.service.example/api/member/rest/biz/getMemberNotify?currPage=%d&pageSize=%d",
                Integer.valueOf(currPage), Integer.valueOf(pageSize)), new NoticeCallback(userRepo, this, listener));
    }
}
