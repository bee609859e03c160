/*
 * Handles a tap in the share card's target list. It captures the card view as a bitmap, saves it
 * as an image file, and sends that file to the target chosen by position. Positions 0 and 1 go
 * through the WeChat SDK to a chat or the timeline, 2 and 3 use QqShareHelper for QQ and Qzone,
 * and 4 posts text plus the image through the Weibo SDK. After any of positions 0 to 4 the card
 * dialog is closed, even when the app is missing or the file was not found; an unknown position
 * only shows a toast.
 */
package app.ui.event;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.SharesCardDialog;
import com.pelvavik.baogu.entity.CompanyDetailInfo;
import com.sina.weibo.sdk.api.MultiImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.ImageUtils;
import app.share.QqShareHelper;
import app.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;

public class ShareCardItemClick implements OnItemClickListener {
    public final SharesCardDialog sharesCardDialog;

    public ShareCardItemClick(SharesCardDialog sharesCardDialog1) {
        sharesCardDialog = sharesCardDialog1;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The file name is "share" plus a random number from 0 to 99999; a Math.random() value of
        // 0.123456 gives "share12345".
        String savePath = "share" + ((int) (Math.random() * 100000));
        // Capture and save run for every position, the default included, before the target is
        // known; each share then reads the file at imagePath.
        Bitmap shareBitmap = ImageUtils.captureView(sharesCardDialog.shareView);
        String imagePath = ImageUtils.saveBitmap(shareBitmap, savePath);

        switch (position) {
            case 0:
                // Each tap creates a new WeChat API object and registers the app id before
                // checking whether WeChat is installed.
                IWXAPI api = WXAPIFactory.createWXAPI(sharesCardDialog.getContext(), "YOUR_WECHAT_APP_ID", true);
                api.registerApp("YOUR_WECHAT_APP_ID");

                // If WeChat is missing, the user gets a toast and nothing is sent, but the dialog
                // still closes after the switch.
                boolean isInstalled = api.isWXAppInstalled();
                if (!isInstalled){
                    ToastUtils.show(R.string.common_wxApp_not_installed);
                }

                if (isInstalled){
                    // A missing file leaves the switch before any message is built, so the dialog
                    // still closes.
                    if (!CommonUtils.fileExists(imagePath))
                    {
                        System.out.println("图片不存在");
                        break;
                    }
                    WXImageObject imgObj = new WXImageObject();
                    imgObj.setImagePath(imagePath);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    //设置缩略图
                    Bitmap bmp = BitmapFactory.decodeFile(imagePath);
                    // The thumbnail is a 100 by 100 scaled copy. The full decoded bitmap is
                    // recycled once the thumbnail is set, since it is not used again.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
                    msg.setThumbImage(thumbBmp);
                    bmp.recycle();
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds serves as the transaction id that WeChat
                    // sends back with its response.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = 0;//好友会话

                    api.sendReq(req);
                }
                break;
            case 1:
                // Same steps as position 0, with its own API object; only the scene differs.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(sharesCardDialog.getContext(), "YOUR_WECHAT_APP_ID", true);
                msgApi.registerApp("YOUR_WECHAT_APP_ID");

                boolean hasInstalled = msgApi.isWXAppInstalled();
                if (!hasInstalled){
                    ToastUtils.show(R.string.common_wxApp_not_installed);
                }

                if (hasInstalled){
                    if (!CommonUtils.fileExists(imagePath))
                    {
                        System.out.println("图片不存在");
                        break;
                    }
                    WXImageObject imgObj = new WXImageObject();
                    imgObj.setImagePath(imagePath);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    //设置缩略图
                    Bitmap bmp = BitmapFactory.decodeFile(imagePath);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
                    msg.setThumbImage(thumbBmp);
                    bmp.recycle();
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;//添加到朋友圈

                    msgApi.sendReq(req);
                }
                break;
            case 2:
                QqShareHelper qqShareHelper = new QqShareHelper(sharesCardDialog.getActivity());
                // When QQ is missing, nothing is sent here, but the dialog still closes.
                if (qqShareHelper.isQqInstalled()){
                    Bundle params = new Bundle();
                    // The share reads the saved file by its local path, and the app name comes
                    // from the app_name string.
                    params.putString( "imageLocalUrl", imagePath );
                    params.putString( "appName", qqShareHelper.activity.getResources().getString(R.string.app_name) );
                    params.putInt("req_type", 5);
                    params.putInt("cflag", 2);

                    // The helper's own ShareListener receives QQ's result.
                    qqShareHelper.tencent.shareToQQ( qqShareHelper.activity, params, qqShareHelper.new ShareListener());
                }

                break;
            case 3:
                QqShareHelper qqShareHelper2 = new QqShareHelper(sharesCardDialog.getActivity());
                // companyInfo must be set on the dialog for this position and for position 4,
                // because its name and id are read with no null check.
                CompanyDetailInfo company  = sharesCardDialog.companyInfo;

                if (qqShareHelper2.isQqInstalled()){
                    Bundle params = new Bundle();
                    params.putInt( "req_type", 1 );
                    // The title and target link are built from the company's name and id, and the
                    // saved image is the only entry in imageUrl.
                    params.putString( "title",  "入谷“" + company.getName() + "”做谷东吧~" );
                    params.putString( "summary", "" );
                    params.putString("targetUrl", "http://m.app.example/pages/stock/index?id=" + company.getCompanyId() );
                    ArrayList<String> imgs = new ArrayList<>();
                    imgs.add(imagePath);
                    params.putStringArrayList("imageUrl", imgs );
                    Bundle hulian = new Bundle();
                    hulian.putString("hulian_extra_scene","");
                    hulian.putString("hulian_call_back","");
                    params.putBundle("extMap",hulian);
                    qqShareHelper2.tencent.shareToQzone( qqShareHelper2.activity, params, qqShareHelper2.new ShareListener() );
                }
                break;
            case 4:
                // The Weibo app key, redirect address and scope list are registered on every tap,
                // before any message is built.
                AuthInfo weiboAuthInfo = new AuthInfo(sharesCardDialog.getActivity(), "YOUR_WEIBO_APP_KEY",
                        "http://share.app.example/download",
                        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
                IWBAPI mWBAPI = WBAPIFactory.createWBAPI(sharesCardDialog.getActivity());
                mWBAPI.registerApp(sharesCardDialog.getActivity(), weiboAuthInfo);
                mWBAPI.setLoggerEnable(false);

                // The text uses the same wording as the Qzone title.
                String text = "入谷“" + sharesCardDialog.companyInfo.getName() + "”做谷东吧~";
                ArrayList<Uri> imageList = new ArrayList<>();

                WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
                TextObject textObject = new TextObject();
                textObject.text = text;
                weiboMultiMessage.textObject = textObject;

                if (!CommonUtils.fileExists(imagePath))
                {
                    System.out.println("图片不存在");
                }

                // The image is passed as a file URI in a one-entry list.
                MultiImageObject multiImageObject = new MultiImageObject();
                Uri uri = Uri.fromFile(new File(imagePath));
                imageList.add(uri);
                multiImageObject.imageList = imageList;
                weiboMultiMessage.multiImageObject = multiImageObject;

                mWBAPI.shareMessage(weiboMultiMessage, true);
                break;
            default:
                // An unknown position shows a toast and returns before the dismiss, so the card
                // stays open.
                ToastUtils.show("没写");
                return;
        }
        sharesCardDialog.dismiss();
    }
}
