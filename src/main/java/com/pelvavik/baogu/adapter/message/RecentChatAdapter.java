package com.pelvavik.baogu.adapter.message;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SendMessageBean;
import com.pelvavik.baogu.entity.chat.ChatUserInfo;
import com.pelvavik.baogu.entity.chat.RecentChatInfo;

import app.util.CommonUtils;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversation list rows. userInfos holds fetched profiles keyed by chat target.
 */
public class RecentChatAdapter extends BaseQuickAdapter<RecentChatInfo, BaseViewHolder> {
    public Gson jsonParser = new Gson();
    public ArrayMap<String, ChatUserInfo> userInfos = new ArrayMap<>();

    public RecentChatAdapter() {
        super(R.layout.item_recent_chat);
    }

    @Override
    public void convert(BaseViewHolder helper, RecentChatInfo item) {
        helper.setText(R.id.tv_count, String.valueOf(item.getUnReadMessageCount()));
        String time = item.getCreateDate();
        SimpleDateFormat format2 = new SimpleDateFormat("MM-dd", Locale.getDefault());
        Date date = null;
        try {
            // createDate is parsed as "yyyy/MM/dd HH:mm:ss" and shown as "MM-dd". On a
            // ParseException the date stays null and tv_date gets null text.
            date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String dateStr = null;
        if (date != null) {
            dateStr = format2.format(date);
        }
        helper.setText(R.id.tv_date, dateStr)
                .setVisible(R.id.tv_count, item.getUnReadMessageCount() > 0);
        SendMessageBean bean = jsonParser.fromJson(item.getContent(), SendMessageBean.class);
        if (bean != null) {
            String type = bean.getType();
            // "image" messages preview as a fixed label. Unknown types leave the previous preview
            // text.
            switch (type) {
                case "txt":
                    helper.setText(R.id.tv_recent_content, bean.getContent());
                    break;
                case "image":
                    helper.setText(R.id.tv_recent_content, "[图片]");
                    break;
            }
        }
        // A cached profile takes precedence over the row's own fields. Without one, an empty
        // nickname falls back to the raw chat target id.
        ChatUserInfo info = userInfos.get(item.getChatTarget());
        String head;
        if (info != null) {
            helper.setText(R.id.tv_name, info.getNickName());
            head = info.getHeadUrl();
        } else {
            helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getNickName()) ? item.getChatTarget() : item.getNickName());
            head = item.getHeadUrl();
        }

        CommonUtils.loadImageWithOptionalPrefix(head, helper.getView(R.id.sdv_head), true);
    }
}
