/*
 * Completes a third-party login off the main thread. run parses the profile JSON for nickname,
 * gender and avatar URL, downloads the avatar through Glide, and uploads it with OssUploader to a
 * new head path. Once the upload reports 100, the user id, nickname, gender and that path are
 * handed to the view.
 */
package app.presenter;

import java.io.File;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import app.oss.OssUploader;
import app.util.CommonUtils;

public class QqLoginTask implements Runnable {
    public final BasePresenter presenter;
    public final String userId;
    public final Object jsonData;

    public QqLoginTask(BasePresenter presenter, Object jsonData, String userId) {
        this.presenter = presenter;
        this.jsonData = jsonData;
        this.userId = userId;
    }

    @Override
    public void run() {
        File file;
        try {
            JSONObject object = new JSONObject(jsonData.toString());
            final String nickname = object.getString("nickname");
            final String gender = object.getString("gender");
            String figureurl = object.getString("figureurl_qq_2");
            // Integer.MIN_VALUE for both sizes is Glide's original-size marker, so the image is
            // fetched unscaled.
            com.bumptech.glide.request.FutureTarget<File> target = com.bumptech.glide.Glide.with(presenter.getActivity())
                    .load(figureurl)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
            // Blocks until the avatar has been downloaded to a local file
            com.bumptech.glide.request.RequestFutureTarget<File> future = (com.bumptech.glide.request.RequestFutureTarget<File>) target;
            // Because get blocks, run must not be called on the main thread.
            file = future.get();
            final String headPath = CommonUtils.buildPlayerHeadPath();
            OssUploader uploader = new OssUploader(presenter.getActivity());
            uploader.progressListener = new OssUploader.ProgressListener() {
                @Override public void onProgress(int progress) {
                    // Only the final progress report triggers the result; intermediate values are
                    // ignored.
                    if (progress == 100) {
                        presenter.getView().showAccountResult(userId, 2,
                                nickname, gender, headPath);
                    }
                }
            };
            uploader.upload(headPath, file.getPath());
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
