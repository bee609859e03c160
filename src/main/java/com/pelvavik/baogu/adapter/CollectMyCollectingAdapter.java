/*
 * Binds each CollectCompanyBean to a row showing the logo, name, raised amount, collection start
 * time, overlapping shareholder avatars and participant count. It also gives the iv_go_on_support
 * button a CollectMyCollectingClickListener built from this adapter and the row's bean. The
 * BaseQuickAdapter base calls convert for each bound position. The avatar container is emptied on
 * each bind before being refilled.
 */
package com.pelvavik.baogu.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CollectCompanyBean;

import app.util.CommonUtils;
import app.ui.adapter.CollectCompanyCallback;
import app.ui.adapter.CollectMyCollectingClickListener;
import app.common.DateUtils;
import app.common.ImageUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

public class CollectMyCollectingAdapter extends BaseQuickAdapter<CollectCompanyBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Public and not assigned in this class. The click listener receives this adapter, so it can
     * read this field.
     */
    public CollectCompanyCallback collectListener;

    public CollectMyCollectingAdapter(int layoutResId, List<CollectCompanyBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CollectCompanyBean bean) {
        Glide.with(helper.itemView.getContext()).load(ImageUtils.toCdnUrl(bean.getHeadImg()))
                .apply(new RequestOptions().transform(new CenterCrop(),
                        new RoundedCorners(CommonUtils.dpToPx(getContext(),20))))
                .placeholder(R.mipmap.stock_image)
                .into((ImageView) helper.getView(R.id.company_image));
        helper.setText(R.id.tv_name, bean.getName());
        helper.setText(R.id.tv_recruitmentGold, "已募集：" + CommonUtils.formatMoney(bean.getRecruitmentGold()));
        // Writes the collection start time into tv_surplusCollectTime. startCollectTime is parsed
        // with Long.parseLong and formatted by formatDateTime, so a null or non-numeric value
        // throws.
        TextView mTvBeListedTime = helper.getView(R.id.tv_surplusCollectTime);
        mTvBeListedTime.setText(new StringBuilder("开始时间：")
                .append(DateUtils.formatDateTime(Long.parseLong(bean.getStartCollectTime()))).toString());
        //动态生成头像
        ((RelativeLayout) helper.getView(R.id.rl_support_image)).removeAllViews();
        // Expects a non-null list. Each URL becomes its own inflated image view inside the
        // container emptied just above.
        for (int i = 0; i < bean.getShareHolderHeadImg().size(); i++) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.simple_image_collect_list,
                    null, false);
            SimpleDraweeView ivHead = inflate.findViewById(R.id.holder_head_image);
            Glide.with(getContext()).load(ImageUtils.toCdnUrl(bean.getShareHolderHeadImg().get(i)))
                    .error(R.mipmap.placeholder_player_head)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(CommonUtils.dpToPx(getContext(), 11))))
                    .into(ivHead);
            ViewGroup parent = (ViewGroup) ivHead.getParent();
            // Removing the view from its inflated parent is required before addView, because
            // Android refuses to add a view that already has a parent.
            parent.removeView(ivHead);
            ((RelativeLayout) helper.getView(R.id.rl_support_image)).addView(ivHead);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ivHead.getLayoutParams();
            // Each avatar moves 15 dp further right than the previous one. For example, if dpToPx
            // returns 45, indexes 0, 1 and 2 sit at 0, 45 and 90 px.
            marginLayoutParams.leftMargin = CommonUtils.dpToPx(getContext(), 15) * i;
            ivHead.setLayoutParams(marginLayoutParams);
        }
        helper.setText(R.id.tv_collect_num_left,
                Html.fromHtml(new StringBuilder("<font color='#FDC10A'>")
                .append(bean.getCollectNumber())
                .append("人</font>参与募集")
                .toString()));
        // A new listener replaces the previous one on every bind, so a recycled row always acts on
        // the bean it currently shows.
        helper.getView(R.id.iv_go_on_support).setOnClickListener(new CollectMyCollectingClickListener(this, bean));
    }

    public void setOwnItemChildClickListener(OnItemChildClickListener listener) {
        super.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter,
                                         View view, int position) {

            }
        });
    }
}
