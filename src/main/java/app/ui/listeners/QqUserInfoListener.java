/*
 * Takes the QQ profile that QqLoginHelper.requestQqToken fetches when the server reports no bound
 * phone. On a worker thread it reads the nickname, gender and avatar URL, downloads the avatar
 * through Glide, and uploads the file under a new player head path with OssUploader. When the
 * upload reports 100 it opens BindPhoneActivity with the open id, type 2 and those values, then
 * closes the helper's loading dialog. SDK errors and cancellation close the dialog and toast.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.pelvavik.baogu.activity.BindPhoneActivity;

import java.io.File;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import app.oss.OssUploader;
import app.util.CommonUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QqUserInfoListener implements IUiListener {

    public final QqLoginHelper helper;

    public QqUserInfoListener(QqLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onComplete(final Object object) {
        // A new thread is needed because fileFutureTarget.get() blocks until the download ends,
        // and Glide does not allow that wait on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    String nickname = jsonObject.getString("nickname");
                    String sex = jsonObject.getString("gender");
                    String headimgurl = jsonObject.getString("figureurl_qq_2");
                    // Integer.MIN_VALUE for both sizes is Glide's SIZE_ORIGINAL, so the avatar
                    // file is kept at full size.
                    com.bumptech.glide.request.FutureTarget<File> fileFutureTarget = com.bumptech.glide.Glide.with(helper.activity).load(headimgurl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    File cacheFile = fileFutureTarget.get();
                    // The object key is built before the upload and sent as headimgurl, so the
                    // bind screen receives the uploaded path, not the QQ URL.
                    final String headPath = CommonUtils.buildPlayerHeadPath();
                    OssUploader uploader = new OssUploader(helper.activity);
                    uploader.progressListener = new OssUploader.ProgressListener() {
                        @Override
                        public void onProgress(int progress) {
                            // Only the 100 callback moves on; lower progress values do nothing.
                            if (progress == 100) {
                                Intent intent = new Intent(helper.activity, BindPhoneActivity.class);
                                intent.putExtra("openId", helper.openId);
                                intent.putExtra("openType", 2);
                                intent.putExtra("nickname", nickname);
                                intent.putExtra("headimgurl", headPath);
                                intent.putExtra("sex", sex);
                                helper.startActivity(intent);
                                helper.loadingDialog.dismiss();
                            }

                        }
                    };
                    uploader.upload(headPath, cacheFile.getPath());
                } catch (ExecutionException e) {
                    // Failures are logged and the dialog is dismissed.
                    e.printStackTrace();
                    helper.loadingDialog.dismiss();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    helper.loadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    helper.loadingDialog.dismiss();
                }

            }
        }).start();
    }

    @Override
    public void onError(UiError e) {
        // Both failure callbacks close the dialog first and then show a toast.
        this.helper.loadingDialog.dismiss();
        Toast.makeText(this.helper.activity, "获取用户QQ信息错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        this.helper.loadingDialog.dismiss();
        Toast.makeText(this.helper.activity, "取消获取用户QQ信息", Toast.LENGTH_SHORT).show();
    }

}
