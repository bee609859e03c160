/*
 * Presenter for a MyActivityView that loads pages of the user's replies and thumbs. Each load
 * method builds a listener, formats a paged URL and sends it with CommonUtils.sendRequest inside a
 * callback object that also receives productRepo and this presenter. The listener posts the parsed
 * bean to the UI thread and shows it only while the view is attached.
 */
package app.presenter;

import android.app.Activity;

import com.pelvavik.baogu.entity.MyReplyBean;
import com.pelvavik.baogu.entity.MyThumbBean;

import java.util.Locale;

import app.api.MyReplyListener;
import app.api.MyThumbCallback;
import app.api.MyThumbListener;
import app.api.ProductRequestHelper;
import app.api.ReplyCallback;
import app.api.UserInfoLoader;
import app.mvp.presenter.AbstractMvpPresenter;
import app.util.CommonUtils;
import app.view.callback.MyActivityView;

public class MyActivityPresenter extends AbstractMvpPresenter<MyActivityView> {

    public UserInfoLoader memberRepo;

    public ProductRequestHelper productRepo;

    public MyActivityPresenter(Activity activity) {
        super(activity);
        productRepo = new ProductRequestHelper();
        memberRepo = new UserInfoLoader();
    }

    public void loadMyReplies(int currPage, int pageSize) {
        MyReplyListener listener = new MyReplyListener() {
            @Override
            public void onMyReplies(MyReplyBean reply) {
                // A missing activity drops the reply page; otherwise isViewAttached is checked
                // again on the UI thread.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().showReplies(reply);
                            }
                        }
                    });
                }
            }
        };
        // Locale.ROOT keeps the digits ASCII, so page 3 with size 10 gives currPage=3&pageSize=10.
        CommonUtils.sendRequest(String.format(Locale.ROOT,
                "http://rest.app-backend.example/api/product/rest/product/getMyReply?currPage=%d&pageSize=%d",
                currPage, pageSize), new ReplyCallback(productRepo, this, listener));
    }

    /**
     * Same flow as loadMyReplies, but it uses the thumbs endpoint, MyThumbCallback and showThumbs.
     */
    public void loadMyThumbs(int currPage, int pageSize) {
        MyThumbListener listener = new MyThumbListener() {
            @Override
            public void onMyThumbs(MyThumbBean thumb) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().showThumbs(thumb);
                            }
                        }
                    });
                }
            }
        };
        CommonUtils.sendRequest(String.format(Locale.ROOT,
                "http://rest.app-backend.example/api/product/rest/product/getMyThumbs?currPage=%d&pageSize=%d",
                currPage, pageSize), new MyThumbCallback(productRepo, this, listener));
    }
}
