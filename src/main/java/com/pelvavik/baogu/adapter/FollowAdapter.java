/*
 * Binds rows of followed users from FansInfo items: nickname, declaration or a fallback text,
 * avatar, and a follow-status button. It matches FansAdapter row for row, except that the current
 * user is detected by followId instead of fansId. The status button and the row are registered as
 * child-click views, so taps reach the item-child click listener.
 */
package com.pelvavik.baogu.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.FansInfo;
import com.pelvavik.baogu.utils.MyApplication;

import app.util.CommonUtils;

import java.util.List;

public class FollowAdapter extends BaseQuickAdapter<FansInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * Copied from MyApplication.imageCacheName when the adapter is built, so later changes to that
     * field are not seen. It must be non-null for convert.
     */
    public String currentUserId;

    public FollowAdapter(int layoutResId, @Nullable List<FansInfo> data) {
        super(layoutResId, data);
        currentUserId = MyApplication.imageCacheName;
        addChildClickViewIds(R.id.tv_status, R.id.rl_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FansInfo item) {
        helper.setText(R.id.tv_nickname, item.getNickName())
                .setText(R.id.tv_declaration, TextUtils.isEmpty(item.getDeclaration()) ? "这个人很懒，什么也没留下~" : item.getDeclaration());
        CommonUtils.loadPlayerImage(item.getHead(), (SimpleDraweeView) helper.getView(R.id.iv_head_img));
        TextView tvStatus = (TextView) helper.getView(R.id.tv_status);
        if (currentUserId.equals(item.getFollowId())) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            // There are three outcomes: isFollow 1 with isFans 1 gives 互相关注, and isFollow 1 alone
            // gives 已关注. Any other isFollow gives 关注 with the unfollowed style.
            if (item.getIsFollow() == 1) {
                tvStatus.setText(item.getIsFans() == 1 ? "互相关注" : "已关注");
                tvStatus.setTextColor(Color.parseColor("#FFA1926B"));
                tvStatus.setBackgroundResource(R.drawable.bg_follow_true);
            } else {
                tvStatus.setText("关注");
                tvStatus.setTextColor(Color.parseColor("#FF1D2023"));
                tvStatus.setBackgroundResource(R.drawable.bg_follow_false);
            }
        }
    }
}
