/*
 * Binds each CollectCompanyBean to a row with logo, name, raised amount, a start-time label,
 * overlapping shareholder avatars and the participant count. The row has no founder line. The
 * BaseQuickAdapter base calls convert for each bound position. convert only reads the bean and
 * sets no click listeners.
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
import app.common.DateUtils;
import app.common.ImageUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

public class CollectMyCollectFailAdapter extends BaseQuickAdapter<CollectCompanyBean, BaseViewHolder> implements LoadMoreModule {

    public CollectMyCollectFailAdapter(int layoutResId, List<CollectCompanyBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CollectCompanyBean bean) {
        // Shows the cropped stock placeholder while Glide loads the logo, which is rounded with a
        // 20 dp radius.
        Glide.with(helper.itemView.getContext()).load(ImageUtils.toCdnUrl(bean.getHeadImg()))
                .apply(new RequestOptions().transform(new CenterCrop(),
                        new RoundedCorners(CommonUtils.dpToPx(getContext(),20))))
                .placeholder(R.mipmap.stock_image_crop)
                .into((ImageView) helper.getView(R.id.company_image));
        helper.setText(R.id.tv_name, bean.getName());
        helper.setText(R.id.tv_recruitmentGold, "已募集：" + CommonUtils.formatMoney(bean.getRecruitmentGold()));
        TextView mTvBeListedTime = helper.getView(R.id.tv_be_listed_time);
        // The time under the start-time label comes from createSharesTime, parsed with
        // Long.parseLong. A null or non-numeric value throws and aborts the bind.
        mTvBeListedTime.setText(new StringBuilder("开始时间：")
                .append(DateUtils.formatDotDateTime(Long.parseLong(bean.getCreateSharesTime()))).toString());
        //动态生成头像
        ((RelativeLayout) helper.getView(R.id.rl_support_image)).removeAllViews();
        // The container was emptied just above, so rebinding a recycled row does not stack
        // avatars. The list must be non-null.
        for (int i = 0; i < bean.getShareHolderHeadImg().size(); i++) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.simple_image_collect_list,
                    null, false);
            SimpleDraweeView ivHead = inflate.findViewById(R.id.holder_head_image);
            Glide.with(getContext()).load(ImageUtils.toCdnUrl(bean.getShareHolderHeadImg().get(i)))
                    .error(R.mipmap.placeholder_player_head)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(CommonUtils.dpToPx(getContext(), 11))))
                    .into(ivHead);
            ViewGroup parent = (ViewGroup) ivHead.getParent();
            // Detached from the inflated parent first, because Android rejects adding a view that
            // already has a parent.
            parent.removeView(ivHead);
            ((RelativeLayout) helper.getView(R.id.rl_support_image)).addView(ivHead);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ivHead.getLayoutParams();
            // The margin is the index times 15 dp. For example, with three avatars the offsets are
            // 0, 15 and 30 dp, so the avatars overlap from left to right.
            marginLayoutParams.leftMargin = CommonUtils.dpToPx(getContext(), 15) * i;
            ivHead.setLayoutParams(marginLayoutParams);
        }
        // Once Html.fromHtml parses the font tag, only the count and its unit are coloured.
        helper.setText(R.id.tv_collect_num_left,
                Html.fromHtml(new StringBuilder("<font color='#FDC10A'>")
                .append(bean.getCollectNumber())
                .append("人</font>参与募集")
                .toString()));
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
