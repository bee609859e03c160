/*
 * Confirms a sell: the click closes the activity's sell dialog, shows a loading dialog and posts
 * the share id, price and share count as a form, with SellOrderCallback wrapping the presenter to
 * handle the reply. The casts require dialog.listener to be a SellDialogListener and the
 * activity's presenter to be a SellOrderPresenter.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.LoadingDialog;
import com.pelvavik.baogu.component.StockTradingSellDialog;
import com.pelvavik.baogu.new_activity.NewSellDialogActivity;

import app.api.SharesApi;
import app.presenter.SellOrderPresenter;
import app.presenter.SellOrderCallback;
import app.ui.listener.SellDialogListener;
import app.util.CommonUtils;

import java.util.Objects;

public class SellConfirmClickListener implements View.OnClickListener {
    public final StockTradingSellDialog dialog;

    public SellConfirmClickListener(StockTradingSellDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SellDialogListener sellListener = (SellDialogListener) dialog.listener;
        sellListener.activity.sellDialog.dismiss();
        NewSellDialogActivity activity = sellListener.activity;
        // The loading dialog is built once and kept on the activity; later clicks reuse it and
        // only show it again.
        if (activity.loadingDialog == null) {
            (activity.loadingDialog = new LoadingDialog(activity)).messageText.setText("\u6b63\u5728\u63d0\u4ea4");
        }
        activity.loadingDialog.show();

        // 提交卖出订单
        SellOrderPresenter presenter = (SellOrderPresenter) activity.presenter;
        String sharesId = activity.companyDetail.getSharesId();
        double price = activity.getPrice();
        int shareNum = activity.getNum();
        SharesApi sharesApi = presenter.walletRepo;
        SellOrderCallback callback = new SellOrderCallback(presenter);
        // Throws NullPointerException before any request is sent if the presenter has no
        // walletRepo.
        Objects.requireNonNull(sharesApi);
        okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder();
        formBuilder.add("shareId", String.valueOf(sharesId));
        // String.valueOf on the double gives, for example, "12.5" for 12.5 and "10.0" for 10.
        formBuilder.add("price", String.valueOf(price));
        formBuilder.add("shareNum", String.valueOf(shareNum));
        CommonUtils.postForm("https://rest.shares-service.example/api/shares/rest/sharesUser/createSellOrder", formBuilder.build(), callback);
    }
}
