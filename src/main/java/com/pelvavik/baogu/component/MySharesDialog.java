/*
 * Bottom sheet dialog that offers five share targets in a five-column grid and sends the share
 * through the chosen platform. onCreate copies the member id, thumbnail bytes, thumbnail URL,
 * title and summary from the fragment arguments. initView builds the grid, and each item click
 * passes those fields to one share method and then dismisses the dialog. WeChat friends and both
 * QQ targets go through helper classes, while the mini program and Weibo shares build their
 * requests here.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share.QqShareHelper;
import app.share.ShareHelper;
import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.base.BaseDialogFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class MySharesDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * All five fields stay null when no arguments were set, and they are passed to the share
     * methods as they are.
     */
    public String memberId;
    public byte[] thumbData;
    public String thumbUrl;
    public String shareTitle;
    public String summary;

    @Override
    public void onStart() {
        super.onStart();

        // Window settings are applied in onStart, when the dialog and its window exist. They pin a
        // full-width, content-high panel to the bottom, with a transparent background and the
        // DialogBottomAnimation style.
        Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                final WindowManager.LayoutParams params = window.getAttributes();
                params.windowAnimations = R.style.DialogBottomAnimation;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        // This dialog uses no presenter.
        return null;
    }

    @Override
    public void initView(View view) {
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        // Five columns match the five icons in FunctionAdapter.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // Labels come from this string array, and their order decides which share method each
        // position runs.
        final String[] functions = getResources().getStringArray(R.array.dialog_product_more_function_share);
        functionAdapter = new FunctionAdapter(Arrays.asList(functions));
        functionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions 0 to 4 must match the order of dialog_product_more_function_share and
                // FunctionAdapter.icons. Any other position shows a toast and returns before dismiss(),
                // so only the handled targets reach that call.
                switch (position) {
                    case 0:
                        shareToWechatMiniApp(thumbData, memberId, shareTitle, summary);
                        break;
                    case 1:
                        shareToWechatFriends(new ShareHelper(getActivity()), thumbData, memberId,
                                1, shareTitle, summary);
                        break;
                    case 2:
                        shareToQQ(new QqShareHelper(getActivity()), thumbUrl, memberId,
                                shareTitle, summary);
                        break;
                    case 3:
                        shareToQzone(new QqShareHelper(getActivity()), thumbUrl, memberId,
                                shareTitle, summary);
                        break;
                    case 4:
                        shareToWeibo(thumbData, memberId, shareTitle, summary);
                        break;
                    default:
                        ToastUtils.show("没写");
                        return;
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(functionAdapter);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_my_shares, container, false);
    }

    @Override
    public void onClick(View v) {

    }

    public FunctionAdapter functionAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match the ones the caller puts in the bundle: memberId, thumbData,
        // thumbUrl, title and summary.
        if (getArguments() != null) {
            memberId = getArguments().getString("memberId");
            thumbData = getArguments().getByteArray("thumbData");
            thumbUrl = getArguments().getString("thumbUrl");
            shareTitle = getArguments().getString("title");
            summary = getArguments().getString("summary");
        }
    }

    private void shareToWechatFriends(ShareHelper mInstance, byte[] thumbData, String memberId, int type, String mTitle, String summary) {
        mInstance.sharePage(thumbData, 1, memberId, type, mTitle, summary);
    }

    private void shareToQzone(QqShareHelper mInstance, String thumbUrl, String memberId, String mTitle, String summary) {
        mInstance.shareToQzone(thumbUrl, 1, memberId, mTitle, summary);
    }

    private void shareToQQ(QqShareHelper mInstance, String thumbUrl, String memberId, String mTitle, String summary) {
        mInstance.shareToQq(thumbUrl, 1, memberId, mTitle, summary);
    }

    /**
     * Builds a WeChat mini program card that points at the player page for memberId, e.g. memberId
     * 42 gives the path /pages/player/player?id=42. webpageUrl is the link used by clients that
     * cannot open mini programs.
     */
    private void shareToWechatMiniApp(byte[] thumbData, String memberId, String title, String summary) {
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://m.site.example";
        // Type 0 selects the released mini program.
        miniProgramObj.miniprogramType = 0;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始id
        miniProgramObj.path = String.format(Locale.getDefault(), "/pages/player/player?id=%s", memberId);
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;// 小程序消息title
        msg.description = summary;// 小程序消息desc
        msg.thumbData = thumbData;// 小程序消息封面图片
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Scene 0 sends the card to a chat rather than to Moments.
        req.scene = 0;
        api.sendReq(req);
    }

    /**
     * Registers with Weibo on each call and shares a web page card. Its link is the site base plus
     * the same player path as the mini program, e.g. memberId 42 gives /pages/player/player?id=42.
     */
    private void shareToWeibo(byte[] thumbData, String memberId, String title, String summary) {
        AuthInfo mAuthInfo = new AuthInfo(getActivity(),
                "YOUR_WEIBO_APP_KEY", "http://share.site.example/download",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        IWBAPI api = WBAPIFactory.createWBAPI(getActivity());
        api.registerApp(getActivity(), mAuthInfo);
        api.setLoggerEnable(false);
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        WebpageObject mediaObject = new WebpageObject();
        // A random UUID gives each shared object a distinct identifier.
        mediaObject.identify = UUID.randomUUID().toString();
        mediaObject.title = title;
        mediaObject.description = summary;
        mediaObject.thumbData = thumbData;
        StringBuilder sb = new StringBuilder("http://m.site.example");
        sb.append(String.format(Locale.getDefault(), "/pages/player/player?id=%s", memberId));
        mediaObject.actionUrl = sb.toString();
        weiboMessage.mediaObject = mediaObject;
        api.shareMessage(weiboMessage, false);
    }

    /**
     * Grid adapter that shows each label with the icon at the same position.
     */
    public static class FunctionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public int[] icons = new int[]{R.mipmap.wechat, R.mipmap.friends_circle, R.mipmap.qq, R.mipmap.qq_zone, R.mipmap.weibo};

        public FunctionAdapter(List<String> data) {
            super(R.layout.item_shares_more_function, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);
            // Indexes by position modulo the icon count, so any extra labels reuse icons in a
            // cycle, e.g. position 6 takes icons[1].
            helper.setImageResource(R.id.iv_icon, icons[helper.getLayoutPosition() % icons.length]);
        }

    }
}
