/*
 * Binds the members of a collection list: name, a founder mark, the amount of gold each supported,
 * a follow icon and a round avatar. The follow icon is hidden on the current user's own row. On
 * other rows it picks one of three images from ifFollow. Only the follow icon is registered for
 * child clicks.
 */
package com.pelvavik.baogu.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CollectPersonBean;
import com.pelvavik.baogu.utils.MyApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.ImageUtils;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class FollowPersonAdapter extends BaseQuickAdapter<CollectPersonBean, BaseViewHolder> implements LoadMoreModule {

    public FollowPersonAdapter(int layoutResId, @Nullable List<CollectPersonBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.iv_follow);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CollectPersonBean item) {

        helper.setText(R.id.tv_name, item.getMemberName());
        // The founder mark shows only when memberId equals founderId, and memberId must be
        // non-null here.
        helper.setVisible(R.id.iv_create, item.getMemberId().equals(item.getFounderId()));

        CharSequence tvSupport = "支持" + CommonUtils.formatMoney(item.getCollectGold());

        helper.setText(R.id.tv_support_num, tvSupport);

        // Compared against MyApplication.imageCacheName as read at bind time, not a copy cached in
        // the constructor.
        boolean isMe = MyApplication.imageCacheName.equals(item.getMemberId());
        helper.setVisible(R.id.iv_follow, !isMe);

        // ifFollow values 1, 2 and 3 each choose an image. Any other value sets none here, so the
        // icon keeps the resource it already had.
        if (item.getIfFollow() == 1) {
            helper.setImageResource(R.id.iv_follow, R.mipmap.btn_already_follow);
        }
        if (item.getIfFollow() == 2) {
            helper.setImageResource(R.id.iv_follow, R.mipmap.btn_no_follow);
        }
        if (item.getIfFollow() == 3) {
            helper.setImageResource(R.id.iv_follow, R.mipmap.btn_follow_each_other);
        }
        Glide.with(helper.getView(R.id.iv_head_img).getContext())
                .load(ImageUtils.toCdnUrl(item.getMemberImg()))
                .error(R.mipmap.load_error)
                .centerCrop()
                .into((CircleImageView) helper.getView(R.id.iv_head_img));

    }
}
