/*
 * Binds notice rows with a title, a formatted date, an optional rounded banner, and content text
 * in which ${n} placeholders can become tappable links. convert hands the content and its JSON
 * params to buildSpannableContent and shows the returned span string, or the raw content when
 * there is none. Tapping a span opens a product, company, web page or member screen according to
 * the type of the param behind it.
 */
package com.pelvavik.baogu.adapter;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.StaticWebActivity;
import com.pelvavik.baogu.entity.NoticeBean;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

import app.common.DateUtils;
import app.common.ImageUtils;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean.NoticeInfo, BaseViewHolder>
        implements LoadMoreModule {

    /**
     * The param index used for ${0} and ${1}; both placeholders map to the first param.
     */
    public static final int DEFAULT_INDEX = 0;

    public NoticeAdapter() {
        super(R.layout.item_notice);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NoticeBean.NoticeInfo data) {
        // The creation time is parsed as a long and formatted as yyyy/MM/dd, and an empty time
        // gives an empty date. The banner view is hidden when there is no banner URL, though the
        // image load below still runs.
        helper
                .setText(R.id.tv_title, data.getTitle())
                .setText(R.id.tv_date, TextUtils.isEmpty(data.getCreateTime()) ? "" : DateUtils.format2(Long.parseLong(data.getCreateTime()), "yyyy/MM/dd"))
                .setGone(R.id.iv_bg, TextUtils.isEmpty(data.getBanner()));

        Glide.with(helper.itemView.getContext())
                .load(ImageUtils.toCdnUrl(data.getBanner())).placeholder(R.mipmap.stock_image).error(R.mipmap.stock_image)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(getContext().getResources().getDimensionPixelSize(R.dimen.dp_4))))
                .into((ImageView) helper.getView(R.id.iv_bg));
        // A JSON error while building the spans is printed and treated like a null result, so the
        // row falls back to plain content. The early return keeps that plain text from overwriting
        // the spanned text.
        if (!TextUtils.isEmpty(data.getParams())) {
            SpannableString linkSpan = null;
            try {
                linkSpan = buildSpannableContent(data.getContent(), data.getParams());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (linkSpan != null) {
                TextView textView = helper.getView(R.id.tv_content);
                // Without link movement the ClickableSpans would be drawn but would not receive
                // taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                helper.setText(R.id.tv_content, linkSpan);
                return;
            }
        }
        helper.setText(R.id.tv_content, data.getContent());

    }

    public final SpannableString buildSpannableContent(String content, String params) throws JSONException {
        // The params argument must be a JSON object whose "params" key holds the array as a
        // string. If the key is missing, optString gives an empty string, building the array
        // throws JSONException, and convert catches it. An empty array returns null, which also
        // leads to plain content.
        JSONObject jsonObject = new JSONObject(params);
        JSONArray paramList = new JSONArray(jsonObject.optString("params"));
        if (paramList.length() == 0) {
            return null;
        }
        ArrayList<LinkSpanInfo> linkSpanInfos = new ArrayList<>();
        // ${n} placeholders are replaced by the name of the n-th param
        Pattern pattern = Pattern.compile("(\\$\\{)([\\d]+)(\\})");
        Matcher matcher = pattern.matcher(content);
        int wrapReferCount = 0;
        StringBuffer sb = new StringBuffer();

        while (matcher.find()) {
            LinkSpanInfo linkSpanInfo = new LinkSpanInfo();
            String matchGroup = matcher.group(2);
            JSONObject paramInfo = null;
            // Placeholder numbers count from 1 and wrap around the list. With two params, ${0} and
            // ${1} use the first, ${2} uses the second, and ${3} uses the first again.
            int index = CommonUtils.parseIntSafe(matchGroup) > 1 ? CommonUtils.parseIntSafe(matchGroup) - 1 : DEFAULT_INDEX;
            paramInfo = paramList.getJSONObject(index % paramList.length());

            String type = paramInfo.optString("type");
            String value = paramInfo.optString("value");
            String name = paramInfo.optString("name");
            if (type == null || value == null || name == null) {
                continue;
            }

            linkSpanInfo.type = type;
            linkSpanInfo.value = value;
            // wrapReferCount holds the total length change from earlier replacements, shifting
            // this match's start from the original content into the replaced text. For "See ${1}
            // and ${2}" with names "AB" and "CDEF", the first span runs from 4 to 6 and the count
            // becomes -2. The second match, at 13, then starts at 11 and ends at 15 in "See AB and
            // CDEF".
            linkSpanInfo.start = matcher.start() + wrapReferCount;
            linkSpanInfo.end = linkSpanInfo.start + name.length();

            wrapReferCount += name.length() - (matcher.end() - matcher.start());
            linkSpanInfos.add(linkSpanInfo);

            // The name is quoted, so "$" or "\" inside it are inserted literally.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(name));
        }
        // Copies the text after the last placeholder, so content with no placeholders comes
        // through unchanged and gets no spans.
        matcher.appendTail(sb);

        sb.toString();
        SpannableString spanString = new SpannableString(sb.toString());
        // make each substituted name clickable
        for (LinkSpanInfo linkSpanInfo : linkSpanInfos) {
            // Each span covers its substituted name from start up to, but not including, end. With
            // SPAN_EXCLUSIVE_INCLUSIVE, text inserted right at a span's end would join that span.
            spanString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Types 1 to 4 open a screen with the param's value as its extra; any other
                    // type makes the link do nothing when tapped.
                    switch (linkSpanInfo.type) {
                        case "1":
                            getContext().startActivity(new Intent(getContext(), ProductDetailActivity.class).putExtra("productId", linkSpanInfo.value));
                            break;
                        case "2":
                            getContext().startActivity(new Intent(getContext(), SharesMainActivity.class).putExtra("companyId", linkSpanInfo.value));
                            break;
                        case "3":
                            getContext().startActivity(new Intent(getContext(), StaticWebActivity.class).putExtra("jumpAddress", linkSpanInfo.value));
                            break;
                        case "4":
                            getContext().startActivity(new Intent(getContext(), PersonalInformationActivity.class).putExtra("memberId", linkSpanInfo.value));
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Keeps the default link styling from the superclass, then sets the
                    // colorFEDE60 colour and removes the underline.
                    super.updateDrawState(ds);
                    ds.setColor(getContext().getColor(R.color.colorFEDE60));
                    ds.setUnderlineText(false);
                }
            }, linkSpanInfo.start, linkSpanInfo.end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spanString;
    }

    /**
     * Holds one link: start and end are offsets into the replaced text, with end exclusive, and
     * type and value are copied from the matching param to decide what a tap opens.
     */
    public static class LinkSpanInfo {
        public int start;
        public int end;
        public String type;
        public String value;
    }
}
