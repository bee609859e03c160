/*
 * Parses the protocol response for a ProtocolPresenter. On code 200 with a data field it shows a
 * Gson-built ProtocolRespondBean; on any other code it shows the server's msg. Any exception
 * becomes the network_error text.
 */
package app.presenter;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.ProtocolRespondBean;

import java.io.IOException;

import com.google.gson.Gson;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONObject;

public class ProtocolCallback implements Callback {
    public final ProtocolPresenter presenter;

    public ProtocolCallback(ProtocolPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A transport failure shows the network_error string from the presenter's context.
        presenter.getView().showProtocolError(presenter.context.getResources().getString(R.string.network_error));
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Catches any Exception, so any failure while reading or parsing the body is logged and shown as an error.
        try {
            String data = response.body().string();
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("code")&&jsonObject.getInt("code")==200) {
                // A 200 reply without data makes no view call.
                if (jsonObject.has("data")) {
                    ProtocolRespondBean protocolRespond = new Gson().fromJson(jsonObject.getString("data"), ProtocolRespondBean.class);
                    presenter.getView().showProtocol(protocolRespond);
                }
            }else{
                // A non-200 reply without msg throws here and is reported through the catch as
                // network_error.
                presenter.getView().showProtocolError(jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (presenter.isViewAttached()) {
                presenter.getView().showProtocolError(presenter.context.getResources().getString(R.string.network_error));
            }
        }
    }
}
