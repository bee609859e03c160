/*
 * Sends three form-encoded POST requests about company collecting through
 * CommonUtils.postBodyRequest. Each reply reaches the caller's Handler as an unparsed String in
 * msg.obj, and the what field names the request: 3504 for the collecting list, 3501 for the
 * collect main page and 3502 for get-collect. Any failure posts a network-error toast to that same
 * handler, using the context captured when the helper was created. Several helpers can share one
 * handler because each request carries its own tag.
 */
package api.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.utils.MyApplication;

import java.io.IOException;
import java.util.ArrayList;

import app.util.CommonUtils;

public class CompanyCollectHelper {
    /**
     * Read once, when the helper is constructed, so a later change to MyApplication.context does
     * not reach this instance.
     */
    public Context context = MyApplication.context;
    /**
     * Also captured at construction. requestCollectMainPage and requestCollectInfo send this
     * value, while requestCompanyCollecting sends its own parameter instead.
     */
    public String playerId = MyApplication.imageCacheName;

    public void requestCompanyCollecting(String playerId, Handler handler) {
        // The parameter shadows the field. String.valueOf turns a null argument into the text
        // "null" rather than throwing, so the request is still sent.
        String temp = String.valueOf(playerId);

        CommonUtils.postBodyRequest("https://rest.example/service/company/collecting",
                new okhttp3.FormBody.Builder().add("playerId", temp).build(), new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                String respString = response.body().string();

                Message msg = Message.obtain();
                // 3504 tags a collecting-list reply, and the body is left for the handler to
                // parse.
                msg.what = 3504;
                msg.obj = respString;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // Posting lets the toast run on the handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    public void requestCollectMainPage(int companyId, Handler handler) {
        okhttp3.FormBody.Builder bodyBuilder = new okhttp3.FormBody.Builder();

        // For example, companyId 12 posts the playerId field value together with companyId=12.
        CommonUtils.postBodyRequest("https://rest.example/service/company/collect-main-page-info",
                bodyBuilder.add("playerId", playerId).add("companyId", String.valueOf(companyId)).build(),
                new okhttp3.Callback() {
                    @Override
                    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                        String respString = response.body().string();

                        Message msg = Message.obtain();
                        // 3501 tags a main-page reply.
                        msg.what = 3501;
                        msg.obj = respString;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    public void requestCollectInfo(int companyId, Handler handler) {
        okhttp3.FormBody.Builder bodyBuilder = new okhttp3.FormBody.Builder();

        CommonUtils.postBodyRequest("https://rest.example/service/company/get-collect",
                bodyBuilder.add("playerId", playerId).add("companyId", String.valueOf(companyId)).build(),
                new okhttp3.Callback() {
                    @Override
                    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                        String respString = response.body().string();

                        Message msg = Message.obtain();
                        // 3502 tags a get-collect reply. It differs from 3501, so one handler can
                        // serve both company requests.
                        msg.what = 3502;
                        msg.obj = respString;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }
}
