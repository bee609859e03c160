package app.presenter;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.WalletBean;

import java.io.IOException;

import app.view.callback.WalletExchangeView;
import e.m.b.k_2;
import l.e_2;
import l.f_2;
import l.g0;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the wallet for ExchangePresenter and shows it, or shows a tip on failure.
 */
public class WalletCallback4 implements f_2 {
    public final ExchangePresenter presenter;

    public WalletCallback4(ExchangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void b(e_2 call, IOException e) {
        ((WalletExchangeView)presenter.getView()).showWalletTip(presenter.context.getResources().getString(R.string.network_error));
    }

    @Override
    public void a(e_2 call, g0 response) {
        String data=response.h.string();
        try {
            JSONObject json=new JSONObject(data);
            // A non-200 code reads "msg". A missing "msg" throws, and the exception is only
            // logged.
            if (json.has("code") && json.getInt("code")==200){
                // A code 200 without "data" leaves the view unchanged.
                if (json.has("data")){
                    WalletBean walletBean=new k_2().b(json.getString("data"),WalletBean.class);
                    ((WalletExchangeView)presenter.getView()).showWallet(walletBean);
                }
            }else{
                ((WalletExchangeView)presenter.getView()).showWalletTip(json.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
