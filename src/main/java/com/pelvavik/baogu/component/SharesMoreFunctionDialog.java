/*
 * Shows a bottom sheet of share and management actions for one company. onCreate copies the
 * company, the thumbnail bytes and URL, the title and the summary from the arguments. initView
 * picks one of three title arrays and a matching FunctionAdapter mode, then one click handler maps
 * the tapped position to an action. The actions are sharing through the WeChat SDK, ShareHelper,
 * QqShareHelper or the Weibo SDK, blocking or unblocking the company through
 * CompanyScreenPresenter, or opening SharesCardDialog. Block changes are reported to
 * ShareActionListener.
 */
package com.pelvavik.baogu.component;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CompanyDetailInfo;
import com.pelvavik.baogu.entity.SharesHolderBean;
import com.pelvavik.baogu.new_activity.SharesMainActivity;
import com.pelvavik.baogu.utils.MyApplication;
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

import app.mvp.base.BaseDialogFragment;
import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.CompanyScreenPresenter;
import app.share.QqShareHelper;
import app.share.ShareHelper;
import app.ui.event.IosThemeTipsDialog;
import app.view.callback.LoadingDialogView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class SharesMoreFunctionDialog extends BaseDialogFragment implements LoadingDialogView {

    public FunctionAdapter adapter;

    public CompanyDetailInfo companyInfo;

    /**
     * thumbData feeds the WeChat, ShareHelper and Weibo shares, while the QQ shares use thumbUrl
     * instead.
     */
    public byte thumbData[];
    public String thumbUrl, title, summary;

    public IosThemeTipsDialog shareDialog;
    /**
     * Told when the company is blocked or unblocked. The share card is shown only while a
     * listener is set, from the hosting SharesMainActivity's holder list.
     */
    public ShareActionListener listener;

    /**
     * The block action casts presenter to CompanyScreenPresenter, which relies on this method
     * returning one.
     */
    @Override
    public AbstractMvpPresenter createPresenter() {
        return new CompanyScreenPresenter(getActivity());
    }

    /**
     * The LoadingDialogView callback is empty, so presenter loading states show nothing in this
     * sheet.
     */
    @Override
    public void toggleLoading(boolean success, String message, String... args) {
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_shares_more_function, container, false);
    }

    @Override
    public void initView(View parent) {
        // function rv
        RecyclerView rv = parent.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // Company id "1" gets a list without the block entry and adapter mode 1. Any other company
        // gets the unblock entry when getIfScreen() is 1 and the block entry otherwise. Case 5
        // treats 1 as "currently blocked".
        if ("1".equals(companyInfo.getCompanyId())) {
            List<String> titles = Arrays.asList(
                    getResources().getStringArray(R.array.dialog_shares_more_function_func_without_block));
            adapter = new FunctionAdapter(titles, 1);
        } else {
            List<String> titles = Arrays.asList(getResources().getStringArray(
                    companyInfo.getIfScreen() == 1 ?
                            R.array.dialog_shares_more_function_func_return :
                            R.array.dialog_shares_more_function_func));
            adapter = new FunctionAdapter(titles, companyInfo.getIfScreen() == 1);
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remaps positions for the shorter list. For company "1" position 5 is the share
                // card, so it becomes 6 and skips the block case. Positions 0–4 mean the same in
                // every list.
                switch ("1".equals(companyInfo.getCompanyId()) && position >= 5 ? position + 1 : position) {
                    case 0:
                        // The app is registered with the WeChat API before any request is sent.
                        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
                        iwxapi.registerApp("YOUR_WECHAT_APP_ID");

                        // miniprogram
                        WXMiniProgramObject object = new WXMiniProgramObject();
                        // The WeChat SDK opens webpageUrl on clients that cannot open the mini
                        // program.
                        object.webpageUrl = "http://m.stockgame.example";
                        object.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                        object.userName = "YOUR_MINI_PROGRAM_ID";
                        // The mini-program path carries the company id, so id 42 gives
                        // "/pages/stock/index?id=42".
                        object.path = String.format(Locale.getDefault(), "/pages/stock/index?id=%s",
                                companyInfo.getCompanyId());

                        WXMediaMessage msg = new WXMediaMessage(object);
                        msg.title = title;
                        msg.description = summary;
                        msg.thumbData = thumbData;

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // A timestamp tags the request so a response can be matched to it.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        // WXSceneSession sends to a chat rather than to a timeline.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        iwxapi.sendReq(req);
                        break;
                    case 1:
                        ShareHelper shareHelper = new ShareHelper(getContext());
                        shareHelper.sharePage(thumbData, 0, companyInfo.getCompanyId(), 1, title, summary);
                        break;
                    case 2:
                        new QqShareHelper(getActivity())
                                .shareMiniProgram(thumbUrl, 0, companyInfo.getCompanyId(), title, summary);
                        break;
                    case 3:
                        new QqShareHelper(getActivity())
                                .shareToQzone(thumbUrl, 0, companyInfo.getCompanyId(), title, summary);
                        break;
                    case 4:
                        Activity activity = getActivity();
                        // AuthInfo takes an app key, a redirect URL and a scope list. registerApp
                        // must run with it before shareMessage.
                        AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY",
                                "http://share.stockgame.example/download",
                                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
                        IWBAPI iwbapi = WBAPIFactory.createWBAPI(activity);
                        iwbapi.registerApp(activity, authInfo);
                        iwbapi.setLoggerEnable(false);

                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                        MediaObject webpageObject = new WebpageObject();
                        // A fresh random identifier is made for each share.
                        webpageObject.identify = UUID.randomUUID().toString();
                        webpageObject.title = title;
                        webpageObject.description = summary;
                        webpageObject.thumbData = thumbData;
                        // Links to the same page path as the WeChat mini program, appended to the
                        // site root.
                        webpageObject.actionUrl = "http://m.stockgame.example"
                                + String.format(Locale.getDefault(), "/pages/stock/index?id=%s",
                                companyInfo.getCompanyId());
                        weiboMessage.mediaObject = webpageObject;
                        iwbapi.shareMessage(weiboMessage, false);
                        break;
                    case 5:
                        // Blocking needs confirmation first. The click returns without dismissing,
                        // and the tips dialog's callbacks finish the work.
                        if (companyInfo.getIfScreen() != 1) {
                            shareDialog = IosThemeTipsDialog.newInstance("");
                            shareDialog.callback = new IosThemeTipsDialog.TipsCallback() {
                                @Override
                                public void onConfirm() {
                                    // On confirm, the tips dialog closes, the presenter is asked
                                    // to block with type 1, the listener hears true, and this
                                    // sheet closes too.
                                    shareDialog.dismiss();
                                    ((CompanyScreenPresenter) presenter)
                                            .loadCompanyScreen(companyInfo.getCompanyId(), 1);
                                    if (listener != null)
                                        listener.onBlockChanged(true);
                                    dismiss();
                                }

                                @Override
                                public void onCancel() {
                                    shareDialog.dismiss();
                                }
                            };
                            shareDialog.show(getChildFragmentManager(),
                                    IosThemeTipsDialog.class.getSimpleName());
                            // stays open until the tips dialog is answered
                            return;
                        } else {
                            ((CompanyScreenPresenter) presenter)
                                    .loadCompanyScreen(companyInfo.getCompanyId(), 2);
                            // Unblocking uses type 2 with no confirmation. The listener hears
                            // false, and the break leads to the dismiss at the end of the handler.
                            if (listener != null)
                                listener.onBlockChanged(false);
                        }
                        break;
                    case 6:
                        // The share card is offered only with a listener set, and the host is cast
                        // to SharesMainActivity to read its holder list.
                        if (listener != null) {
                            SharesMainActivity host = (SharesMainActivity) getActivity();
                            BaseQuickAdapter holderAdapter = host.holderAdapter;
                            if (holderAdapter != null) {
                                // find the current user among the shareholders
                                SharesHolderBean.SharesHolderInfo myHolderInfo = null;
                                for (SharesHolderBean.SharesHolderInfo holder :
                                        (List<SharesHolderBean.SharesHolderInfo>) holderAdapter.getData()) {
                                    // Rows with an empty memberId are skipped. The first row whose
                                    // id equals MyApplication.imageCacheName wins. With no match
                                    // the holder stays null, and the card shows its fallback
                                    // identity.
                                    if (!TextUtils.isEmpty(holder.getMemberId())
                                            && holder.getMemberId().equals(MyApplication.imageCacheName)) {
                                        myHolderInfo = holder;
                                        break;
                                    }
                                }
                                // The keys "info" and "holder" are the ones
                                // SharesCardDialog.onCreate reads. The card is shown on the host's
                                // fragment manager, so it does not belong to this sheet, which is
                                // dismissed right after.
                                SharesCardDialog cardDialog = new SharesCardDialog();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info", companyInfo);
                                bundle.putSerializable("holder", myHolderInfo);
                                cardDialog.setArguments(bundle);
                                cardDialog.show(host.getSupportFragmentManager(),
                                        SharesCardDialog.class.getSimpleName());
                            }
                        }
                        break;
                    // Any other position shows a toast and returns before the dismiss, leaving the
                    // sheet open.
                    default:
                        ToastUtils.show("没写");
                        return;
                }
                // Reached by cases 0–6 except the block confirmation, so each of these closes the
                // sheet.
                SharesMoreFunctionDialog.this.dismiss();
            }
        });
        rv.setAdapter(adapter);

        parent.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharesMoreFunctionDialog.this.dismiss();
            }
        });
    }

    /**
     * Makes the window a bottom sheet: full width, content height, anchored to the bottom and
     * transparent behind the layout.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.windowAnimations = R.style.DialogBottomAnimation;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
            }
        }
    }

    /**
     * Fragment onCreate runs before the view is created. initView reads companyInfo without a null
     * check, so the "info" argument must be supplied.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            companyInfo = (CompanyDetailInfo) getArguments().getSerializable("info");
            thumbData = getArguments().getByteArray("thumbData");
            thumbUrl = getArguments().getString("thumbUrl");
            title = getArguments().getString("title");
            summary = getArguments().getString("summary");
        }
    }

    /**
     * The three icon tables differ only at index 5 (shares, block or block_return) and in length.
     */
    public static class FunctionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public boolean blockReturn;
        public int mode = 0;

        public int[] iconsBase;
        public int[] iconsBlock;
        public int[] iconsBlockReturn;

        /**
         * Used for ordinary companies; mode stays 0, and blockReturn picks between the block and
         * unblock tables.
         */
        public FunctionAdapter(@Nullable List<String> data, boolean blockReturn) {
            super(R.layout.item_shares_more_function, data);
            this.blockReturn = blockReturn;
            iconsBase = new int[]{
                    R.mipmap.wechat, R.mipmap.friends_circle,
                    R.mipmap.qq, R.mipmap.qq_zone,
                    R.mipmap.weibo, R.mipmap.shares
            };
            iconsBlock = new int[]{
                    R.mipmap.wechat, R.mipmap.friends_circle,
                    R.mipmap.qq, R.mipmap.qq_zone,
                    R.mipmap.weibo, R.mipmap.block, R.mipmap.shares
            };
            iconsBlockReturn = new int[]{
                    R.mipmap.wechat, R.mipmap.friends_circle,
                    R.mipmap.qq, R.mipmap.qq_zone,
                    R.mipmap.weibo, R.mipmap.block_return, R.mipmap.shares
            };
        }

        /**
         * Used with mode 1 for company "1". blockReturn stays false, and only iconsBase is read.
         */
        public FunctionAdapter(@Nullable List<String> data, int mode) {
            super(R.layout.item_shares_more_function, data);
            this.mode = mode;
            iconsBase = new int[]{
                    R.mipmap.wechat, R.mipmap.friends_circle,
                    R.mipmap.qq, R.mipmap.qq_zone,
                    R.mipmap.weibo, R.mipmap.shares
            };
            iconsBlock = new int[]{
                    R.mipmap.wechat, R.mipmap.friends_circle,
                    R.mipmap.qq, R.mipmap.qq_zone,
                    R.mipmap.weibo, R.mipmap.block, R.mipmap.shares
            };
            iconsBlockReturn = new int[]{
                    R.mipmap.wechat, R.mipmap.friends_circle,
                    R.mipmap.qq, R.mipmap.qq_zone,
                    R.mipmap.weibo, R.mipmap.block_return, R.mipmap.shares
            };

        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);
            int pos = helper.getLayoutPosition();
            int drawableId;
            // For example, in mode 0 with blockReturn true, position 5 gives block_return and
            // position 6 gives shares. In mode 1, position 5 gives shares.
            if (mode == 0) {
                drawableId = blockReturn ? iconsBlockReturn[pos % iconsBlockReturn.length] :
                        iconsBlock[pos % iconsBlock.length];
            } else {
                drawableId = iconsBase[pos % iconsBase.length];
            }
            helper.setImageResource(R.id.iv_icon, drawableId);
        }
    }

    /**
     * onBlockChanged receives true right after a confirmed block request and false right after an
     * unblock request. Both calls come straight after loadCompanyScreen is invoked.
     */
    public interface ShareActionListener {
        void onBlockChanged(boolean result);
    }

}
