/*
 * Shares a company page from MagicCircleFragment to the target picked by list position: 0 sends a
 * WeChat mini program card to a chat, 1 sends a WeChat web page to the timeline, 2 and 3 go
 * through QqShareHelper, and 4 posts a web page through the Weibo SDK. Each branch uses the
 * company id stored as a tag on the fragment's company row, the fragment's share title and text,
 * and a thumbnail captured from its head image. After any position, including unknown ones, the
 * share panel is closed.
 */
package app.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.fragment.MagicCircleFragment;
import com.sina.weibo.sdk.api.MediaObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;
import java.util.UUID;

import app.share.QqShareHelper;
import app.util.CommonUtils;
import app.common.ImageUtils;

public class MagicCircleShareListener implements OnItemClickListener {
    public final MagicCircleFragment fragment;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // If the row carries no id tag, companyId stays empty and is still placed into the links.
        String companyId = "";
        Object tag = fragment.rl_company.getTag(R.id.key_company_id);
        if (tag != null) {
            companyId = tag.toString();
        }
        // The thumbnail is captured from the view as it looks now and stored on the fragment, so
        // it is refreshed on every click before any branch reads it.
        fragment.thumbImage = CommonUtils.bitmapToJpegBytes(ImageUtils.captureView(fragment.sdv_head));
        switch (position) {
            case 0:
                // The API object is created and registered on each share; no instance is kept
                // between clicks.
                IWXAPI iwxApi = WXAPIFactory.createWXAPI(fragment.getActivity(), "YOUR_WECHAT_APP_ID", true);
                iwxApi.registerApp("YOUR_WECHAT_APP_ID");

                byte[] shareImageBytes = fragment.thumbImage;
                String shareTitle = fragment.shareTitle;
                String shareDesc = fragment.shareContent;

                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                // 兼容低版本的网页链接
                miniProgramObj.webpageUrl = "http://m.company-site.example";
                // 正式版:0，测试版:1，体验版:2
                miniProgramObj.miniprogramType = 0;
                // 小程序原始id
                miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
                // The company id fills the %s in the mini program page path.
                miniProgramObj.path = String.format(Locale.getDefault(), "/pages/stock/raise?id=%s", companyId);

                WXMediaMessage wxMediaMessage = new WXMediaMessage(miniProgramObj);
                wxMediaMessage.title = shareTitle;
                wxMediaMessage.description = shareDesc;
                wxMediaMessage.thumbData = shareImageBytes;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the request's transaction id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                // transaction字段用于唯一标识一个请求（必传）
                //构造一个唯一标识
                req.message = wxMediaMessage;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // 发送到聊天界面        WXSceneTimeline    发送到朋友圈        WXSceneFavorite  发送到微信收藏
                iwxApi.sendReq(req);
                break;
            case 1:
                IWXAPI iwxApi1 = WXAPIFactory.createWXAPI(fragment.getActivity(), "YOUR_WECHAT_APP_ID", true);
                iwxApi1.registerApp("YOUR_WECHAT_APP_ID");
                byte[] shareImageBytes1 = fragment.thumbImage;
                String shareUrl1 = String.format(Locale.getDefault(), "http://m.company-site.example/pages/stock/raise?id=%s", companyId);
                String shareTitle1 = fragment.shareTitle;
                String shareDesc1 = fragment.shareContent;

                // When the WeChat app is not installed, only a toast is shown and no request is
                // sent.
                boolean isWXAppInstalled = iwxApi1.isWXAppInstalled();

                if (!isWXAppInstalled) {
                    ToastUtils.show(R.string.common_wxApp_not_installed);
                }

                if (isWXAppInstalled) {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = shareUrl1;
                    WXMediaMessage wxMediaMessage1 = new WXMediaMessage(webpage);
                    wxMediaMessage1.title = shareTitle1;
                    wxMediaMessage1.description = shareDesc1;

                    wxMediaMessage1.thumbData = shareImageBytes1;


                    SendMessageToWX.Req req1 = new SendMessageToWX.Req();
                    //transaction字段用于唯一标识一个请求
                    req1.transaction = String.valueOf(System.currentTimeMillis());
                    req1.message = wxMediaMessage1;
                    //发送到朋友圈，用WXSceneTimeline ;收藏则为WXSceneFavorite ; 发送到聊天界面是WXSceneSession
                    req1.scene = SendMessageToWX.Req.WXSceneTimeline;
                    iwxApi1.sendReq(req1);
                }
                break;
            case 2:
                // Positions 2 and 3 each build a new QqShareHelper and pass the same arguments,
                // differing only in which helper method is called.
                new QqShareHelper(fragment.getActivity()).shareMiniProgram(fragment.shareLogoUrl,
                        3, companyId, fragment.shareTitle, fragment.shareContent);
                break;
            case 3:
                new QqShareHelper(fragment.getActivity()).shareToQzone(fragment.shareLogoUrl,
                        3, companyId, fragment.shareTitle, fragment.shareContent);
                break;
            case 4:
                FragmentActivity context = fragment.getActivity();
                // The Weibo API is created and registered with the app key, redirect page and
                // scope list on each share, with SDK logging turned off.
                AuthInfo authInfo = new AuthInfo(context,
                        "YOUR_WEIBO_APP_KEY",
                        "http://share.company-site.example/download",
                        "email,direct_messages_read,direct_messages_write," +
                                "friendships_groups_read,friendships_groups_write," +
                                "statuses_to_me_read,follow_app_official_microblog,invitation_write");
                IWBAPI mWBAPI = WBAPIFactory.createWBAPI(context);
                mWBAPI.registerApp(context, authInfo);
                mWBAPI.setLoggerEnable(false);

                byte[] shareImageBytes2 = fragment.thumbImage;
                String shareUrl2 = String.format(Locale.getDefault(), "http://m.company-site.example/pages/stock/raise?id=%s", companyId);
                String shareTitle2 = fragment.shareTitle;
                String shareDesc2 = fragment.shareContent;

                WeiboMultiMessage message = new WeiboMultiMessage();
                MediaObject media = new WebpageObject();
                // A random UUID gives each shared object a fresh identifier.
                media.identify = UUID.randomUUID().toString();
                media.title = shareTitle2;
                media.description = shareDesc2;
                media.thumbData = shareImageBytes2;
                media.actionUrl = shareUrl2;
                message.mediaObject = media;
                mWBAPI.shareMessage(message, false);
                break;
            default:
                ToastUtils.show("没写");
                break;
        }
        // Runs after every branch, so the share panel closes even when nothing was sent.
        fragment.toggleShareLayout(false);
    }

    public MagicCircleShareListener(MagicCircleFragment fragment) {
        this.fragment = fragment;
    }
}
