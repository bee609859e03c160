/*
 * Loads a company's saleable share quantity, photo album pages and product pages, and delivers
 * each result to a CompanySharesView. Each load method builds an anonymous listener and sends a
 * GET request through CommonUtils with a callback object that receives the presenter and that
 * listener. The listener later moves to the UI thread. A result is dropped when the presenter has
 * no activity, or when the view has been detached by the time the posted task runs.
 */
package app.presenter;

import android.app.Activity;

import com.pelvavik.baogu.entity.ShareSaleableQuantityInfo;
import com.pelvavik.baogu.entity.SharesProductForTextBean;
import com.pelvavik.baogu.entity.images.CompanyPhotoAlbumBean;

import app.api.CompanyServiceApi;
import app.api.WalletApi;
import app.api.RankApi;
import app.api.SharesApi;
import app.api.ProductRequestHelper;
import app.api.MemberApi;
import app.api.CompanyApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.api.ShareSaleableListener;
import app.api.ShareSaleableQuantityCallback;
import app.api.CompanyPhotoAlbumListener;
import app.api.CompanyPhotoAlbumCallback;
import app.api.SharesProductTextListener;
import app.api.SharesProductTextCallback;
import app.view.callback.CompanySharesView;

import java.util.Locale;
import app.util.CommonUtils;

public class CompanyPresenter extends AbstractMvpPresenter<CompanySharesView> {

    public CompanyServiceApi companyApi = new CompanyServiceApi();

    public void loadCanSellSharesNum(String shareId) {
        ShareSaleableListener listener = new ShareSaleableListener() {
            @Override
            public void onSaleableQuantity(final ShareSaleableQuantityInfo info) {
                // The view is only touched inside runOnUiThread. If the activity is null, nothing
                // is posted and the result is discarded.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again inside the task because the view can detach between
                            // posting and running.
                            if (isViewAttached()) {
                                getView().showSaleableQuantity(info);
                            }
                        }
                    });
                }
            }
        };
        // shareId is inserted as is, without URL encoding, so callers pass a value that needs
        // none.
        CommonUtils.sendGetRequest(String.format(Locale.getDefault(),
                "http://server.example/api/shares/rest/sharesUser/getCanSellSharesNum?shareId=%s", shareId),
                new ShareSaleableQuantityCallback(sharesApi, this, listener));
    }

    public WalletApi walletApi = new WalletApi();

    public RankApi rankApi = new RankApi();

    public SharesApi sharesApi = new SharesApi();

    public ProductRequestHelper photoAlbumApi = new ProductRequestHelper();

    /**
     * Requests one page of the album: for example, currentPage 2 and pageSize 20 put
     * currPage=2&pageSize=20 in the query.
     */
    public void loadCompanyPhotoAlbum(String companyId, int currentPage, int pageSize) {
        CompanyPhotoAlbumListener listener = new CompanyPhotoAlbumListener() {
            @Override
            public void onPhotoAlbum(final CompanyPhotoAlbumBean albumBean) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().showPhotoAlbum(albumBean);
                            }
                        }
                    });
                }
            }
        };
        // Locale.ROOT keeps %d as plain ASCII digits whatever the device locale is.
        CommonUtils.sendGetRequest(String.format(Locale.ROOT,
                "http://server.example/api/product/rest/product/queryCompanyPhotoAlbum?currPage=%d&pageSize=%d&companyId=%s",
                currentPage, pageSize, companyId), new CompanyPhotoAlbumCallback(photoAlbumApi, this, listener));
    }

    public MemberApi productApi = new MemberApi();

    /**
     * Requests one page of the company's products. The result arrives as a
     * SharesProductForTextBean and is shown through showProductText, and the callback gets the
     * same ProductRequestHelper as the album request.
     */
    public void loadCompanyProducts(String companyId, int currentPage, int pageSize) {
        SharesProductTextListener listener = new SharesProductTextListener() {
            @Override
            public void onProductText(final SharesProductForTextBean productForTextBean) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same posting and attachment checks as the other two loads.
                            if (isViewAttached()) {
                                getView().showProductText(productForTextBean);
                            }
                        }
                    });
                }
            }
        };
        CommonUtils.sendGetRequest(String.format(Locale.ROOT,
                "http://server.example/api/product/rest/product/queryCompanyProducts?currPage=%d&pageSize=%d&companyId=%s",
                currentPage, pageSize, companyId), new SharesProductTextCallback(photoAlbumApi, this, listener));
    }

    public CompanyApi userApi = new CompanyApi();

    public CompanyPresenter(Activity activity) {
        super(activity);
    }

}
