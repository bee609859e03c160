/*
 * Displays one collect company, taken from the Serializable "info" argument or from setCompany:
 * avatar, name, gold raised, remaining or supporter count, overlapping shareholder avatars and a
 * state-specific image. refreshView redraws all of it from the company field and, in state 3,
 * replaces any running countdown with a CollectCountDownTimer that reports back through listener
 * when time runs out. The timer is cancelled when the view is destroyed or the company changes.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CollectCompanyBean;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

import app.common.DateUtils;
import app.common.ImageUtils;
import app.presenter.ShareUserPresenter;
import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.base.BaseFragment;
import app.util.CommonUtils;

import java.util.Locale;

public class CompanyCollectInfoFragment extends BaseFragment {

    public Context context;
    public CollectCompanyBean company;
    public SimpleDraweeView headImage;
    public TextView nameView, collectNumView, timeView, goldView;
    public RelativeLayout supportImageContainer;
    public ImageView supportImageView;
    /**
     * Only one countdown runs at a time; refreshView and setCompany cancel the previous one before
     * it is replaced or dropped.
     */
    public CountDownTimer timer;
    public CollectActionListener listener;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new ShareUserPresenter(getActivity());
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_company_collect_information, container, false);
    }

    @Override
    public void initView(View rootView) {
        headImage = rootView.findViewById(R.id.sdv_head);
        nameView = rootView.findViewById(R.id.tv_name);
        collectNumView = rootView.findViewById(R.id.tv_collect_num_left);
        timeView = rootView.findViewById(R.id.tv_surplusCollectTime);
        goldView = rootView.findViewById(R.id.tv_recruitmentGold);
        supportImageContainer = rootView.findViewById(R.id.rl_support_image);
        supportImageView = rootView.findViewById(R.id.iv_support);
        supportImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Support is offered only while the company is in state 3, the state that runs the
                // countdown.
                if (company != null && company.getState() == 3 && listener != null) {
                    listener.onSupport(company.getId());
                }
            }
        });
        context = getContext();
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only state 5, the one shown with the success image, opens the shares screen,
                // passing the company id.
                if (company != null && company.getState() == 5) {
                    Intent intent = new Intent(getActivity(), SharesMainActivity.class);
                    intent.putExtra("companyId", company.getId());
                    startActivity(intent);
                }
            }
        });
        refreshView();
    }

    /**
     * Requires initView to have bound the views and context, since every write below dereferences
     * them; does nothing when company is null.
     */
    public final void refreshView() {
        if (company != null) {
            CommonUtils.loadImageWithOptionalPrefix(company.getHeadImg(), headImage, true);
            nameView.setText(company.getName());
            goldView.setText(String.format(Locale.getDefault(), "已募集：%s", CommonUtils.formatMoney(company.getRecruitmentGold())));
            // Example: recruitmentNum 10 and collectNumber 7 shows 3 still needed; at 10 of 10 or
            // more, the supporter count is shown instead.
            if (company.getRecruitmentNum() > company.getCollectNumber()) {
                collectNumView.setText(Html.fromHtml("还差<font color='#FDC10A'>" + (company.getRecruitmentNum() - company.getCollectNumber()) + "人</font>募集成功"));
            } else {
                collectNumView.setText(Html.fromHtml("<font color='#FDC10A'>" + company.getCollectNumber() + "名</font>用户已支持啦"));
            }
            // Clearing first keeps repeated refreshes from stacking duplicate avatars.
            supportImageContainer.removeAllViews();
            if (company.getShareHolderHeadImg() != null && company.getShareHolderHeadImg().size() > 0) {
                for (int i = 0; i < company.getShareHolderHeadImg().size(); i++) {
                    // Each avatar is inflated from its own layout, then detached from that root so
                    // it can join the shared container.
                    View root = LayoutInflater.from(context).inflate(R.layout.simple_image_collect_list, null, false);
                    // This local shadows the headImage field, so the field's image and click
                    // listener are untouched here.
                    SimpleDraweeView headImage = root.findViewById(R.id.holder_head_image);
                    Glide.with(context)
                            .load(ImageUtils.toCdnUrl(company.getShareHolderHeadImg().get(i)))
                            .placeholder(R.mipmap.placeholder_player_head)
                            .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(CommonUtils.dpToPx(context, 11.0F))))
                            .into(headImage);
                    ((ViewGroup)headImage.getParent()).removeView(headImage);
                    supportImageContainer.addView(headImage);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) headImage.getLayoutParams();
                    // Each avatar sits 15dp further right than the previous one, so they overlap;
                    // the third (i = 2) starts at 30dp.
                    layoutParams.leftMargin = i * CommonUtils.dpToPx(context, 15.0F);
                    headImage.setLayoutParams(layoutParams);
                }
            }
            // States other than 3, 4 and 5 leave this at 0, and setImageResource(0) leaves the
            // ImageView with no image.
            int supportRes = 0;
            switch (company.getState()) {
                case 3:
                    supportRes = R.mipmap.collect_company_support;
                    collectNumView.setVisibility(View.VISIBLE);
                    if (timer != null) {
                        timer.cancel();
                    }
                    // Duration is the countdown deadline minus the current time; a deadline
                    // already passed gives zero or less, and the timer then finishes at once and
                    // reports the final state.
                    timer = new CollectCountDownTimer(this, company.getCollectTimeCountDown() - System.currentTimeMillis(), 1000L, timeView);
                    timer.start();
                    break;
                case 4:
                    supportRes = R.mipmap.collect_company_failure;
                    collectNumView.setVisibility(View.VISIBLE);
                    // createSharesTime must parse as a long, or parseLong throws
                    // NumberFormatException.
                    timeView.setText(String.format(Locale.getDefault(), "结束时间：%s", DateUtils.format2(Long.parseLong(company.getCreateSharesTime()), "yyyy/MM/dd HH:mm:ss")));
                    break;
                case 5:
                    supportRes = R.mipmap.collect_company_successful;
                    collectNumView.setVisibility(View.INVISIBLE);
                    timeView.setText(String.format(Locale.getDefault(), "结束时间：%s", DateUtils.format2(Long.parseLong(company.getCreateSharesTime()), "yyyy/MM/dd HH:mm:ss")));
                    break;
            }
            supportImageView.setImageResource(supportRes);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            company = (CollectCompanyBean) getArguments().getSerializable("info");
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so it no longer ticks into timeView or reports to the listener after
        // the view is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    /**
     * Swaps the company and redraws; the old timer is cancelled first so it cannot report for the
     * previous company. Call only after initView.
     */
    public void setCompany(CollectCompanyBean company) {
        this.company = company;
        if (timer != null) {
            timer.cancel();
        }
        refreshView();
    }

    /**
     * The host gets onSupport on a tap of the support image in state 3, and onCollectFinished with
     * 4 or 5 when the countdown ends.
     */
    public interface CollectActionListener {
        void onSupport(String companyId);
        void onCollectFinished(String companyId, int state);
    }
}
