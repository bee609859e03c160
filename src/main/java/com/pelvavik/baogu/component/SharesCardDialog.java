/*
 * Builds a full-screen share card for one company. onCreate reads the company and the viewer's
 * shareholder record from the fragment arguments, and onCreateView fills the card views from them.
 * onCreateView also lays out a five-column grid of share targets under the card. Item taps and the
 * close button go to ShareCardItemClick and SharesCardCloseClick, each built with this fragment,
 * so they can reach its public view fields. onStart then makes the window transparent, full-screen
 * and animated.
 */
package com.pelvavik.baogu.component;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CompanyDetailInfo;
import com.pelvavik.baogu.entity.SharesHolderBean;
import com.pelvavik.baogu.utils.MyApplication;

import app.ui.event.ShareCardItemClick;
import app.ui.event.SharesCardCloseClick;
import app.common.DateUtils;
import app.util.CommonUtils;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class SharesCardDialog extends DialogFragment {

    public FunctionAdapter adapter;

    /**
     * The card's root layout. It is public, like the other views, so code holding this fragment
     * can read it. Its background is picked at random in onCreateView.
     */
    public LinearLayout shareView;

    public SimpleDraweeView logoView, headView;

    public TextView guCodeText, companyNameText, playerNameText, holdSharesText,
            dateText, timeText, currentPriceText, priceFloatText, priceFloatRateText;

    public ImageView priceFloatIcon, roleIcon;

    /**
     * Both are set in onCreate from the "info" and "holder" arguments. holderInfo may stay null,
     * which selects the fallback identity in onCreateView.
     */
    public CompanyDetailInfo companyInfo;
    public SharesHolderBean.SharesHolderInfo holderInfo;

    /**
     * Gives two decimals with thousands grouping, so 1234.5 becomes "1,234.50". The same format is
     * used for the holding percent, the price and the change texts.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.dialog_shares_card, container, false);

        // function rv
        RecyclerView rv = parent.findViewById(R.id.rv);
        // Five cells per row. Titles come from the dialog_shares_card array in resource order, and
        // that order decides which icon each gets.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        List<String> titles = Arrays.asList(
                getResources().getStringArray(R.array.dialog_shares_card));
        adapter = new FunctionAdapter(titles);
        adapter.setOnItemClickListener(new ShareCardItemClick(this));
        rv.setAdapter(adapter);

        // share view
        shareView = parent.findViewById(R.id.ll_share_view);
        // Picks bg_share or bg_share2 with equal odds, again on every view creation, so a
        // recreated dialog may switch backgrounds.
        shareView.setBackgroundResource(new int[]{R.mipmap.bg_share, R.mipmap.bg_share2}[new Random().nextInt(2)]);
        logoView = parent.findViewById(R.id.sdv_logo);
        headView = parent.findViewById(R.id.sdv_head);
        guCodeText = parent.findViewById(R.id.tv_gu_code);
        companyNameText = parent.findViewById(R.id.tv_company_name);
        playerNameText = parent.findViewById(R.id.tv_player_name);
        holdSharesText = parent.findViewById(R.id.tv_hold_shares_num);
        priceFloatIcon = parent.findViewById(R.id.iv_price_float);
        roleIcon = parent.findViewById(R.id.iv_role);
        dateText = parent.findViewById(R.id.tv_date);
        timeText = parent.findViewById(R.id.tv_time);
        currentPriceText = parent.findViewById(R.id.tv_current_price);
        priceFloatText = parent.findViewById(R.id.tv_price_float);
        priceFloatRateText = parent.findViewById(R.id.tv_price_float_rate);

        // Without company info, or once the fragment is detached from a context, every card view
        // keeps its layout default and only the grid and close button are wired.
        if (companyInfo != null && getContext() != null) {
            com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = headView.getHierarchy();
            StringBuilder headImg = new StringBuilder();
            Drawable identifyDrawable;
            int identifyColorId;
            // A null holder record means the viewer was not found among the shareholders. The card
            // then gets the grey border, the spiritual-shareholder label, names taken from
            // MyApplication and a dash for the holding.
            if (holderInfo == null) {
                identifyColorId = getContext().getColor(R.color.colorB0BFCC);
                identifyDrawable = getContext().getDrawable(R.mipmap.assets_spiritual_shareholder);
                headImg.append(MyApplication.channelName);
                playerNameText.setText(MyApplication.sourceName);
                holdSharesText.setText("持股 --");
            } else {
                headImg.append(holderInfo.getHeadImg());
                playerNameText.setText(holderInfo.getNickName());
                // The ratio is a fraction: 0.1234 × 100 = 12.34, formatted as "12.34" and followed
                // by a percent sign, since %% prints one literal %.
                holdSharesText.setText(String.format(Locale.getDefault(), "持股 %s%%",
                        decimalFormat.format(holderInfo.getShareholdingRatio() * 100)));
                // Position 1 gets the chairman label, 2 gets the board-member label, and any other
                // value gets the plain shareholder label, each with its own border colour.
                switch (holderInfo.getPosition()) {
                    case 1:
                        identifyColorId = getContext().getColor(R.color.colorFDC10A);
                        identifyDrawable = getContext().getDrawable(R.mipmap.label_chairman);
                        break;
                    case 2:
                        identifyColorId = getContext().getColor(R.color.color6466E9);
                        identifyDrawable = getContext().getDrawable(R.mipmap.label_board_member);
                        break;
                    default:
                        identifyColorId = getContext().getColor(R.color.colorE56790);
                        identifyDrawable = getContext().getDrawable(R.mipmap.share_holder_labl);
                        break;
                }
            }
            roleIcon.setImageDrawable(identifyDrawable);
            // Reuses the hierarchy's rounding params when present, so shape settings from the
            // layout survive and only the border colour and the 2dp width change.
            com.facebook.drawee.generic.RoundingParams roundingParams = hierarchy.getRoundingParams();
            if (roundingParams == null) {
                roundingParams = new com.facebook.drawee.generic.RoundingParams();
            }
            roundingParams.setBorder(identifyColorId,
                    getContext().getResources().getDimensionPixelSize(R.dimen.dp_2));
            hierarchy.setRoundingParams(roundingParams);
            // In the fallback branch the head image source is MyApplication.channelName rather
            // than a holder's image.
            CommonUtils.loadImageWithOptionalPrefix(headImg.toString(), headView, true);
            CommonUtils.loadImageWithOptionalPrefix(companyInfo.getHeadImg(), logoView, true);
            guCodeText.setText(String.format(Locale.getDefault(), "谷票代码：%s", companyInfo.getCode()));
            companyNameText.setText(companyInfo.getName());
            // One Date feeds both texts, so the date and time describe the same instant.
            Date date = new Date();
            dateText.setText(DateUtils.formatDate(date, "yyyy/MM/dd"));
            timeText.setText(DateUtils.formatDate(date, "HH:mm:ss") + "  价格");
            currentPriceText.setText(decimalFormat.format(companyInfo.getCurrentPrice()));
            priceFloatText.setText(decimalFormat.format(companyInfo.getUpDownQuota()));
            // The sign comes from getCurrRatio and the number is printed as an absolute value, so
            // at most one sign appears. For example, a ratio of -0.035 gives "-3.50%". Zero gets
            // no sign.
            priceFloatRateText.setText(String.format(Locale.getDefault(),
                    (companyInfo.getCurrRatio() == 0 ? "" : companyInfo.getCurrRatio() > 0 ? "+" : "-") + "%s%%",
                    decimalFormat.format(Math.abs(companyInfo.getCurrRatio() * 100))));
            // Zero counts as a rise here, so an unchanged price takes the rising colour, while the
            // icon below uses the separate stable image.
            int floatTextColorId;
            if (companyInfo.getCurrRatio() >= 0) {
                floatTextColorId = R.color.colorFF78A6;
            } else {
                floatTextColorId = R.color.color21D09A;
            }
            currentPriceText.setTextColor(getContext().getColor(floatTextColorId));
            priceFloatText.setTextColor(getContext().getColor(floatTextColorId));
            priceFloatRateText.setTextColor(getContext().getColor(floatTextColorId));
            int resId;
            // A three-way choice, unlike the colour: 0 gives rank_stable, above 0 gives rank_up
            // and below 0 gives rank_down.
            if (companyInfo.getCurrRatio() == 0) {
                resId = R.mipmap.rank_stable;
            } else if (companyInfo.getCurrRatio() > 0) {
                resId = R.mipmap.rank_up;
            } else {
                resId = R.mipmap.rank_down;
            }
            priceFloatIcon.setImageResource(resId);
        }

        parent.findViewById(R.id.btn_dismiss).setOnClickListener(new SharesCardCloseClick(this));

        return parent;
    }

    /**
     * Runs each time the fragment starts. The transparent background lets the card's own
     * background show, and MATCH_PARENT in both directions makes the dialog fill the screen,
     * entering with DialogBottomAnimation.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.windowAnimations = R.style.DialogBottomAnimation;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        }
    }

    /**
     * Fragment onCreate runs before onCreateView, so these fields are set by the time the card is
     * filled. Without arguments both stay null and the card is left unfilled.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            companyInfo = (CompanyDetailInfo) getArguments().getSerializable("info");
            holderInfo = (SharesHolderBean.SharesHolderInfo) getArguments().getSerializable("holder");
        }
    }

    /**
     * Grid cells for the share targets. Icons are fixed in this order and taken by layout
     * position, so the title array must list targets in the same order.
     */
    public static class FunctionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public int[] icons;

        public FunctionAdapter(@Nullable List<String> data) {
            super(R.layout.item_shares_more_function, data);
            icons = new int[]{
                    R.mipmap.wechat, R.mipmap.friends_circle,
                    R.mipmap.qq, R.mipmap.qq_zone,
                    R.mipmap.weibo
            };
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);
            int pos = helper.getLayoutPosition();
            // The modulo keeps the index in range when there are more than five titles; position 6
            // would reuse icons[1].
            helper.setImageResource(R.id.iv_icon, icons[pos % icons.length]);
        }
    }
}
