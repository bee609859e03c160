/*
 * Hosts the buy and sell buttons for one company and launches the matching trade screen as an
 * activity for result. onCreate reads the sellable-share info, the wallet and the company detail
 * from the arguments, along with two flags. onCreateView wires both buttons and, if a flag is set,
 * opens that screen at once. Both open methods wrap the company detail and the sellable info in
 * new beans and pass them, with the wallet, as extras.
 */
package app.ui.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CompanyDetailBean;
import com.pelvavik.baogu.entity.CompanyDetailInfo;
import com.pelvavik.baogu.entity.CurrentStockHoldNumBean;
import com.pelvavik.baogu.entity.ShareSaleableQuantityInfo;
import com.pelvavik.baogu.entity.WalletBean;
import com.pelvavik.baogu.new_activity.NewBuyDialogActivity;
import com.pelvavik.baogu.new_activity.NewSellDialogActivity;

public class CompanyTransactionFragment extends Fragment implements View.OnClickListener {
    public ShareSaleableQuantityInfo saleableInfo;
    public WalletBean wallet;
    public CompanyDetailInfo companyDetail;

    /**
     * These flags are set from the arguments to open a screen right away, and both the field and
     * the argument are cleared once used.
     */
    public boolean showBuyDialog;
    public boolean showSellDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            saleableInfo = (ShareSaleableQuantityInfo)
                    getArguments().getSerializable("shareSaleableQuantityInfo");
            wallet = (WalletBean) getArguments().getSerializable("walletBean");
            companyDetail = (CompanyDetailInfo) getArguments().getSerializable("companyDetailInfo");

            showBuyDialog = getArguments().getBoolean("isShowBuyDialog", false);
            showSellDialog = getArguments().getBoolean("isShowSellDialog", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_shares_transaction_control, container, false);
        view.findViewById(R.id.iv_company_buy).setOnClickListener(this);
        view.findViewById(R.id.iv_company_sell).setOnClickListener(this);

        // Requested dialogs open once, as soon as the view is first built, without a click.
        if (showBuyDialog) {
            // Clearing the argument as well as the field stops the screen from opening again when
            // the fragment is recreated, because onCreate rereads the arguments.
            showBuyDialog = false;
            if (getArguments() != null) {
                getArguments().putBoolean("isShowBuyDialog", false);
            }
            openBuyDialog();
        }
        // The two flags are checked independently, so if both are set the buy screen starts first
        // and the sell screen after it.
        if (showSellDialog) {
            showSellDialog = false;
            if (getArguments() != null) {
                getArguments().putBoolean("isShowSellDialog", false);
            }
            openSellDialog();
        }
        return view;
    }


    public final void openBuyDialog() {
        Intent intent = new Intent(getActivity(), NewBuyDialogActivity.class);
        intent.putExtra("companyDetailBean", new CompanyDetailBean(companyDetail));
        intent.putExtra("walletBean", wallet);
        intent.putExtra("currentStockHoldNumBean", new CurrentStockHoldNumBean(saleableInfo));
        // The distinct request codes, 886 here and 887 for selling, let a result handler tell buy
        // results from sell results.
        startActivityForResult(intent, 886);
    }

    public final void openSellDialog() {
        // With zero or fewer sellable shares, a toast is shown and no screen starts. Buying has no
        // such check.
        if (saleableInfo.getCanSellSharesNum() <= 0) {
            ToastUtils.show("您还没有持有当前公司的谷票哦~");
            return;
        }
        Intent intent = new Intent(getActivity(), NewSellDialogActivity.class);
        intent.putExtra("companyDetailBean", new CompanyDetailBean(companyDetail));
        intent.putExtra("walletBean", wallet);
        intent.putExtra("currentStockHoldNumBean", new CurrentStockHoldNumBean(saleableInfo));
        startActivityForResult(intent, 887);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_company_buy:
                openBuyDialog();
                break;
            case R.id.iv_company_sell:
                openSellDialog();
                break;
        }
    }
}
