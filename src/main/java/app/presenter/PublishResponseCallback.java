/*
 * Reports the outcome of a publish request on the area view. Code 200 shows a fixed success
 * notice, and another code shows the reply's "msg" as an error. A read or parse failure, or a
 * failed call, shows the network-error string.
 */
package app.presenter;

import com.pelvavik.baogu.R;

import java.io.IOException;

import org.json.JSONObject;

public class PublishResponseCallback implements okhttp3.Callback {
    public final AreaPresenter presenter;

    public PublishResponseCallback(AreaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        String content;
        try {
            content = response.body().string();
            JSONObject object = new JSONObject(content);
            if (object.has("code") && object.getInt("code") == 200) {
                presenter.getView().showAreaNotice("发布成功");
            } else {
                presenter.getView().showAreaError(object.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (presenter.isViewAttached()) {
                presenter.getView().showAreaError(
                        presenter.context.getResources().getString(R.string.network_error));
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        presenter.getView().showAreaError(
                presenter.context.getResources().getString(R.string.network_error));
    }
}
