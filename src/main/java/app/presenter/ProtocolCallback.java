package app.presenter;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.ProtocolRespondBean;

import java.io.IOException;

import app.view.callback.ProtocolView;
import e.m.b.k_2;
import l.e_2;
import l.f_2;
import l.g0;
import org.json.JSONObject;

public class ProtocolCallback implements f_2 {
    public final AreaListPresenter presenter;

    public ProtocolCallback(AreaListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void b(e_2 call, IOException e) {
        ((ProtocolView) (presenter.getView())).showProtocolError(presenter.context.getResources().getString(R.string.network_error));
    }

    @Override
    public void a(e_2 call, g0 response) {
        // Catches any Exception, so any failure while reading or parsing the body is only logged.
        try {
            String data = response.h.string();
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("code")&&jsonObject.getInt("code")==200) {
                // A code 200 without "data" leaves the view unchanged. A non-200 code shows "msg".
                if (jsonObject.has("data")) {
                    ProtocolRespondBean protocolRespond = new k_2().b(jsonObject.getString("data"), ProtocolRespondBean.class);
                    ((ProtocolView) (presenter.getView())).showProtocol(protocolRespond);
                }
            }else{
                ((ProtocolView) (presenter.getView())).showProtocolError(jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
