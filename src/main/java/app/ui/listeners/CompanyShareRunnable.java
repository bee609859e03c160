/*
 * Shares a local image to QQ. It builds share info from shareKey through the host activity and
 * sends only the image path as "imageLocalUrl", with req_type 5.
 */
package app.ui.listeners;

import android.os.Bundle;

import com.pelvavik.baogu.activity.CompanyShareListener;
import com.pelvavik.baogu.entity.OpenShare;

public class CompanyShareRunnable implements Runnable {

    public final CompanyShareListener hostBinding;
    public final String shareKey;

    public CompanyShareRunnable(CompanyShareListener hostBinding, String shareKey) {
        this.hostBinding = hostBinding;
        this.shareKey = shareKey;
    }

    @Override
    public void run() {
        // Unlike CompanyShareCallback, shareKey is passed unchanged, without the CDN prefix.
        OpenShare share = hostBinding.activity.buildShareInfo(shareKey);
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 5);
        bundle.putString("imageLocalUrl", share.getImagePath());

        hostBinding.activity.tencent.shareToQQ((android.app.Activity) hostBinding.activity.context, bundle, null);
    }
}
