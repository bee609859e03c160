/*
 * Declares fourteen callbacks over AppMvpView: nine take one data bean each, and the other five
 * carry a boolean with a message or are varargs toggles. Several match signatures in smaller
 * views, such as showHolders in SharesHolderView, showOrderHistory in OrderHistoryView and
 * showWallet in WalletAmountView, so one class can implement those views with a single method for
 * each shared callback.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.CompanyDetailInfo;
import com.pelvavik.baogu.entity.RankDataInfo;
import com.pelvavik.baogu.entity.ShareSaleableQuantityInfo;
import com.pelvavik.baogu.entity.SharesHolderBean;
import com.pelvavik.baogu.entity.SharesOrderHistoryBean;
import com.pelvavik.baogu.entity.SharesProductForTextBean;
import com.pelvavik.baogu.entity.SharesStaffBean;
import com.pelvavik.baogu.entity.WalletBean;
import com.pelvavik.baogu.entity.images.CompanyPhotoAlbumBean;

public interface CompanySharesView extends AppMvpView {
    void showCompanyDetailInfo(CompanyDetailInfo data);

    void showSaleableQuantity(ShareSaleableQuantityInfo data);

    void showProductText(SharesProductForTextBean data);

    void showOrderHistory(SharesOrderHistoryBean data);

    void showSharesStaff(SharesStaffBean data);

    void showShareMessage(boolean what, String msg);

    void showHolders(SharesHolderBean data);

    void showWallet(WalletBean data);

    void showPhotoAlbum(CompanyPhotoAlbumBean data);

    void showShareRank(RankDataInfo data);

    /**
     * The three toggle methods share one signature, so only the method name selects loading,
     * progress or dialog; each varargs param arrives as an empty array when the caller passes
     * none.
     */
    void toggleLoading(boolean what, String msg, String...param);

    void showShareStatus(boolean isTransfer, String str);

    void toggleProgress(boolean what, String msg, String...param);

    void toggleDialog(boolean what, String msg, String...param);
}
