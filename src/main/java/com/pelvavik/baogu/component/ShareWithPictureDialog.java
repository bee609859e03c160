/*
 * Builds a bottom-sheet dialog showing a company share card with the logo, the code, the current
 * date and time, the price figures coloured by the sign of the rise or fall, and the shareholder's
 * avatar, role and holding. The constructor fills in every view from the Company, the Shareholder
 * (which may be null) and the global player info. It then hands each clickable area to a listener
 * class that receives this dialog. The static shareToPlatform method turns the card view into an
 * image file, dismisses the dialog and branches on the clicked id to share that image.
 * toggleBlocked posts a block or unblock request chosen by the company's current state, and both
 * static methods assume the public listener fields hold the CompanyShareListener or
 * CompanyBlockCallback types they cast to.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.CompanyActivity;
import com.pelvavik.baogu.activity.CompanyShareListener;
import com.pelvavik.baogu.activity.CompanyActivity.CompanyBlockCallback;
import com.pelvavik.baogu.entity.Company;
import com.pelvavik.baogu.entity.PlayerInfo;
import com.pelvavik.baogu.entity.Shareholder;
import com.pelvavik.baogu.utils.MyApplication;
import com.sina.weibo.sdk.api.MultiImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import app.ui.listeners.CompanyFirstTabTask;
import app.ui.listeners.CompanySecondTabTask;
import app.ui.listeners.CompanyShareCallback;
import app.ui.listeners.CompanyShareRunnable;
import app.ui.event.ScrollToBottomRunnable;
import app.ui.event.ShareDialogDismissClick;
import app.ui.event.ShareDialogHideClick;
import app.ui.event.ShareDialogToggleClick;
import app.ui.event.ShareFriendsClickListener;
import app.ui.event.ShareQqClickListener;
import app.ui.event.ShareQqZoneClickListener;
import app.ui.event.ShareWeiboClickListener;
import app.ui.event.ShareShieldClickListener;
import app.ui.event.ShareWxClickListener;
import app.oss.OssUploader;
import app.common.ImageUtils;
import app.util.CommonUtils;

import okhttp3.Callback;
import okhttp3.FormBody;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * 分享的dialog
 */

public class ShareWithPictureDialog extends Dialog {

    /**
     * 分享平台的回调
     */
    public PictureShareListener shareListener;

    /**
     * 屏蔽操作的回调
     */
    public BlockListener blockListener;

    /**
     * 绑定的图片分享的界面
     */
    public LinearLayout shareView;

    /**
     * 绑定上下文
     */
    public Context context;

    /**
     * Scroll View 对象
     */
    public ScrollView scrollView;

    /**
     * 空白区域的布局
     */
    public LinearLayout emptyLayout;

    /**
     * 公司的logo头像
     */
    public SimpleDraweeView headImage;

    /**
     * 谷票代码
     */
    public TextView guCodeText;

    /**
     * 年月日日期
     */
    public TextView dateYmdText;

    /**
     * 几时几分
     */
    public TextView dateHmmText;

    /**
     * 现价
     */
    public TextView currentPriceText;

    /**
     * 涨跌幅度
     */
    public TextView upDownPriceText;

    /**
     * 涨跌幅百分比
     */
    public TextView changeText;

    /**
     * 公司名称
     */
    public TextView companyNameText;

    /**
     * 屏蔽的图标
     */
    public ImageView shieldIcon;

    /**
     * 玩家的头像
     */
    public CircleImageView headCircleImage;

    /**
     * 玩家的角色
     */
    public ImageView roleIcon;

    /**
     * 玩家的姓名
     */
    public TextView playerNameText;

    /**
     * 涨跌的图标
     */
    public ImageView raiseOrDownIcon;

    /**
     * 玩家的持股比例
     */
    public TextView holdSharesText;
    /**
     * 屏蔽的布局
     */
    public LinearLayout shieldLayout;

    /**
     * 屏蔽的文字
     */
    public TextView shieldText;

    /**
     * 持股的数据对象
     */
    public Shareholder shareholder;

    /**
     * 公司的对象
     */
    public Company company;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param company 公司对象
     * @param shareholder 玩家持股信息对象
     */
    public ShareWithPictureDialog(Context context, Company company, Shareholder shareholder) {
        super(context, R.style.MyDialogStyle);
        // Only an ifBlocked value of exactly 1 counts as blocked, and that state switches the
        // shield row to its cancel wording further down.
        boolean blocked = (company.getIfBlocked() == 1);
        this.context = context;
        this.shareholder = shareholder;
        this.company = company;

        setContentView(R.layout.dialog_company_share);
        scrollView = (ScrollView)findViewById(R.id.sv_share_dialog);
        setCanceledOnTouchOutside(true);

        // 随机创建背景图片
        shareView = (LinearLayout)findViewById(R.id.ll_share_view);
        Random random = new Random();
        // nextInt(2) returns 0 or 1, which matches the two entries of the images array, so each
        // card randomly gets one of the two backgrounds.
        int index = random.nextInt(2);
        int[] images = new int[] {R.mipmap.bg_share, R.mipmap.bg_share2};
        shareView.setBackgroundResource(images[index]);
        emptyLayout = (LinearLayout)findViewById(R.id.rl_empty);

        headImage = (SimpleDraweeView)findViewById(R.id.company_head_image);
        guCodeText = (TextView)findViewById(R.id.tv_gu_code);
        dateYmdText = (TextView)findViewById(R.id.date_ymd);
        dateHmmText = (TextView)findViewById(R.id.date_hmm);
        currentPriceText = (TextView)findViewById(R.id.tv_current_price);
        upDownPriceText = (TextView)findViewById(R.id.up_and_down_price);
        changeText = (TextView)findViewById(R.id.tv_chg);
        companyNameText = (TextView) findViewById(R.id.tv_company_name);
        shieldIcon = (ImageView) findViewById(R.id.iv_shield);
        headCircleImage = (CircleImageView) findViewById(R.id.iv_image_head);
        roleIcon = (ImageView) findViewById(R.id.iv_role);
        playerNameText = (TextView) findViewById(R.id.tv_player_name);
        raiseOrDownIcon = (ImageView) findViewById(R.id.iv_raise_or_down);
        holdSharesText = (TextView) findViewById(R.id.tv_hold_shares_num);
        shieldLayout = (LinearLayout) findViewById(R.id.ll_share_shield);
        shieldText = (TextView) findViewById(R.id.tv_shield);

        // 设置公司头像\名称等
        CommonUtils.loadPlayerImage(company.getHeadAddress(), headImage);
        guCodeText.setText("谷票代码：" + company.getSharesCode());


        // 获取当前日期
        Date date = new Date();

        // Both formats read the same Date object, so the day and the time on the card always
        // match; they use the device's default locale and time zone.
        SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = sdfYMD.format(date);
        SimpleDateFormat sdfHms = new SimpleDateFormat("HH:mm:ss");
        String currentTime = sdfHms.format(date);

        // The dashes in yyyy-MM-dd are replaced with slashes for display, and the time line is
        // followed by a price label.
        dateYmdText.setText(currentDate.replace("-", "/"));
        dateHmmText.setText(currentTime + " 价格");

        // 设置公司当前的股价相关数据
        if (company.getCurrentPrice() > 999.99) {
            // getDimensionPixelSize has already converted the dimension to pixels, so the size is
            // set in COMPLEX_UNIT_PX to avoid scaling it a second time.
            currentPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimensionPixelSize(R.dimen.sp_28));
        }
        currentPriceText.setText(CommonUtils.formatMoney(company.getCurrentPrice()));
        upDownPriceText.setText(CommonUtils.formatMoney(company.getRiseFall()));
        // The percentage is formatted without a sign; each branch below adds its own prefix.
        String ratio = CommonUtils.formatMoney(company.getRiseFallPercent()) + "%";
        companyNameText.setText(company.getName());

        // A positive rise or fall gets the up icon, a "+" prefix and the colorFF78A6 colour. A
        // negative one gets the down icon, a "-" prefix and color21D09A. Zero gets the balance
        // icon with no prefix, but keeps colorFF78A6.
        if (company.getRiseFall() > 0) {
            raiseOrDownIcon.setImageResource(R.mipmap.company_share_up);
            changeText.setText("+" + ratio);
            currentPriceText.setTextColor(this.context.getResources().getColor(R.color.colorFF78A6));
            upDownPriceText.setTextColor(this.context.getResources().getColor(R.color.colorFF78A6));
            changeText.setTextColor(this.context.getResources().getColor(R.color.colorFF78A6));
        } else if (company.getRiseFall() < 0) {
            raiseOrDownIcon.setImageResource(R.mipmap.company_share_down);
            changeText.setText("-" + ratio);
            currentPriceText.setTextColor(this.context.getResources().getColor(R.color.color21D09A));
            upDownPriceText.setTextColor(this.context.getResources().getColor(R.color.color21D09A));
            changeText.setTextColor(this.context.getResources().getColor(R.color.color21D09A));
        } else {
            raiseOrDownIcon.setImageResource(R.mipmap.company_share_balance);
            changeText.setText(ratio);
            currentPriceText.setTextColor(this.context.getResources().getColor(R.color.colorFF78A6));
            upDownPriceText.setTextColor(this.context.getResources().getColor(R.color.colorFF78A6));
            changeText.setTextColor(this.context.getResources().getColor(R.color.colorFF78A6));
        }

        // 设置玩家的持股信息

        String imagePath = (shareholder == null ? MyApplication.channelName : shareholder.getHeadAddress());
        // The application context is used for Glide, and if the CDN URL fails to load, the
        // placeholder head image is shown.
        Glide
            .with(this.context.getApplicationContext())
            .load(ImageUtils.toCdnUrl(imagePath))
            .error(R.mipmap.placeholder_player_head)
            .into(headCircleImage);
        headCircleImage.setBorderOverlay(true);
        // The 2dp border is the default; a null shareholder narrows it to 1dp in the branch below.
        headCircleImage.setBorderWidth(CommonUtils.dpToPx(this.context, 2));

        // With no shareholder the card shows a grey border, the assets_spiritual_shareholder label
        // and "--" in place of a percentage. Otherwise careerId 3, 1 and 2 each pick their own
        // border colour and label, any other value falls back to colorE56790 with the shareholder
        // label, and every case shows getShareNmber formatted as a percentage.
        if (shareholder == null) {
            headCircleImage.setBorderWidth(CommonUtils.dpToPx(this.context, 1));
            headCircleImage.setBorderColor(this.context.getResources().getColor(R.color.colorB0BFCC));
            roleIcon.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.assets_spiritual_shareholder));
            holdSharesText.setText("持股 --");
        } else {
            if (shareholder.getCareerId() == 3) {
                headCircleImage.setBorderColor(this.context.getResources().getColor(R.color.color95B723));
                roleIcon.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.staff_lable));
                holdSharesText.setText("持股 " + CommonUtils.formatMoney(shareholder.getShareNmber()) + "%");
            } else if (shareholder.getCareerId() == 1) {
                headCircleImage.setBorderColor(this.context.getResources().getColor(R.color.colorFDC10A));
                roleIcon.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.label_chairman));
                holdSharesText.setText("持股 " + CommonUtils.formatMoney(shareholder.getShareNmber()) + "%");
            } else if (shareholder.getCareerId() == 2) {
                headCircleImage.setBorderColor(this.context.getResources().getColor(R.color.color6466E9));
                roleIcon.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.board_members_labl));
                holdSharesText.setText("持股 " + CommonUtils.formatMoney(shareholder.getShareNmber()) + "%");
            } else {
                headCircleImage.setBorderColor(this.context.getResources().getColor(R.color.colorE56790));
                roleIcon.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.share_holder_labl));
                holdSharesText.setText("持股 " + CommonUtils.formatMoney(shareholder.getShareNmber()) + "%");
            }
        }

        PlayerInfo playerInfo = MyApplication.playerInfo;
        // When playerInfo is null the name view keeps its text from the layout.
        if (playerInfo != null) {
            playerNameText.setText(playerInfo.getNickName());
        }

        // 加载公司头像
        CommonUtils.loadPlayerImage(company.getHeadAddress(), headImage);

        // 已屏蔽时显示取消屏蔽
        if (blocked) {
            shieldIcon.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.icon_cancel_shield));
            shieldText.setText("取消屏蔽");
        }


        // Each listener receives this dialog; ShareWxClickListener and the others can reach
        // shareListener and the static methods through that reference.
        findViewById(R.id.share_wx).setOnClickListener(new ShareWxClickListener(ShareWithPictureDialog.this));
        findViewById(R.id.share_friends).setOnClickListener(new ShareFriendsClickListener(ShareWithPictureDialog.this));
        findViewById(R.id.share_qq).setOnClickListener(new ShareQqClickListener(ShareWithPictureDialog.this));
        findViewById(R.id.share_qq_zone).setOnClickListener(new ShareQqZoneClickListener(ShareWithPictureDialog.this));
        findViewById(R.id.share_weibo).setOnClickListener(new ShareWeiboClickListener(ShareWithPictureDialog.this));
        findViewById(R.id.share_cancel).setOnClickListener(new ShareDialogDismissClick(ShareWithPictureDialog.this));
        // The empty area above the card and the card header get their own hide and toggle
        // listeners, separate from the cancel button.
        emptyLayout.setOnClickListener(new ShareDialogHideClick(ShareWithPictureDialog.this));
        findViewById(R.id.ll_share_gu).setOnClickListener(new ShareDialogToggleClick(ShareWithPictureDialog.this));
        findViewById(R.id.share_shield).setOnClickListener(new ShareShieldClickListener(ShareWithPictureDialog.this));

        // 底部弹窗
        Window dialogWindow = getWindow();
        // Same bottom-sheet setup as ShareDialog: bottom gravity, slide animation, no decor
        // padding, full width and content height.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.DialogBottomAnimation);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;    //高度
        dialogWindow.setAttributes(lp);

        // Posting defers the scroll to a later turn of the UI thread, after the content view has
        // been laid out, so the scroll range is known when ScrollToBottomRunnable runs.
        scrollView.post(new ScrollToBottomRunnable(ShareWithPictureDialog.this));
    }


    /**
     * 分享到指定平台
     * @param shareWithPictureDialog 当前弹窗
     * @param id 点击的控件id
     */
    public static void shareToPlatform(ShareWithPictureDialog shareWithPictureDialog, int id) {
        // 获取截图
        String imagePath = ImageUtils.saveBitmap(ImageUtils.captureView(shareWithPictureDialog.shareView), "share" + (int)(Math.random() * 100000));
        // The capture happens before dismiss, while shareView is still on screen. The file name
        // ends in a random number from 0 to 99999; for example, Math.random returning 0.12345
        // gives "share12345".
        shareWithPictureDialog.dismiss();

        switch (id) {
            case R.id.share_wx:
                // 好友
                if (shareWithPictureDialog.shareListener != null) {
                    // The cast requires shareListener to be a CompanyShareListener, or it throws
                    // ClassCastException; its activity runs the share task on the UI thread.
                    CompanyShareListener listener = (CompanyShareListener) shareWithPictureDialog.shareListener;
                    listener.activity.runOnUiThread(new CompanyFirstTabTask(listener, imagePath));
                }
            break;
            case R.id.share_friends:
                // 朋友圈
                if (shareWithPictureDialog.shareListener != null) {
                    CompanyShareListener listener = (CompanyShareListener) shareWithPictureDialog.shareListener;
                    listener.activity.runOnUiThread(new CompanySecondTabTask(listener, imagePath));
                }
            break;
            case R.id.share_qq:
                // qq好友
                if (shareWithPictureDialog.shareListener != null) {
                    CompanyShareListener listener = (CompanyShareListener) shareWithPictureDialog.shareListener;
                    listener.activity.runOnUiThread(new CompanyShareRunnable(listener, imagePath));
                }
            break;
            case R.id.share_qq_zone:
                // qq空间，先上传图片
                if (shareWithPictureDialog.shareListener != null) {
                    CompanyShareListener listener = (CompanyShareListener) shareWithPictureDialog.shareListener;
                    OssUploader uploader = new OssUploader(listener.activity.getApplicationContext());
                    // The suffix runs from the last dot, so a path such as "/x/share1.jpg" yields
                    // ".jpg"; the saved path must contain a dot for substring to succeed.
                    String suffix = imagePath.substring(imagePath.lastIndexOf("."));
                    String objectKey = "android/share/" + CommonUtils.createFileName(suffix);
                    uploader.upload(objectKey, imagePath);
                    // The progress callback gets the object key, so it can refer to the uploaded
                    // object once the upload reports back.
                    uploader.progressListener = new CompanyShareCallback(listener, objectKey);
                }
                break;
            case R.id.share_weibo:
                // 微博
                if (shareWithPictureDialog.shareListener != null) {
                    // The Weibo SDK path registers the app with an AuthInfo, turns SDK logging
                    // off, and builds a message with text naming the company plus a one-image list
                    // holding the saved file's URI.
                    CompanyActivity activity = ((CompanyShareListener) shareWithPictureDialog.shareListener).activity;
                    AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "http://share.sample-app.example/download",
                            "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
                    IWBAPI wbApi = WBAPIFactory.createWBAPI(activity);
                    wbApi.registerApp(activity, authInfo);
                    wbApi.setLoggerEnable(false);
                    String text = "入谷“" + activity.company.getName() + "”做谷东吧~";
                    WeiboMultiMessage message = new WeiboMultiMessage();
                    TextObject textObject = new TextObject();
                    textObject.text = text;
                    message.textObject = textObject;
                    // A missing file is only printed to standard output; the share still goes
                    // ahead with that URI.
                    if (!new File(imagePath).exists()) {
                        System.out.println("图片不存在");
                    }
                    MultiImageObject multiImageObject = new MultiImageObject();
                    Uri uri = Uri.fromFile(new File(imagePath));
                    ArrayList<Uri> imageList = new ArrayList<>();
                    imageList.add(uri);
                    multiImageObject.imageList = imageList;
                    message.multiImageObject = multiImageObject;
                    wbApi.shareMessage(message, true);
                }
                break;
            default:
            // Any other id shares nothing, although the screenshot has already been saved and the
            // dialog dismissed.
            break;
        }
    }

    /**
     * 屏蔽公司或取消屏蔽
     * @param shareWithPictureDialog 当前弹窗
     */
    public static void toggleBlocked(ShareWithPictureDialog shareWithPictureDialog) {
        if (shareWithPictureDialog.blockListener != null) {
            // The block state comes from the activity's company, not from this dialog's company
            // field, so a change the activity has made since the dialog opened is respected.
            CompanyBlockCallback listener = (CompanyBlockCallback) shareWithPictureDialog.blockListener;
            // A state of 1 posts to the cancel-block endpoint, and anything else posts to the
            // block endpoint. Both send companyId and playerId as form fields and report back
            // through the activity's shieldCallback.
            if (listener.activity.company.getIfBlocked() == 1) {
                String playerId = MyApplication.imageCacheName;
                CompanyActivity activity = listener.activity;
                int companyId = activity.companyId;
                Callback callback = activity.shieldCallback;
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("companyId", String.valueOf(companyId));
                formBuilder.add("playerId", String.valueOf(playerId));
                CommonUtils.postRequest("http://rest.sample-app.example/service/company/cancelCompanyBlocked", formBuilder.build(), callback);
            } else {
                String playerId = MyApplication.imageCacheName;
                CompanyActivity activity = listener.activity;
                int companyId = activity.companyId;
                Callback callback = activity.shieldCallback;
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("companyId", String.valueOf(companyId));
                formBuilder.add("playerId", String.valueOf(playerId));
                CommonUtils.postRequest("http://rest.sample-app.example/service/company/companyBlocked", formBuilder.build(), callback);
            }
        }
        // The dialog is dismissed whether or not a blockListener was set.
        shareWithPictureDialog.dismiss();
    }

    /**
     * 分享到指定的平台
     */
    public interface PictureShareListener {
    }

    /**
     * 屏蔽公司或取消屏蔽
     */
    public interface BlockListener {
        /**
         * toggleBlocked does not call these methods; it casts blockListener to
         * CompanyBlockCallback and uses its activity.
         */
        void shield(Dialog curDialog);

        void fix(Dialog curDialog, int i, ShareWithPictureDialog shareDialog);
    }

}
