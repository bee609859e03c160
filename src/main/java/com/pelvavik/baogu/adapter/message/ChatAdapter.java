/*
 * Binds chat messages into a list with two layouts: view type 0 uses the own-message layout and
 * type 1 the partner layout. For each row, convert parses the message content as JSON into a
 * SendMessageBean. By its type, the row then shows either emotion-rendered text in a bubble or a
 * fixed-width image on a transparent bubble. Avatars and avatar frames come from the two maps
 * passed to the constructor, looked up per sender. Rows are recycled, so each bind saves or
 * restores the bubble background through a view tag and resets the image size, letting a holder
 * that showed one kind of message show the other.
 */
package com.pelvavik.baogu.adapter.message;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SendMessageBean;
import com.pelvavik.baogu.entity.chat.ChatMessageInfo;
import com.pelvavik.baogu.utils.MyApplication;

import app.util.CommonUtils;
import com.google.gson.Gson;
import app.database.EmotionSpanner;

import java.util.List;

public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatMessageInfo, BaseViewHolder> {
    /**
     * Created on the first bind rather than here, and reused for every later row.
     */
    public EmotionSpanner textParser = null;
    public Gson jsonParser = new Gson();
    /**
     * Avatar URLs: own rows look them up under MyApplication.imageCacheName, partner rows under
     * the message's msgFrom value. headFrameIds is keyed the same way and feeds getAvatarFrameRes.
     */
    public ArrayMap<String, String> headImages;
    public ArrayMap<String, String> headFrameIds;

    public ChatAdapter(List<ChatMessageInfo> list, ArrayMap<String, String> headImages, ArrayMap<String, String> headFrameIds) {
        super(list);
        if (this.headImages == null) {
            this.headImages = new ArrayMap<>();
        }
        // 0: own message, 1: message from the chat partner
        addItemType(0, R.layout.item_my_chat);
        addItemType(1, R.layout.item_other_chat);
        // Registers image taps as child clicks, so the adapter's child-click listener receives
        // them for both layouts.
        addChildClickViewIds(R.id.sdv_image);
        this.headImages = headImages;
        this.headFrameIds = headFrameIds;
    }

    @Override
    public void convert(BaseViewHolder helper, ChatMessageInfo item) {
        if (textParser == null) {
            textParser = new EmotionSpanner(getContext());
        }

        switch (helper.getItemViewType()) {
            case 0:
                CommonUtils.loadImageWithOptionalPrefix(headImages.get(MyApplication.imageCacheName), (SimpleDraweeView) helper.getView(R.id.sdv_head), true);
                helper.setImageResource(R.id.iv_head_frame, CommonUtils.getAvatarFrameRes(headFrameIds.get(MyApplication.imageCacheName)))
                        .setGone(R.id.tv_timeStamp, TextUtils.isEmpty(item.getTimeStamp()))
                        .setText(R.id.tv_timeStamp, item.getTimeStamp());
                // Gson returns null for null or empty content, and then the row only gets its
                // avatar, frame and timestamp.
                SendMessageBean bean = jsonParser.fromJson(item.getContent(), SendMessageBean.class);
                if (bean != null) {
                    String type = bean.getType();
                    SimpleDraweeView imageView = helper.getView(R.id.sdv_image);
                    // Types other than "txt" and "image" leave the recycled content views as the
                    // previous bind left them.
                    switch (type) {
                        case "txt":
                            // The tag holds the bubble drawable saved by an earlier image bind on
                            // this holder; restoring it keeps text from sitting on the transparent
                            // background.
                            Object bubbleBg = helper.getView(R.id.fl_bg).getTag(R.id.fl_bg);
                            if (bubbleBg != null) helper.getView(R.id.fl_bg).setBackground((Drawable) bubbleBg);
                            helper.setText(R.id.tv_content, textParser.replaceEmotions(bean.getContent()))
                                    .setVisible(R.id.sdv_image, false)
                                    .setVisible(R.id.tv_content, true);
                            // The image view is only made invisible, so it still takes part in
                            // layout; wrap_content drops the fixed size left by an image row.
                            imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                                    , ViewGroup.LayoutParams.WRAP_CONTENT));
                            break;
                        case "image":
                            helper.setVisible(R.id.sdv_image, true)
                                    .setVisible(R.id.tv_content, false);
                            // Images still on local storage are loaded from their file path
                            if (!TextUtils.isEmpty(bean.getContent()) && bean.getContent().startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                                CommonUtils.loadLocalImage(bean.getContent(), imageView);
                            } else {
                                CommonUtils.loadProductImage(bean.getContent(), imageView);
                            }
                            // Saves the bubble background only while the tag is empty, so a second
                            // image bind does not overwrite the saved bubble with the transparent
                            // one set next.
                            if (helper.getView(R.id.fl_bg).getTag(R.id.fl_bg) == null) helper.getView(R.id.fl_bg).setTag(R.id.fl_bg, helper.getView(R.id.fl_bg).getBackground());
                            helper.setBackgroundResource(R.id.fl_bg, R.color.transparent);
                            // Width is fixed to the dp_165 dimension; the height comes from
                            // computeScaledSize given the bean's reported width and height and
                            // that target width.
                            int scaledHeight = CommonUtils.computeScaledSize(bean.getWidth(),
                                    bean.getHeight(),
                                    getContext().getResources().getDimensionPixelSize(R.dimen.dp_165));
                            imageView.setLayoutParams(new FrameLayout.LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.dp_165), scaledHeight));
                            break;
                    }
                }
                break;
            case 1:
                // Partner avatar and frame are looked up by the sender id of this message.
                CommonUtils.loadImageWithOptionalPrefix(headImages.get(item.getMsgFrom()), (SimpleDraweeView) helper.getView(R.id.sdv_head), true);
                helper.setImageResource(R.id.iv_head_frame, CommonUtils.getAvatarFrameRes(headFrameIds.get(item.getMsgFrom())))
                        .setGone(R.id.tv_timeStamp, TextUtils.isEmpty(item.getTimeStamp()))
                        .setText(R.id.tv_timeStamp, item.getTimeStamp());
                bean = jsonParser.fromJson(item.getContent(), SendMessageBean.class);
                if (bean != null) {
                    String type = bean.getType();
                    SimpleDraweeView imageView = helper.getView(R.id.sdv_image);
                    switch (type) {
                        case "txt":
                            helper.setVisible(R.id.sdv_image, false)
                                    .setVisible(R.id.tv_content, true);
                            Object bubbleBg = helper.getView(R.id.fl_bg).getTag(R.id.fl_bg);
                            if (bubbleBg != null) helper.getView(R.id.fl_bg).setBackground((Drawable) bubbleBg);
                            helper.setText(R.id.tv_content, textParser.replaceEmotions(bean.getContent()));
                            imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                                    , ViewGroup.LayoutParams.WRAP_CONTENT));
                            break;
                        case "image":
                            helper.setVisible(R.id.sdv_image, true)
                                    .setVisible(R.id.tv_content, false);
                            // Partner images always go through loadProductImage, with no
                            // local-file branch.
                            CommonUtils.loadProductImage(bean.getContent(), imageView);
                            if (helper.getView(R.id.fl_bg).getTag(R.id.fl_bg) == null) helper.getView(R.id.fl_bg).setTag(R.id.fl_bg, helper.getView(R.id.fl_bg).getBackground());
                            helper.setBackgroundResource(R.id.fl_bg, R.color.transparent);
                            int scaledHeight = CommonUtils.computeScaledSize(bean.getWidth(),
                                    bean.getHeight(),
                                    getContext().getResources().getDimensionPixelSize(R.dimen.dp_165));
                            imageView.setLayoutParams(new FrameLayout.LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.dp_165), scaledHeight));
                            break;
                    }
                }
                break;
        }
    }
}
