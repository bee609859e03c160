/*
 * Binds the list of replies the user received, with load-more support. Each row shows the
 * replier's name, avatar, reply text and an MM/dd date. It also shows a line quoting what was
 * replied to: for type 2 the user's own comment, truncated to 23 characters. For any other type it
 * shows a product label, where the company name becomes a tappable span handled by
 * MyReplyClickableSpan.
 */
package com.pelvavik.baogu.adapter.message;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.MyReplyBean;

import app.util.CommonUtils;
import app.listeners.message.MyReplyClickableSpan;
import app.common.DateUtils;

import java.util.Locale;

public class MyReplyAdapter extends BaseQuickAdapter<MyReplyBean.MyReplyInfo, BaseViewHolder> implements LoadMoreModule {

    public static final int DEFAULT_TYPE = 0;

    public MyReplyAdapter() {
        super(R.layout.item_my_reply);
    }

    @Override
    public void convert(BaseViewHolder helper, MyReplyBean.MyReplyInfo item) {
        helper.setText(R.id.tv_name, item.getMemberName())
                .setText(R.id.tv_reply, item.getCommentContent())
                .setText(R.id.tv_date, TextUtils.isEmpty(item.getCreateTime()) ? "" : DateUtils.format2(Long.parseLong(item.getCreateTime()), "MM/dd"));
        if (item.getType() == 2) {
            // Texts longer than 23 characters are cut: a 30-character comment shows its first 23
            // characters followed by "...".
            String content = !TextUtils.isEmpty(item.getParentCommentContent()) && item.getParentCommentContent().length() > 23 ? item.getParentCommentContent().substring(0, 23) + "..." : item.getParentCommentContent();
            helper.setText(R.id.tv_my_content, String.format(Locale.getDefault(), "我：%s", content));
        } else {
            String content = String.format(Locale.getDefault(), "我：%s的[产品]", item.getCompanyName());
            if (!TextUtils.isEmpty(item.getCompanyName())) {
                MyReplyClickableSpan clickableSpan = new MyReplyClickableSpan(this, item);
                TextView tvMyContent = helper.getView(R.id.tv_my_content);
                SpannableString spannableString = new SpannableString(content);
                // The span starts at 2, just past the two-character "我：" prefix, and covers
                // exactly the company name: for a 3-character name it spans 2 to 5.
                spannableString.setSpan(clickableSpan, 2, item.getCompanyName().length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvMyContent.setText(spannableString);
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                tvMyContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // With no company name there is nothing to link, so plain text is shown.
                helper.setText(R.id.tv_my_content, content);
            }
        }
        CommonUtils.loadImageWithOptionalPrefix(item.getMemberHeadImg(), helper.getView(R.id.sdv_head), true);
    }
}
