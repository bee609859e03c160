package app.ui.event;

import android.text.TextUtils;
import android.view.View;

import com.pelvavik.baogu.component.LoadingDialog;
import com.pelvavik.baogu.component.StockTradingBuyDialog;
import com.pelvavik.baogu.new_activity.NewBuyDialogActivity;

import app.api.SharesApi;
import app.presenter.BuyOrderPresenter;
import app.presenter.BuyOrderCallback;
import app.ui.listener.NewBuyDialogListener;
import app.util.CommonUtils;

import java.util.Objects;

import okhttp3.FormBody;

public class StockBuyConfirmListener implements View.OnClickListener {
    public final StockTradingBuyDialog dialog;

    public StockBuyConfirmListener(StockTradingBuyDialog stockTradingBuyDialog) {
        this.dialog = stockTradingBuyDialog;
    }

    /**
     * Closes the buy dialog and shows a loading dialog. It then posts a buy order built from the
     * activity's current inputs, and BuyOrderCallback handles the reply.
     */
    public void onClick(View view) {
        // The listener must be a NewBuyDialogListener, because all order data is read from its
        // activity.
        NewBuyDialogListener listener = (NewBuyDialogListener) this.dialog.listener;
        listener.activity.buyDialog.dismiss();
        NewBuyDialogActivity activity = listener.activity;
        // The loading dialog is created once and reused on later submits, keeping its 正在提交 text.
        if (activity.loadingDialog == null) {
            (activity.loadingDialog = new LoadingDialog(activity)).messageText.setText("正在提交");
        }
        activity.loadingDialog.show();
        BuyOrderPresenter presenter = (BuyOrderPresenter) listener.activity.presenter;
        String sharesId = listener.activity.companyDetail.getSharesId();
        double price = listener.activity.getPrice();
        int shareNum = listener.activity.getNum();
        String exchangeId;
        // A tag on selectedIcon holds the chosen exchange id. With no tag, the id is empty and is
        // not sent.
        if (listener.activity.selectedIcon.getTag() == null) {
            exchangeId = "";
        } else {
            exchangeId = listener.activity.selectedIcon.getTag().toString();
        }
        // kamiNum is sent only when it is above 0, so 0 and negative values are left out of the
        // request.
        int kamiNum = CommonUtils.parseIntSafe(listener.activity.kamiCountInput.getText().toString().trim());
        SharesApi sharesApi = presenter.sharesApi;
        BuyOrderCallback callback = new BuyOrderCallback(presenter);
        Objects.requireNonNull(sharesApi);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("shareId", String.valueOf(sharesId));
        builder.add("price", String.valueOf(price));
        builder.add("shareNum", String.valueOf(shareNum));
        // Optional parameters are only sent when set
        if (!TextUtils.isEmpty(exchangeId)) {
            builder.add("exchangeId", exchangeId);
        }
        if (kamiNum > 0) {
            builder.add("kamiNum", String.valueOf(kamiNum));
        }
        CommonUtils.postForm("https://rest.service.example/api/shares/rest/sharesUser/createBuyOrder", builder.build(), callback);
    }
}
