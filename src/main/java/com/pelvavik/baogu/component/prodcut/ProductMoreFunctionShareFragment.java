/*
 * Shows a five-column grid of share channels inside a parent ProductMoreDialog and, on a tap,
 * sends the product's id, title, summary and thumbnail to the chosen channel. onCreate copies
 * these values from the arguments bundle, createView inflates the titled list layout, and initView
 * wires the back button and the grid. The tapped position alone picks the channel, so positions 0
 * to 4 must line up with the label array and with FunctionAdapter's icon array. After a handled
 * channel the parent dialog is dismissed; the back button pops the parent's child back stack
 * instead.
 */
package com.pelvavik.baogu.component.prodcut;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.sina.weibo.sdk.api.MediaObject;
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

import app.dialog.product.ProductMoreDialog;
import app.mvp.presenter.AbstractMvpPresenter;
import app.share.QqShareHelper;
import app.share.ShareHelper;

import app.ui.base.BaseFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 分享页fragment
 * 包含分享
 * QQ好友
 * QQ空间
 * 微信好友
 * 微博分享
 */

public class ProductMoreFunctionShareFragment extends BaseFragment implements View.OnClickListener {
    /**
     * onCreate fills these product fields and the click handler reads them. They stay null when no
     * arguments were supplied. thumbData (raw bytes) feeds WeChat, ShareHelper and Weibo, while
     * thumbUrl feeds the two QQ paths.
     */
    public String productId;
    public byte[] thumbData;
    public String thumbUrl;
    public String title;
    public String summary;
    public FunctionAdapter adapter;

    public static final int defaultIndex = 0;

    /**
     * 隐藏父对话框
     * 准备销毁父Fragment对象(dialog)
     */
    public static void dismissParent(ProductMoreFunctionShareFragment fragment) {
        // If the fragment is hosted somewhere else, or getParentFragment returns null, the
        // instanceof test fails and nothing happens.
        if (fragment.getParentFragment() instanceof ProductMoreDialog) {
            ((ProductMoreDialog) fragment.getParentFragment()).dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Back pops the dialog's inner back stack, which returns to the previous page without
        // closing the dialog.
        if (v.getId() == R.id.lin_back) {
            if (getParentFragment() instanceof ProductMoreDialog) {
                ((ProductMoreDialog) getParentFragment()).getChildFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        // This screen has no presenter; it calls the share SDKs and helpers directly.
        return null;
    }


    @Override
    public void initView(View fragmentView) {
        fragmentView.findViewById(R.id.lin_back).setOnClickListener(this);
        TextView titleText = fragmentView.findViewById(R.id.tv_title);
        titleText.setText("分享至");
        RecyclerView rv = fragmentView.findViewById(R.id.rv);
        // Five columns hold the five channels in a single row.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // The labels come from this array, and its order must match the switch cases and
        // iconResIds, because all three are indexed by the same position.
        String[] functions = getResources().getStringArray(R.array.dialog_product_more_function_share);
        adapter = new FunctionAdapter(Arrays.asList(functions));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Going by the icon order, the positions are 0 WeChat chat, 1 the ShareHelper path
                // shown with the friends-circle icon, 2 QQ, 3 Qzone and 4 Weibo.
                switch (position){
                    case 0:
                        // The app id is registered with WeChat before sendReq so the request is
                        // accepted under that app.
                        IWXAPI wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
                        wxApi.registerApp("YOUR_WECHAT_APP_ID");

                        // 初始化一个WXMiniProgramObject，填写xcx原始id
                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        miniProgramObj.webpageUrl = "http://m.product-site.example";
                        miniProgramObj.miniprogramType = 0;
                        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                        // The product id goes into the mini program path. For example, productId
                        // "42" gives "/pages/product/article?id=42", and a null id formats as
                        // "id=null".
                        miniProgramObj.path =String.format(Locale.getDefault(), "/pages/product/article?id=%s", productId);            //小程序页面路径
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = title;                    // 小程序消息title
                        msg.description = summary;               // 小程序消息desc
                        msg.thumbData = thumbData;                      // 小程序消息封面图片

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The current time in milliseconds labels the request, and WeChat echoes
                        // it back in its response.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        // WXSceneSession sends to a chat conversation rather than to moments.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        wxApi.sendReq(req);
                        break;
                    case 1:
                        ShareHelper helper = new ShareHelper(getActivity());
                        // The raw thumbnail bytes are handed to ShareHelper together with the
                        // product id, title and summary.
                        helper.sharePage(thumbData, 2, productId,1, title, summary);
                        break;
                    case 2:
                        QqShareHelper qqShareHelper = new QqShareHelper(getActivity());
                        // The QQ helpers take the thumbnail URL rather than bytes.
                        qqShareHelper.shareMiniProgram(thumbUrl, 2, productId, title, summary);
                        break;
                    case 3:
                        QqShareHelper qqShareHelper1 = new QqShareHelper(getActivity());
                        qqShareHelper1.shareToQzone(thumbUrl, 2, productId, title, summary);
                        break;
                    case 4:
                        androidx.fragment.app.FragmentActivity activity = getActivity();
                        // AuthInfo bundles the app key, redirect URL and scopes, and it has to be
                        // registered through registerApp before shareMessage is called.
                        AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY",
                                "http://share.product-site.example/download",
                                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
                        IWBAPI wbApi = WBAPIFactory.createWBAPI(activity);
                        wbApi.registerApp(activity, authInfo);
                        wbApi.setLoggerEnable(false);
                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                        MediaObject webpageObject = new WebpageObject();
                        // A random UUID gives each shared webpage object its own identifier.
                        webpageObject.identify = UUID.randomUUID().toString();
                        webpageObject.title = title;
                        webpageObject.description = summary;
                        webpageObject.thumbData = thumbData;
                        // actionUrl appends the same article path used for the mini program to the
                        // site root, so both channels open the same product.
                        webpageObject.actionUrl = new StringBuilder("http://m.product-site.example")
                                .append(String.format(Locale.getDefault(), "/pages/product/article?id=%s", productId))
                                .toString();
                        weiboMessage.mediaObject = webpageObject;
                        wbApi.shareMessage(weiboMessage, false);
                        break;
                        // Any other position returns before dismissParent, so the dialog stays
                        // open.
                        default:
                            ToastUtils.show("没写");
                            return;
                }
                // Each handled channel closes the whole parent dialog once the share has been
                // handed off.
                dismissParent(ProductMoreFunctionShareFragment.this);
            }
        });
        rv.setAdapter(adapter);
    }

    public static class FunctionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * This order has to mirror the switch positions and the label array.
         */
        public int [] iconResIds = new int[]{
                R.mipmap.wechat,
                R.mipmap.friends_circle,
                R.mipmap.qq,
                R.mipmap.qq_zone,
                R.mipmap.weibo
        };


        public FunctionAdapter(List<String> data) {
            super(R.layout.item_shares_more_function, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);
            //noinspection ConstantConditions
            helper.setImageResource(R.id.iv_icon, iconResIds[helper.getLayoutPosition() % iconResIds.length]);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_fragment_list_with_title, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null, and each share then sends null values.
        if (getArguments() != null) {
            productId = getArguments().getString("productId");
            thumbData = getArguments().getByteArray("thumbData");
            thumbUrl = getArguments().getString("thumbUrl");
            title=getArguments().getString("title");
            summary=getArguments().getString("summary");

        }

    }
}
