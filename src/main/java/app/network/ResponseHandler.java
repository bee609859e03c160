package app.network;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.igexin.sdk.PushManager;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.new_activity.LoginActivity;
import com.pelvavik.baogu.utils.MyApplication;

import app.common.ActivityCollector;
import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.permission.PermissionCallback;
import app.util.CommonUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Handles a JSON envelope response. Code 200 means success, 402 means the token has expired, and
 * anything else is an error. When a PermissionCallback is set, every answer goes to it instead of
 * onSuccessData or a toast. A failed request, or an answer that can't be read or handled, shows the
 * network error through the view.
 */
public class ResponseHandler implements Callback {
    public final String                       tag = ResponseHandler.class.getSimpleName();
    public AbstractMvpPresenter<? extends AppMvpView> presenter;

    public PermissionCallback listener;

    public String[] permissions;

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String result = response.body().string();
        try {
            JSONObject json = new JSONObject(result);
            if (json.has("code") && json.getInt("code") == 200) {
                if (listener != null) {
                    listener.onResult(true, null, permissions);
                } else {
                    // A missing "data" field reaches onSuccessData as an empty string, not null.
                    String data = "";
                    if (json.has("data")) {
                        data = json.getString("data");
                    }
                    onSuccessData(data);
                }
            } else if (json.has("code") && json.getInt("code") == 402) {// token过期
                // The activity stack is always cleared. The toast, unbind, local wipe and login
                // redirect happen only while the presenter still has an activity.
                ActivityCollector.finishAll();
                if(presenter.getActivity()!=null){
                    ToastUtils.show(R.string.token_expire);
                    PushManager.getInstance().unBindAlias(presenter.getActivity(), MyApplication.imageCacheName, false);

                    CommonUtils.clearLocalDatabase(presenter.getActivity());
                    MyApplication.deviceId = "";
                    // 跳转登录
                    Intent intent = new Intent(presenter.getActivity(), LoginActivity.class);
                    presenter.getActivity().startActivity(intent);
                }
            } else {
                // An absent or empty msg falls back to the generic network-error text. Without an
                // activity the listener gets a null message and the toast uses the resource directly.
                if (json.has("msg") && !TextUtils.isEmpty(json.getString("msg"))) {
                    if (listener != null) {
                        listener.onResult(false, json.getString("msg"), permissions);
                    } else {
                        showToast(json.getString("msg"));
                    }
                } else if (presenter == null || presenter.getActivity() == null) {
                    if (listener != null) {
                        listener.onResult(false, null, permissions);
                    } else {
                        ToastUtils.show(R.string.network_error);
                    }
                } else {
                    if (listener != null) {
                        listener.onResult(false, presenter.getActivity().getString(R.string.network_error), permissions);
                    } else {
                        showToast(presenter.getActivity().getString(R.string.network_error));
                    }
                }
            }

        } catch (Exception e) {
            // An answer that can't be read or handled is reported as a failed request.
            e.printStackTrace();
            onFailure(call, new IOException(e));
        }
    }

    /**
     * Override hook that receives the raw "data" field. The default does nothing.
     */
    public void onSuccessData(String json) {
    }

    public ResponseHandler(AbstractMvpPresenter<? extends AppMvpView> presenter) {
        this.presenter = presenter;
    }

    public ResponseHandler(AbstractMvpPresenter<? extends AppMvpView> presenter, PermissionCallback listener, String... permissions) {
        this.presenter = presenter;
        this.listener = listener;
        this.permissions = permissions;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Transport failures are reported only while a view is attached. showError is posted to
        // the UI thread because it touches the view.
        if (presenter != null && presenter.isViewAttached()) {
            Log.e(tag, e.getMessage());
            if (presenter.getActivity() != null) {
                presenter.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (presenter.isViewAttached() && presenter.getActivity() != null) {
                            ((AppMvpView) presenter.getView()).showError(presenter.getActivity().getString(R.string.network_error));
                        }
                    }
                });
            }
        }
    }

    public void showToast(String msg){
        ToastUtils.show(msg);
    }

}
