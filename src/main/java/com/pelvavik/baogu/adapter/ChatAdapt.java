/*
 * Renders a chat history in which each PlayerChatInfo row is either a received message (type 2) or
 * a sent one (type 1). It shows one or the other by toggling the receive and send halves of a
 * single view_chat_item layout. For each row, convert compares with the previous message in the
 * adapter's data to decide whether to show a timestamp, loads the matching avatar, and shows text
 * or an image depending on contentType. The caller must set conversation before received rows bind
 * and player before sent rows bind, because the avatar URLs are read from them. Image taps go to
 * ChatPictureClickListener or ChatPictureOpenListener, built with this adapter and the message.
 */
package com.pelvavik.baogu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.ProgressImageView;
import com.pelvavik.baogu.entity.PlayerInfo;

import app.common.DateUtils;
import app.common.ImageUtils;
import app.db.chat.PlayerChatInfo;
import app.db.chat.Player;
import app.ui.adapter.ChatPictureClickListener;
import app.ui.adapter.ChatPictureOpenListener;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;

public class ChatAdapt extends BaseQuickAdapter {

    /**
     * Used for every Glide request and every dp-to-pixel conversion in convert.
     */
    public Context context;
    /**
     * Source of the avatar for received messages, read as conversation.headImage.
     */
    public Player conversation;
    /**
     * Source of the avatar for sent messages, read through getHead().
     */
    public PlayerInfo player;

    public ChatAdapt(Context context, List<PlayerChatInfo> data) {
        super(R.layout.view_chat_item, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        PlayerChatInfo message = (PlayerChatInfo) item;
        RelativeLayout llReceive = (RelativeLayout) helper.getView(R.id.ll_receive);
        RelativeLayout llSend = (RelativeLayout) helper.getView(R.id.ll_send);
        // Only types 2 and 1 are handled. A row with any other type changes no views.
        if (message.type == 2) {
            TextView tvReceiveDate = helper.getView(R.id.tv_receive_date);
            // indexOf finds the first element equal to item, and the timestamp rule compares
            // against the element just before it. The row at index 0 always shows its time.
            if (getData().indexOf(item) > 0) {
                PlayerChatInfo preMessage = (PlayerChatInfo) getData().get(getData().indexOf(item) - 1);
                // The time label is shown only when DateUtils.exceedsMinutes, given the previous
                // date, the current date and 5, returns true. Otherwise the label is hidden.
                if (DateUtils.exceedsMinutes(preMessage.date, message.date, 5)) {
                    tvReceiveDate.setVisibility(View.VISIBLE);
                    tvReceiveDate.setText(DateUtils.formatChatTime(message.date));
                } else {
                    tvReceiveDate.setVisibility(View.GONE);
                }
            } else {
                tvReceiveDate.setVisibility(View.VISIBLE);
                tvReceiveDate.setText(DateUtils.formatChatTime(message.date));
            }

            // Both halves are set on every bind because the view holder may be reused from a row
            // of the other direction.
            llReceive.setVisibility(View.VISIBLE);
            llSend.setVisibility(View.GONE);
            // The avatar is centre-cropped and rounded with an 18 dp radius, and falls back to the
            // placeholder head image on error.
            ImageView ivPlayerHeadImage = helper.getView(R.id.iv_player_head_image);
            ((com.bumptech.glide.RequestBuilder) Glide.with(context).load(ImageUtils.toCdnUrl(conversation.headImage)).error(R.mipmap.placeholder_player_head))
                    .apply(new RequestOptions().transform(new CenterCrop(),
                            new RoundedCorners(CommonUtils.dpToPx(context, 18)))).into(ivPlayerHeadImage);
            SimpleDraweeView ivReceiveImage = helper.getView(R.id.iv_receive_image);
            TextView tvReceiveContent = helper.getView(R.id.tv_receive_content);
            // contentType 1 is text and 2 is an image. The unused view is hidden each time, since
            // a reused holder may have shown it.
            if (message.contentType == 1) {
                tvReceiveContent.setVisibility(View.VISIBLE);
                ivReceiveImage.setVisibility(View.GONE);
                tvReceiveContent.setText(message.textContent);
            } else if (message.contentType == 2) {
                tvReceiveContent.setVisibility(View.GONE);
                ivReceiveImage.setVisibility(View.VISIBLE);
                // Before loading, the image view is sized from the message's width and height,
                // which are treated as dp and converted to pixels. The view therefore takes the
                // size stored in the message rather than the bitmap's.
                ViewGroup.LayoutParams params = ivReceiveImage.getLayoutParams();
                params.width = CommonUtils.dpToPx(context, message.width);
                params.height = CommonUtils.dpToPx(context, message.height);
                ivReceiveImage.setLayoutParams(params);
                ((com.bumptech.glide.RequestBuilder) Glide.with(context).load(ImageUtils.toCdnUrl(message.imagePath))
                        .error(R.mipmap.load_error)).apply(new RequestOptions().transform(new CenterCrop(),
                        new RoundedCorners(CommonUtils.dpToPx(context, 4)))).into(ivReceiveImage);
                // A new click listener is set on every bind, replacing the one from the holder's
                // previous row.
                ivReceiveImage.setOnClickListener(new ChatPictureClickListener(ChatAdapt.this, message));
            }
        } else if (message.type == 1) {
            TextView tvSendDate = helper.getView(R.id.tv_send_date);
            if (getData().indexOf(item) > 0) {
                PlayerChatInfo preMessage = (PlayerChatInfo) getData().get(getData().indexOf(item) - 1);
                if (DateUtils.exceedsMinutes(preMessage.date, message.date, 5)) {
                    tvSendDate.setVisibility(View.VISIBLE);
                    tvSendDate.setText(DateUtils.formatChatTime(message.date));
                } else {
                    tvSendDate.setVisibility(View.GONE);
                }
            } else {
                tvSendDate.setVisibility(View.VISIBLE);
                tvSendDate.setText(DateUtils.formatChatTime(message.date));
            }

            llReceive.setVisibility(View.GONE);
            llSend.setVisibility(View.VISIBLE);
            ImageView ivUserHeadImage = helper.getView(R.id.iv_user_head_image);
            ((com.bumptech.glide.RequestBuilder) Glide.with(context).load(ImageUtils.toCdnUrl(player.getHead())).error(R.mipmap.placeholder_player_head))
                    .apply(new RequestOptions()
                            .transform(new CenterCrop(),
                                    new RoundedCorners(CommonUtils.dpToPx(context, 18)))).into(ivUserHeadImage);

            TextView tvSendContent = helper.getView(R.id.tv_send_content);
            ProgressImageView ivSendImage = helper.getView(R.id.iv_send_image);
            if (message.contentType == 1) {
                tvSendContent.setVisibility(View.VISIBLE);
                ivSendImage.setVisibility(View.GONE);
                tvSendContent.setText(message.textContent);
            } else if (message.contentType == 2) {
                tvSendContent.setVisibility(View.GONE);
                ivSendImage.setVisibility(View.VISIBLE);
                // 添加这个判断是防止图片已经删除
                String loadPath;
                // The local copy is used only when localPath is non-empty and still points to an
                // existing regular file. Otherwise the image is loaded from its CDN URL, which
                // covers a sent image whose local file has been deleted.
                if (!TextUtils.isEmpty(message.localPath)
                        && new File(message.localPath).isFile()) {
                    loadPath = message.localPath;
                } else {
                    loadPath = ImageUtils.toCdnUrl(message.imagePath);
                }
                // A process value of -1 turns the progress overlay off. Any other value, such as
                // 40, enables it and is passed to setProgress.
                if (message.getProcess() == -1) {// 没有进度
                    ivSendImage.setUseProgress(false);
                } else {// 显示进度条
                    ivSendImage.setUseProgress(true);
                    ivSendImage.setProgress(message.getProcess());
                }

                ((com.bumptech.glide.RequestBuilder) Glide.with(context).load(loadPath).error(R.mipmap.load_error))
                        .apply(new RequestOptions().transform(new CenterCrop(),
                                new RoundedCorners(CommonUtils.dpToPx(context, 4)))).into(ivSendImage);
                // Sent images use ChatPictureOpenListener and received images use
                // ChatPictureClickListener. Both get this adapter and the message.
                ivSendImage.setOnClickListener(new ChatPictureOpenListener(ChatAdapt.this, message));
            }
        }
    }
}
