/*
 * Shares web pages into the chat app through its open SDK. The constructor creates and registers
 * an IWXAPI for the given Context. Both share methods first check that the app is installed, and
 * when it isn't they show a toast and do nothing. shareWebPage loads a 150-pixel thumbnail with
 * Glide and sends the request only once the image arrives. sharePage builds the page URL from a
 * type code and sends at once, using thumbnail bytes the caller supplies.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.OpenShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;

public class ShareHelper {

    public IWXAPI api;
    public Context context;

    public ShareHelper(Context context) {
        this.context = context;
        // The true flag asks the SDK to check the app's signature.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }



    public void shareWebPage(final OpenShare openShare) {
        // Returns silently after isWxAppInstalled has shown its toast.
        if (!isWxAppInstalled()) return;

        final WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = openShare.getWebUrl();
        final WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = openShare.getTitle();
         msg.description = openShare.getDescription();

        RequestBuilder<Bitmap> bitmap = Glide.with(context).asBitmap();

        bitmap.load("http://cdn.images.example/" + openShare.getImagePath() + "?x-oss-process=image/resize,l_150/format,webp");
        // The request is sent only inside onResourceReady, so nothing is shared if the thumbnail
        // never loads.
        bitmap.into(new SimpleTarget<Bitmap>(150, 150) {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                msg.setThumbImage(resource);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the transaction id for this request.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = openShare.getScene();
                api.sendReq(req);
            }
            });
    }

    /**
     * Shows a toast whenever the app is missing, so callers only need to return on false.
     */
    public final boolean isWxAppInstalled() {
        boolean wxAppInstalled = api.isWXAppInstalled();
        if (!wxAppInstalled)
            ToastUtils.show(R.string.common_wxApp_not_installed);
        return wxAppInstalled;
    }

    /**
     * 分享网页到微信
     *
     * @param bitmap      缩略图数据
     * @param type        页面类型：0-/pages/stock/index,1-/pages/player/home,3-/pages/stock/raise,其他-/pages/product/article
     * @param undulates   页面参数id
     * @param scene       要分享到的场景，SendMessageToWX.Req.WXSceneSession(分享到聊天界面)，SendMessageToWX.Req.WXSceneTimeline(分享到朋友圈),SendMessageToWX.Req.WXSceneFavorite(分享到收藏)
     * @param title       标题
     * @param description 描述信息
     */
    public void sharePage(byte[] bitmap, int type, String undulates, int scene, String title, String description) {
        if (!isWxAppInstalled()) return;
        StringBuilder builder = new StringBuilder("http://m.share.example");
        String page;
        // Types 0, 1 and 3 map to fixed paths, and 2 or any other value falls through to the
        // article page. For example, type 3 with id 42 appends "/pages/stock/raise?id=42" to the
        // base URL.
        switch (type) {
            case 0:
                page = "/pages/stock/index?id=" + undulates;
                break;
            case 1:
                page = "/pages/player/home?id=" + undulates;
                break;
            case 3:
                page = "/pages/stock/raise?id=" + undulates;
                break;
            default:
                // %s turns a null id into the text "null", just as the concatenation in the cases
                // above does.
                page = String.format(Locale.getDefault(), "/pages/product/article?id=%s", undulates);
        }
        builder.append(page);
        final WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = builder.toString();
        final WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = description;
        // The caller must supply already encoded thumbnail bytes, because no loading or resizing
        // happens here.
        msg.thumbData = bitmap;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
