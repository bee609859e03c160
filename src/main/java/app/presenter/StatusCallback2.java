package app.presenter;

import app.view.callback.EmptyStateView;
import com.pelvavik.baogu.R;

import java.io.IOException;

import l.e_2;
import l.f_2;
import l.g0;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the result of a SettingsPresenter2 request through its EmptyStateView.
 */
public class StatusCallback2 implements f_2 {
    public final SettingsPresenter2 presenter;

    public StatusCallback2(SettingsPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void b(e_2 call, IOException e) {
        ((EmptyStateView) presenter.getView()).showEmptyMessage(presenter.context.getResources().getString(R.string.network_error));
    }

    @Override
    public void a(e_2 call, g0 response) {
        try {
            String data = response.h.string();
            JSONObject object = new JSONObject(data);
            int code = object.getInt("code");
            // Only code 200 counts as success. Any other code shows the server's "msg". A body
            // without "code" or "msg" throws, and the exception is only logged.
            if (code == 200) {
                ((EmptyStateView) presenter.getView()).showEmptyView();
            } else {
                String msg = object.getString("msg");
                ((EmptyStateView) presenter.getView()).showEmptyMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
