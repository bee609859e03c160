/*
 * Turns a count reply into an area total on the view. The "num" of the first element of the "data"
 * array is shown, and 0 is shown when any of those pieces is missing. A non-200 or missing "code"
 * shows the reply's "msg" instead. Every branch checks that the view is still attached before
 * calling it, and a network failure shows the shared network-error text.
 */
package app.presenter;

import com.pelvavik.baogu.R;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountResponseCallback implements okhttp3.Callback {
    public final AreaPresenter presenter;

    public CountResponseCallback(AreaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String content;
        try {
            content = response.body().string();
            JSONObject object = new JSONObject(content);
            if (object.has("code") && object.getInt("code") == 200) {
                if (object.has("data")) {
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    JSONArray countArray = object.getJSONArray("data");
                    // Only element 0 is read. For example,
                    // {"code":200,"data":[{"num":7},{"num":3}]} shows 7, while an empty array, an
                    // absent "data" or an element without "num" shows 0.
                    if (countArray.length() > 0) {
                        JSONObject obj = countArray.getJSONObject(0);
                        if (obj.has("num")) {
                            if (presenter.isViewAttached()) {
                                presenter.getView()
                                        .showAreaTotal(obj.getInt("num"));
                            }
                        } else {
                            if (!presenter.isViewAttached()) {
                                return;
                            }
                            presenter.getView().showAreaTotal(0);
                        }
                    } else {
                        if (!presenter.isViewAttached()) {
                            return;
                        }
                        presenter.getView().showAreaTotal(0);
                    }
                } else {
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    presenter.getView().showAreaTotal(0);
                }
            } else {
                if (!presenter.isViewAttached()) {
                    return;
                }
                // getString throws when "msg" is absent, so such a reply lands in the catch below
                // and shows nothing.
                presenter.getView().showAreaMessage(object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        if (presenter.isViewAttached()) {
            presenter.getView().showAreaMessage(
                    presenter.context.getResources().getString(R.string.network_error));
        }
    }
}
