package app.presenter;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.FiscalInfo;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the fiscal info response and reports to the FiscalPresenter's view. Error paths check
 * that the view is attached.
 */
public class FiscalInfoCallback implements okhttp3.Callback {

    public final FiscalPresenter presenterRef;

    public FiscalInfoCallback(FiscalPresenter presenter) {
        presenterRef = presenter;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // The view is shown the presenter's network-error string.
        if (presenterRef.isViewAttached()) {
            presenterRef.getView().showFiscalError(presenterRef.context.getResources().getString(R.string.network_error));
        }
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        try {
            String json = response.body().string();
            JSONObject jsonObject = new JSONObject(json);
            // If code is absent, getInt throws JSONException. It is caught below and reported to the view.
            if (jsonObject.getInt("code") == 200) {
                FiscalInfo fiscalInfo = new com.google.gson.Gson().fromJson(jsonObject.getString("data"), FiscalInfo.class);
                presenterRef.getView().showFiscalInfo(fiscalInfo);
            } else {
                // A non-200 body without msg throws here as well, and is reported the same way.
                String msg = jsonObject.getString("msg");
                presenterRef.getView().showFiscalError(msg);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            if (presenterRef.isViewAttached()) {
                presenterRef.getView().showFiscalError(presenterRef.context.getResources().getString(R.string.network_error));
            }
        }
    }
}
