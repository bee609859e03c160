/*
 * Presenter for a MemberView that starts member product queries and a thumbs call, and relays each
 * answer to the view on the UI thread. It creates four repositories at construction.
 * loadMemberProducts sends its request through CommonUtils.sendRequest, wrapped in a
 * MemberProductCallback built from productRepo, this presenter and a listener. loadMemberSign
 * delegates to productRepo.setThumbs.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.pelvavik.baogu.entity.MemberProductBean;

import java.util.Locale;

import app.api.MemberApi;
import app.api.GenericListener;
import app.api.MemberProductCallback;
import app.api.ProductRequestHelper;
import app.api.UserInfoLoader;
import app.api.WalletApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.permission.PermissionCallback;
import app.util.CommonUtils;
import app.view.callback.MemberView;

public class MemberProductPresenter extends AbstractMvpPresenter<MemberView> {

    public UserInfoLoader memberRepo;
    public WalletApi personalRepo;

    public ProductRequestHelper productRepo;

    public MemberApi accountRepo;

    public MemberProductPresenter(Activity activity) {
        super(activity);
        memberRepo = new UserInfoLoader();
        personalRepo = new WalletApi();
        productRepo = new ProductRequestHelper();
        accountRepo = new MemberApi();

    }

    /**
     * isThumb is converted with String.valueOf, so 1 is passed as "1" along with productId.
     */
    public void loadMemberSign(String productId, int isThumb) {
        productRepo.setThumbs(this, new PermissionCallback() {
            @Override
            public void onResult(boolean deniedForever, final String userPested, final String... granted) {

                // Results are dropped when the presenter has no activity; otherwise they are
                // posted to the UI thread and dropped there if the view detached in the meantime.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                // The three callback values reach toggleProgress unchanged.
                                getView().toggleProgress(deniedForever, userPested, granted);
                            }
                        }
                    });
                }
            }
        }, productId, String.valueOf(isThumb));
    }

    /**
     * queryType is captured by the listener, so the view learns which query type each result
     * answers.
     */
    public void loadMemberProducts(int currPage, int pageSize, final int queryType, String userId) {
        GenericListener listener = new GenericListener() {
            @Override
            public void onMemberProducts(final MemberProductBean product) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().showMemberProduct(product, queryType);
                            }
                        }
                    });
                }
            }
        };
        // A non-empty userId adds memberId to the query, while null or empty leaves it out; page
        // 1, size 20, type 0 with no user gives currPage=1&pageSize=20&queryType=0. Locale.ROOT
        // keeps the %d digits ASCII regardless of the device locale.
        CommonUtils.sendRequest(!TextUtils.isEmpty(userId)
                ? String.format(Locale.ROOT,
                "http://rest.app-backend.example/api/product/rest/product/queryMemeberProducts?currPage=%d&pageSize=%d&queryType=%d&memberId=%s",
                currPage, pageSize, queryType, userId)
                : String.format(Locale.ROOT,
                "http://rest.app-backend.example/api/product/rest/product/queryMemeberProducts?currPage=%d&pageSize=%d&queryType=%d",
                currPage, pageSize, queryType), new MemberProductCallback(productRepo, this, listener));
    }
}
