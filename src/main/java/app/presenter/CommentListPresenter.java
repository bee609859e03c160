/*
 * Fetches one page of first-level comments for a product over HTTP and hands either the parsed
 * list or a warning message to the CommentView. loadComments builds an OkHttp callback, formats
 * the query URL and sends it through CommonUtils.sendRequest. The callback then reads the JSON
 * envelope and picks between showing the list and showing a warning.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CommentFirstLevelBeans;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.CommentHelper;
import app.api.ProductRequestHelper;
import app.mvp.presenter.AbstractMvpPresenter;
import app.util.CommonUtils;
import app.view.callback.CommentView;

public class CommentListPresenter extends AbstractMvpPresenter<CommentView> {

    public CommentHelper commentRepo;

    public ProductRequestHelper productRepo;

    public Context context;

    public CommentListPresenter(Activity activity) {
        super(activity);
        this.context = activity;
        commentRepo = new CommentHelper();
        productRepo = new ProductRequestHelper();
    }

    /**
     * isLoadingData is passed unchanged to showCommentList, so the view learns which kind of load
     * produced each page.
     */
    public void loadComments(int currPage, int pageSize, String productCode, final boolean isLoadingData) {
        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An OkHttp response body can be read only once, so it is captured as a string
                // before parsing.
                final String result = response.body().string();
                try {
                    JSONObject obj = new JSONObject(result);
                    // Success needs a code field with the value 200; because has is checked first,
                    // a missing code falls to the warning branch instead of throwing.
                    if (obj.has("code") && obj.getInt("code") == 200) {
                        // The data field is taken as a string and parsed a second time by Gson
                        // into CommentFirstLevelBeans.
                        String data = obj.getString("data");
                        CommentFirstLevelBeans comments = new Gson().fromJson(data, CommentFirstLevelBeans.class);
                        getView().showCommentList(comments, isLoadingData);
                    } else {
                        // The server's msg is shown when present and non-empty; otherwise the
                        // localized network_error string is used, so {"code":500} shows
                        // network_error.
                        if (obj.has("msg") && !TextUtils.isEmpty(obj.getString("msg"))) {
                            getView().showCommentWarning(obj.getString("msg"));
                        } else {
                            getView().showCommentWarning(context.getResources().getString(R.string.network_error));
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, so the view receives neither a list nor a
                    // warning.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure shows the same network_error text as an error envelope
                // without a msg.
                getView().showCommentWarning(context.getResources().getString(R.string.network_error));
            }
        };
        // %s prints the ints with their plain string form, so currPage 2 and pageSize 10 give
        // currPage=2&pageSize=10, followed by productId.
        CommonUtils.sendRequest(String.format("http://rest.app-backend.example/api/product/rest/comment/queryComments?currPage=%s&pageSize=%s&productId=%s",
                currPage, pageSize, productCode), callback);
    }
}
