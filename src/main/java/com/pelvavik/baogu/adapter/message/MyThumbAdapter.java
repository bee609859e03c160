/*
 * Binds the list of likes the user received, with load-more support. Each row shows the liker's
 * name, avatar and an MM/dd date. A non-empty commentId marks a like on the user's comment, shown
 * quoted and truncated to 23 characters. Otherwise it is a like on a product, shown as a product
 * label whose company name becomes a tappable span handled by MyThumbClickableSpan.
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
import com.pelvavik.baogu.entity.MyThumbBean;

import app.util.CommonUtils;
import app.listeners.message.MyThumbClickableSpan;
import app.common.DateUtils;

import java.util.Locale;

public class MyThumbAdapter extends BaseQuickAdapter<MyThumbBean.MyThumbInfo, BaseViewHolder> implements LoadMoreModule {

    public static final int DEFAULT_TYPE = 0;

    public MyThumbAdapter() {
        super(R.layout.item_my_thumb);
    }

    @Override
    public void convert(BaseViewHolder helper, MyThumbBean.MyThumbInfo item) {
        helper.setText(R.id.tv_name, item.getMemberName())
                .setText(R.id.tv_date, TextUtils.isEmpty(item.getCreateTime()) ? "" : DateUtils.format2(Long.parseLong(item.getCreateTime()), "MM/dd"));
        if (!TextUtils.isEmpty(item.getCommentId())) {
            helper.setText(R.id.tv_reply, "赞了这个评论");
            // A 30-character comment is shown as its first 23 characters plus "...".
            String content = !TextUtils.isEmpty(item.getCommentContent()) && item.getCommentContent().length() > 23 ? item.getCommentContent().substring(0, 23) + "..." : item.getCommentContent();
            helper.setText(R.id.tv_my_content, String.format(Locale.getDefault(), "我：%s", content));
        } else {
            helper.setText(R.id.tv_reply, "赞了这个产品");
            String content = String.format(Locale.getDefault(), "我：%s的[产品]", item.getCompanyName());
            // Plain text is set first so rows without a company name still get the label; the
            // block below replaces it with the linked version.
            helper.setText(R.id.tv_my_content, content);
            if (!TextUtils.isEmpty(item.getCompanyName())) {
                MyThumbClickableSpan clickableSpan = new MyThumbClickableSpan(this, item);
                TextView tvMyContent = helper.getView(R.id.tv_my_content);
                SpannableString spannableString = new SpannableString(content);
                // Offset 2 skips the "我：" prefix, so the span covers only the company name, for
                // example 2 to 6 for a 4-character name.
                spannableString.setSpan(clickableSpan, 2, item.getCompanyName().length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvMyContent.setText(spannableString);
                // LinkMovementMethod is what lets the ClickableSpan receive taps.
                tvMyContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        CommonUtils.loadImageWithOptionalPrefix(item.getMemberHeadImg(), helper.getView(R.id.sdv_head), true);
    }
}
