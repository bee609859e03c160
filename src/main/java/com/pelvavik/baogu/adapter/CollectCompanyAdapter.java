/*
 * Binds each CollectCompanyBean to a fundraising row whose look depends on the bean's state. State
 * 3 runs a live countdown, states 4 and 5 show a fixed end time, and each of the three picks its
 * own badge. Besides the logo, name, founder, raised amount and avatar row, convert wires three
 * click listeners that each receive this adapter and the bean. The countdown timer is stored as a
 * tag on its own text view. cancelCountdown reads and cancels that tag at the start of every bind,
 * so a rebound row never keeps a timer from an earlier bean running.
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
import app.ui.adapter.CollectCompanyCountdownTimer;
import app.ui.adapter.CollectCompanyDetailClickListener;
import app.ui.adapter.CollectCompanyFollowClickListener;
import app.ui.adapter.CollectCompanyShareClickListener;
import app.common.DateUtils;
import app.common.ImageUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;
import java.util.Locale;

public class CollectCompanyAdapter extends BaseQuickAdapter<CollectCompanyBean, BaseViewHolder>
        implements LoadMoreModule {

    /**
     * Public and not assigned in this class. The listener and timer helpers receive this adapter,
     * so they can reach it.
     */
    public CollectCompanyCallback collectListener;

    /**
     * The view id tv_surplusCollectTime doubles as the tag key. On a first bind the tag is null,
     * and anything that is not a CollectCompanyCountdownTimer is ignored. The tag is cleared in
     * every case.
     */
    private static void cancelCountdown(View view) {
        Object timer = view.getTag(R.id.tv_surplusCollectTime);
        if (timer instanceof CollectCompanyCountdownTimer) {
            ((CollectCompanyCountdownTimer) timer).cancel();
        }
        view.setTag(R.id.tv_surplusCollectTime, null);
    }

    public CollectCompanyAdapter(int layoutResId, List<CollectCompanyBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CollectCompanyBean bean) {
        // Marks the holder as not recyclable, so RecyclerView will not hand this row's views to
        // another position.
        helper.setIsRecyclable(false);
        Glide.with(helper.itemView.getContext()).load(ImageUtils.toCdnUrl(bean.getHeadImg()))
                .apply(new RequestOptions().transform(new CenterCrop(),
                        new RoundedCorners(CommonUtils.dpToPx(getContext(), 20))))
                .placeholder(R.mipmap.stock_image_crop)
                .into((ImageView) helper.getView(R.id.company_image));
        helper.setText(R.id.tv_name, bean.getName());
        helper.setText(R.id.tv_founder_name, bean.getFounderName());
        helper.setText(R.id.tv_recruitmentGold, "已募集：" + CommonUtils.formatMoney(bean.getRecruitmentGold()));
        // While fewer people have joined than the target, the row shows how many are still
        // missing: a target of 50 with 30 joined gives 20. Once joined reaches or passes the
        // target, it shows the joined count instead.
        helper.setText(R.id.tv_collect_num_left, Html.fromHtml(bean.getRecruitmentNum() > bean.getCollectNumber() ?
                new StringBuilder("还差<font color='#FDC10A'>")
                        .append(bean.getRecruitmentNum() - bean.getCollectNumber())
                        .append("人</font>募集成功")
                        .toString() :
                new StringBuilder("<font color='#FDC10A'>")
                        .append(bean.getCollectNumber())
                        .append("名</font>用户已支持啦")
                        .toString()
        ));
        //动态生成头像
        if (bean.getShareHolderHeadImg() != null && bean.getShareHolderHeadImg().size() > 0) {
            // Each URL is inflated, detached from its inflated parent and added with a left margin
            // of 15 dp times its index. For example, three avatars sit at 0, 15 and 30 dp.
            for (int i = 0; i < bean.getShareHolderHeadImg().size(); i++) {
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.simple_image_collect_list,
                        null, false);
                SimpleDraweeView ivHead = inflate.findViewById(R.id.holder_head_image);
                Glide.with(getContext()).load(ImageUtils.toCdnUrl(bean.getShareHolderHeadImg().get(i)))
                        .error(R.mipmap.placeholder_player_head)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(CommonUtils.dpToPx(getContext(), 11))))
                        .into(ivHead);
                ViewGroup parent = (ViewGroup) ivHead.getParent();
                parent.removeView(ivHead);
                ((RelativeLayout) helper.getView(R.id.rl_support_image)).addView(ivHead);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ivHead.getLayoutParams();
                marginLayoutParams.leftMargin = CommonUtils.dpToPx(getContext(), 15) * i;
                ivHead.setLayoutParams(marginLayoutParams);
            }
        }
        // Stays 0 for any state other than 3, 4 or 5. In that case iv_support is given resource id
        // 0 and shows no badge.
        int backgroundRes = 0;
        // Runs before the switch so that every state path starts from a view with no running
        // timer. Otherwise a timer for an earlier bean would keep ticking on this view.
        cancelCountdown(helper.getView(R.id.tv_surplusCollectTime));
        switch (bean.getState()) {
            case 3://进行中
                backgroundRes = R.mipmap.collect_company_support;
                helper.setVisible(R.id.tv_collect_num_left, true);
                TextView tvSurplusCollectTime = helper.getView(R.id.tv_surplusCollectTime);
                // The remaining time is parsed from a numeric string and used as the total, with a
                // 1000 ms tick. The timer also gets the adapter, the target text view and the
                // holder's current layout position.
                CollectCompanyCountdownTimer timer = new CollectCompanyCountdownTimer(this,
                        Long.parseLong(bean.getSurplusCollectTime()),
                        1000,
                        tvSurplusCollectTime,
                        helper.getLayoutPosition());
                timer.start();
                // Storing the timer on the view lets the next bind's cancelCountdown find it and
                // stop it.
                tvSurplusCollectTime.setTag(R.id.tv_surplusCollectTime, timer);
                break;
            case 4://失败
                backgroundRes = R.mipmap.collect_company_failure;
                helper.setVisible(R.id.tv_collect_num_left, true);
                // Failed and successful rows show createSharesTime as year/month/day with 24-hour
                // time. Only the success path also hides the participant text.
                helper.setText(R.id.tv_surplusCollectTime,
                        String.format(Locale.getDefault(), "结束时间：%s", DateUtils.formatWithPattern(
                                Long.parseLong(bean.getCreateSharesTime()), "yyyy/MM/dd HH:mm:ss"
                        )));
                break;
            case 5://成功
                backgroundRes = R.mipmap.collect_company_successful;
                helper.setVisible(R.id.tv_collect_num_left, false);
                helper.setText(R.id.tv_surplusCollectTime,
                        String.format(Locale.getDefault(), "结束时间：%s", DateUtils.formatWithPattern(
                                Long.parseLong(bean.getCreateSharesTime()), "yyyy/MM/dd HH:mm:ss"
                        )));
                break;
        }
        helper.setImageResource(R.id.iv_support, backgroundRes);
        //支持
        if (bean.getState() == 3) {
            // Only in-progress rows get the detail click on the badge. The other states attach no
            // listener to it here.
            helper.getView(R.id.iv_support).setOnClickListener(new CollectCompanyDetailClickListener(this, bean));
        }
        // The follow and share listeners are attached in every state, each built from this adapter
        // and the row's bean.
        helper.getView(R.id.tv_support_user).setOnClickListener(new CollectCompanyFollowClickListener(this, bean));
        helper.getView(R.id.tv_company_introduce).setOnClickListener(new CollectCompanyShareClickListener(this, bean));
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
