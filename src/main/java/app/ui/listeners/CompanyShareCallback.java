/*
 * Upload progress listener that shares the uploaded image to Qzone once progress reaches 100. The
 * share URL is the CDN base joined with shareKey and passed to the activity's buildShareInfo. The
 * bundle carries the title, summary, target URL and a one-image list.
 */
package app.ui.listeners;

import android.os.Bundle;

import app.oss.OssUploader.ProgressListener;
import com.pelvavik.baogu.activity.CompanyShareListener;
import com.pelvavik.baogu.entity.OpenShare;

import java.util.ArrayList;

public class CompanyShareCallback implements ProgressListener {

    public final CompanyShareListener hostBinding;
    public final String shareKey;

    public CompanyShareCallback(CompanyShareListener hostBinding, String shareKey) {
        this.hostBinding = hostBinding;
        this.shareKey = shareKey;
    }

    @Override
    public void onProgress(int progress) {
        // Every progress update posts a task to the UI thread, and the check for 100 runs there,
        // so the share call always happens on the main thread.
        hostBinding.activity.runOnUiThread(() -> {
            if (progress == 100) {
                OpenShare share = hostBinding.activity.buildShareInfo("http://cdn.sample.example/" + shareKey);

                Bundle bundle = new Bundle();
                ArrayList<String> shareImages = new ArrayList<>();
                shareImages.add(share.getImagePath());

                bundle.putInt("req_type", 1);
                bundle.putString("title", share.getTitle());
                bundle.putString("summary", share.getDescription());
                bundle.putString("targetUrl", share.getWebUrl());
                bundle.putStringArrayList("imageUrl", shareImages);

                // The activity's context is cast to Activity, so it must be one.
                hostBinding.activity.tencent.shareToQzone((android.app.Activity) hostBinding.activity.context, bundle, null);
            }
        });
    }
}
