/*
 * Checks an app version and downloads a file. requestVersion sends a GET with the app id and
 * version through a ResponseHandler tied to the presenter. It either parses the success body into
 * VersionInfo for the callback, or shows a toast and hands the callback null. downloadFile starts
 * a thread that builds an OkHttp request for the URL and enqueues it with a FileDownloader, which
 * receives both the URL and the listener.
 */
package app.api;

import android.content.Context;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.VersionInfo;

import java.util.Locale;

import app.common.DownloadListener;
import app.common.FileDownloader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;
import app.util.CommonUtils;

public class VersionService{

    public void requestVersion(String appId, String version, AbstractMvpPresenter<? extends AppMvpView> presenter,
                               VersionCallback callback) {
        // Both values go into the query string unencoded, and Locale.getDefault() has no effect on
        // %s conversions.
        CommonUtils.getRequest(String.format(Locale.getDefault(),
                "http://rest.example/api/basics/rest/basicsVersion/getVersion?appId=%s&version=%s",
                    appId, version),
            new ResponseHandler(presenter) {
                @Override
                public void showToast(String msg) {
                    ToastUtils.show(msg);
                    // Null tells the callback that no version info is available.
                    callback.onResult(null);
                }

                @Override
                public void onSuccessData(String successData) {
                    // A body that does not match VersionInfo makes Gson throw before the callback
                    // runs.
                    VersionInfo info = new Gson().fromJson(successData, new TypeToken<VersionInfo>(){}.getType());
                    callback.onResult(info);
                }
            }
        );
    }

    public void downloadFile(String url, Context context, DownloadListener listener){
        new Thread() {
            @Override
            public void run() {

                String temp = url;
                String tag = "DOWNLOAD";

                DownloadListener temp2 = listener;
                // The thread only builds and enqueues the call and then ends; the download itself
                // runs on OkHttp's dispatcher thread.
                Log.i(tag, "startTime=" + System.currentTimeMillis());

                // 异步下载文件
                okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
                builder.url(temp);
                okhttp3.Request request = builder.build();
                // A new OkHttpClient is created for every download instead of being shared.
                okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
                okhttp3.Call call = client.newCall(request);
                // FileDownloader gets the URL and the listener, so it can report progress or
                // results for this exact download.
                FileDownloader fileDownLoadFilecallback = new FileDownloader(temp, temp2);

                call.enqueue(fileDownLoadFilecallback);
            }

        }.start();
    }
}
