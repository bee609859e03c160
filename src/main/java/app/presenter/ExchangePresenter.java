/*
 * Drives a wallet exchange screen through a WalletExchangeView with two independent requests.
 * loadExchange posts a form with a code and a number, and on code 200 it calls showWalletEmpty.
 * loadExchangeList asks WalletApi for exchange counts for one token and hands the Gson-decoded
 * list to the view. Both callbacks check for the view before touching it, and a transport failure
 * shows the network_error string read through the stored Context.
 */
package app.presenter;

import android.content.Context;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.ExchangeNumBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.api.WalletApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.util.CommonUtils;
import app.view.callback.WalletExchangeView;
import com.google.gson.Gson;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangePresenter extends AbstractMvpPresenter<WalletExchangeView> {
    public WalletApi exchangeRepo;
    public Context context;

    public ExchangePresenter(Context c) {
        // The Context is stored so the callbacks can read the network_error string.
        context=c;
        exchangeRepo = new WalletApi();
    }

    /**
     * token is sent as the form field code, and number as its decimal string; for example, 50
     * becomes number=50.
     */
    public void loadExchange(String token, int number){
        Callback callback=new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (isViewAttached()){
                    getView().showWalletMessage(context.getResources().getString(R.string.network_error));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data=response.body().string();
                try {
                    JSONObject json=new JSONObject(data);
                    if (json.has("code")&&json.getInt("code")==200){
                        if (isViewAttached()){
                            getView().showWalletEmpty();
                        }
                    }else{
                        // msg is read with getString, which throws JSONException when the key is
                        // absent; that case lands in the catch below and is only logged.
                        if (getView()!=null){
                            getView().showWalletMessage(json.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        okhttp3.FormBody.Builder form=new okhttp3.FormBody.Builder();
        form.add("code", token);
        form.add("number", String.valueOf(number));
        CommonUtils.doPost("https://api.service.example/api/wallet/rest/exchange/getExchangeByPE", form.build(), callback);
    }

    public void loadExchangeList(String token) {
        // The API takes a list, so the single token is wrapped in a one-element list.
        ArrayList<String> tokens=new ArrayList<>();
        tokens.add(token);
        exchangeRepo.queryExchangeNumAsync(tokens, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getView()!=null){
                    getView().showWalletError(context.getResources().getString(R.string.network_error));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String message=response.body().string();
                try {
                    JSONObject json=new JSONObject(message);
                    if (json.has("code")&&json.getInt("code")==200){
                        if (getView()!=null){
                            String data=json.getString("data");
                            // The TypeToken carries the generic element type that a plain
                            // List.class cannot give Gson; without it the elements would not be
                            // built as ExchangeNumBean.
                            List<ExchangeNumBean> beans=(List<ExchangeNumBean>) new Gson().fromJson(data,new com.google.gson.reflect.TypeToken<List<ExchangeNumBean>>(){}.getType());
                            getView().showExchangeNums(beans);
                        }
                    }else{
                        if (getView()!=null){
                            getView().showWalletError(json.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    // Unlike loadExchange, a parse failure here also reports network_error to the
                    // view.
                    e.printStackTrace();
                    if (isViewAttached()){
                        getView().showWalletError(context.getResources().getString(R.string.network_error));
                    }
                }
            }
        });
    }
}
