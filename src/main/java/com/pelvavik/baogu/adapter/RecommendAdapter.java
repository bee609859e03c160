/*
 * Binds each recommendation row into one shared item layout, choosing a card by recommendType and
 * by which model is present. Type 1 with a member model gives a player card, type 2 with a company
 * model a stock card, type 3 with a company model a fundraising card, and every other bean a
 * product post card. Each branch shows its own section and hides the other three, because a
 * recycled holder may still show the section of an earlier row kind. The payload overload of
 * onBindViewHolder lets a partial refresh redraw only the like icon and PE text of a product row.
 * LoadMoreModule lets the base adapter page in further rows.
 */
package com.pelvavik.baogu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.AutoPollRecyclerView;
import com.pelvavik.baogu.entity.MainRecommendBean;
import com.pelvavik.baogu.entity.RecommendProductBean;
import com.pelvavik.baogu.entity.RecommendProductLabelBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.support.ListUtils;
import app.ui.adapter.RecommendPersonalInfoClickListener;
import app.ui.adapter.RecommendFollowClickListener;
import app.ui.adapter.RecommendCompanyClickListener;
import app.ui.adapter.RecommendHeadAdapter;
import app.ui.adapter.ShareEntryClickListener;
import app.ui.adapter.ShareBuyClickListener;
import app.ui.adapter.CollectClickListener;
import app.ui.adapter.ProductFollowClickListener;
import app.common.ImageUtils;
import app.common.RoundedCornersTransformation;
import app.common.CircleTransform;
import app.util.CommonUtils;

import java.util.List;
import java.util.Locale;

public class RecommendAdapter extends BaseQuickAdapter<MainRecommendBean, BaseViewHolder> implements LoadMoreModule {

    public RecommendActionCallback callback;

    public interface RecommendActionCallback {

    }

    /**
     * Every row kind inflates this one layout, and convert decides which sections of it are
     * visible.
     */
    public RecommendAdapter(int layoutResId, @Nullable List<MainRecommendBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload the whole row is rebound through the two-argument overload; otherwise
        // only the parts named by the payloads are redrawn.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            MainRecommendBean bean = getItem(position);
            if (null == bean) return;
            RecommendProductBean product = bean.getProductModel();
            // Only product rows have the like and PE views, so rows without a product model are
            // left untouched.
            if (null == product) return;

            for (Object payload : payloads) {
                // The payload goes through String.valueOf, so both the Integer 10000 and the
                // String "10000" select the like case; any other value matches no case and is
                // skipped.
                int payloadInt = CommonUtils.parseIntSafe(String.valueOf(payload));
                switch (payloadInt) {
                    case 10000:
                        //赞
                        holder.setImageResource(R.id.iv_like_icon, product.getThumbsState() == 1 ? R.mipmap.assets_un_like : R.mipmap.assets_like);
                        // With gold 12.36 this gives "12.4 PE"; in a locale that uses a decimal
                        // comma it gives "12,4 PE".
                        String pe = String.format(Locale.getDefault(), "%.1f PE", product.getGold());
                        holder.setText(R.id.tv_pe_num, pe);
                        break;
                }
            }

        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MainRecommendBean bean) {

        // The row view's id is taken from the bean's hashCode, so it changes whenever the holder
        // is rebound to another bean, and beans with equal hash codes give equal ids.
        holder.itemView.setId(bean.hashCode());

        // Player card; the member model must be non-null here, otherwise the bean falls through to
        // the later checks.
        if (bean.getRecommendType() == 1 && bean.getMemberRecommendModel() != null) {
            holder.setGone(R.id.ll_product, true);
            holder.setGone(R.id.ll_recommend_stock, true);
            holder.setGone(R.id.ll_recommend_collect_stock, true);
            holder.setGone(R.id.rl_recommend_player, false);
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) Glide.with(holder.itemView.getContext())
                    .load(ImageUtils.toCdnUrl(bean.getMemberRecommendModel().getMemberHeadImg()))
                    .error(R.mipmap.stock_image))
                    .placeholder(R.mipmap.stock_image))
                    .skipMemoryCache(true))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .transform(new CircleTransform(1, R.color.color61D9F9)))
                    .into((ImageView) holder.getView(R.id.iv_recommend_player_head));
            // The avatar frame drawable is picked from the member's head code and drawn over the
            // round head image loaded above.
            holder.setImageResource(R.id.iv_recommend_player_head_frame, CommonUtils.getAvatarFrameRes(bean.getMemberRecommendModel().getMemberHeadCode()));
            holder.setText(R.id.tv_recommend_player_name, bean.getMemberRecommendModel().getMemberName());
            // A fixed label followed by the member's assets as formatted by formatMoney.
            holder.setText(R.id.tv_recommend_player_market_value, "持谷总值:" + CommonUtils.formatMoney(bean.getMemberRecommendModel().getAssets()));

            // Follow types 1 and 3 show the followed state and type 2 the follow button; any other
            // value leaves the text, colour and background from whatever row this holder showed
            // before.
            if (bean.getMemberRecommendModel().getFollowType() == 1 || bean.getMemberRecommendModel().getFollowType() == 3) {
                holder.setText(R.id.tv_recommend_player_follow, "已关注");
                holder.setTextColor(R.id.tv_recommend_player_follow, getContext().getColor(R.color.colorB0BFCC));
                holder.setBackgroundResource(R.id.tv_recommend_player_follow, R.drawable.bg_corner4_f5f5);
            } else if (bean.getMemberRecommendModel().getFollowType() == 2) {
                holder.setText(R.id.tv_recommend_player_follow, "关注");
                holder.setTextColor(R.id.tv_recommend_player_follow, getContext().getColor(R.color.color1D2023));
                holder.setBackgroundResource(R.id.tv_recommend_player_follow, R.drawable.bg_corner4_ffffffff);
            }
            AutoPollRecyclerView rv_lv_recommend_player_heads = holder.getView(R.id.rv_lv_recommend_player_heads);

            // Three spans with horizontal orientation lay the heads out in three rows that scroll
            // sideways.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, RecyclerView.HORIZONTAL);
            rv_lv_recommend_player_heads.setLayoutManager(layoutManager);

            // A new adapter is built on every bind, so a recycled holder never keeps the head list
            // of an earlier member.
            RecommendHeadAdapter adapter = new RecommendHeadAdapter(holder.itemView.getContext(), bean.getMemberRecommendModel().getHeadList());
            rv_lv_recommend_player_heads.setAdapter(adapter);
            rv_lv_recommend_player_heads.startPolling();
            // Listeners are replaced on each bind, so a recycled view reports the bean now bound
            // to it.
            holder.getView(R.id.rl_recommend_player).setOnClickListener(new RecommendPersonalInfoClickListener(this, holder, bean));
            holder.getView(R.id.tv_recommend_player_follow).setOnClickListener(new RecommendFollowClickListener(this, bean, holder));
        } else if (bean.getRecommendType() == 2 && bean.getCompanyDetailModel() != null) {
            holder.setGone(R.id.ll_product, true);
            holder.setGone(R.id.ll_recommend_stock, false);
            holder.setGone(R.id.ll_recommend_collect_stock, true);
            holder.setGone(R.id.rl_recommend_player, true);
            CommonUtils.loadImageWithOptionalPrefix(bean.getCompanyDetailModel().getHeadImg(), holder.getView(R.id.sdv_recommend_stock_head_image), true);
            // A change of exactly zero counts as a rise and gets the rise background; only
            // negative values get the fall background.
            int drawableId = bean.getCompanyDetailModel().getUpDownQuota() >= 0 ? R.mipmap.bg_recommend_stock_raise : R.mipmap.bg_recommend_stock_fall;
            holder.setBackgroundResource(R.id.ll_recommend_stock, drawableId);
            holder.setText(R.id.tv_recommend_stock_name, bean.getCompanyDetailModel().getName());
            holder.setText(R.id.tv_recommend_stock_current_price, CommonUtils.formatMoney(bean.getCompanyDetailModel().getCurrentPrice()));
            // The sign is chosen from currRatio and then prepended to its absolute value. For
            // example, -2.5 gives "-", then formatMoney(2.5), then "%", while 0 gives no sign.
            String upDownQuota = bean.getCompanyDetailModel().getCurrRatio() == 0 ? "" : (bean.getCompanyDetailModel().getCurrRatio() > 0 ? "+" : "-");
            holder.setText(R.id.tv_recommend_stock_raise_pre, new StringBuilder(upDownQuota).append(CommonUtils.formatMoney(Math.abs(bean.getCompanyDetailModel().getCurrRatio()))).append("%").toString());
            // When currRatio is zero there is no sign; otherwise the sign follows upDownQuota: "+"
            // when it is above zero and "-" otherwise.
            upDownQuota = bean.getCompanyDetailModel().getCurrRatio() == 0 ? "" : (bean.getCompanyDetailModel().getUpDownQuota() > 0 ? "+" : "-");
            String finalUpDownQuota = upDownQuota;
            // With a zero ratio the quota is formatted as it is, so a negative quota keeps
            // whatever sign formatMoney prints. Otherwise its absolute value follows the sign just
            // chosen; for example, a ratio of 1.2 with a quota of -0.3 gives "-" and then
            // formatMoney(0.3).
            if (bean.getCompanyDetailModel().getCurrRatio() == 0) {
                finalUpDownQuota = new StringBuilder(finalUpDownQuota).append(CommonUtils.formatMoney(bean.getCompanyDetailModel().getUpDownQuota())).toString();
            } else {
                finalUpDownQuota = bean.getCompanyDetailModel().getUpDownQuota() > 0 ?
                        new StringBuilder(finalUpDownQuota).append(CommonUtils.formatMoney(bean.getCompanyDetailModel().getUpDownQuota())).toString() :
                        new StringBuilder(finalUpDownQuota).append(CommonUtils.formatMoney(Math.abs(bean.getCompanyDetailModel().getUpDownQuota()))).toString();
            }
            holder.setText(R.id.tv_recommend_stock_raise, finalUpDownQuota);
            // The badge colour uses the same zero-counts-as-rise threshold as the card background
            // above.
            int selector = bean.getCompanyDetailModel().getUpDownQuota() >= 0 ? R.drawable.bg_corner4_fff6779c : R.drawable.bg_corner4_21d09a;
            holder.setBackgroundResource(R.id.tv_recommend_stock_raise, selector);
            // The whole stock card, the detail entry and the buy entry each get their own listener
            // bound to this row's bean.
            holder.getView(R.id.ll_recommend_stock).setOnClickListener(new RecommendCompanyClickListener(this, holder, bean));
            holder.getView(R.id.stock_detail).setOnClickListener(new ShareEntryClickListener(this, holder, bean));
            holder.getView(R.id.stock_buy_in).setOnClickListener(new ShareBuyClickListener(this, holder, bean));


        } else {
            // Fundraising card: it shows the founder's round head, the company image, overlapping
            // supporter heads and the number of supporters still needed.
            if (bean.getRecommendType() == 3 && bean.getCompanyDetailModel() != null) {
                holder.setGone(R.id.ll_product, true);
                holder.setGone(R.id.ll_recommend_stock, true);
                holder.setGone(R.id.ll_recommend_collect_stock, false);
                holder.setGone(R.id.rl_recommend_player, true);
                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) Glide.with(holder.itemView.getContext())
                        .load(ImageUtils.toCdnUrl(bean.getCompanyDetailModel().getFounderImg()))
                        .placeholder(R.mipmap.stock_image))
                        .error(R.mipmap.stock_image))
                        .skipMemoryCache(true))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .transform(new CircleTransform(1, R.color.colorff61d9f9)))
                        .into((ImageView) holder.getView(R.id.iv_collect_player_head));
                CommonUtils.loadImageWithOptionalPrefix(bean.getCompanyDetailModel().getHeadImg(), holder.getView(R.id.collect_stock_image), true);
                holder.setText(R.id.tv_collect_stock_name, bean.getCompanyDetailModel().getName());

                ((RelativeLayout) holder.getView(R.id.rl_support_image)).removeAllViews();
                // The container is emptied just before this loop, so a rebind does not stack the
                // images of an earlier row. Each supporter image is inflated, detached from its
                // inflated parent and then added to the container.
                for (int i = 0; i < bean.getCompanyDetailModel().getHeadImgList().size(); i++) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.simple_recommend_collect_head_image_list, null, false);
                    ImageView holder_image = view.findViewById(R.id.holder_head_image);
                    ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) Glide.with(holder.itemView.getContext())
                            .load(ImageUtils.toCdnUrl(bean.getCompanyDetailModel().getHeadImgList().get(i)))
                            .placeholder(R.mipmap.stock_image))
                            .error(R.mipmap.stock_image))
                            .skipMemoryCache(true))
                            .apply(new RequestOptions().transform(new Transformation[]{
                                    new CenterCrop(), new RoundedCorners(CommonUtils.dpToPx(getContext(), 12))}))
                            .into(holder_image);
                    ((ViewGroup) holder_image.getParent()).removeView(holder_image);
                    ((RelativeLayout) holder.getView(R.id.rl_support_image)).addView(holder_image);
                    // The cast works only because the params kept from the inflated layout are
                    // margin params.
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder_image.getLayoutParams();
                    // Each head is moved 16dp further right than the one before: i=0 gives 0, i=1
                    // gives 16dp and i=2 gives 32dp, so the heads overlap in a row.
                    lp.leftMargin = CommonUtils.dpToPx(getContext(), 16) * i;
                    holder_image.setLayoutParams(lp);

                }

                // While the target is above the current count, the shortfall is shown; for
                // example, a target of 50 with 38 current gives 12. Otherwise the current
                // supporter count is shown.
                holder.setText(R.id.tv_collect_last_num, bean.getCompanyDetailModel().getRecruitmentNum() > bean.getCompanyDetailModel().getCurrRecruitmentNum() ?
                        new StringBuilder("还差").append(bean.getCompanyDetailModel().getRecruitmentNum() - bean.getCompanyDetailModel().getCurrRecruitmentNum()).append("人").toString()
                        : (bean.getCompanyDetailModel().getCurrRecruitmentNum() + "名用户已支持啦"));
                holder.getView(R.id.tv_collect_support).setOnClickListener(new CollectClickListener(this, bean));
            } else {

                // Product post card, used for every bean that matched none of the other kinds.
                holder.setGone(R.id.ll_product, false);
                holder.setGone(R.id.ll_recommend_stock, true);
                holder.setGone(R.id.ll_recommend_collect_stock, true);
                holder.setGone(R.id.rl_recommend_player, true);

                //图片圆角
                Context fContext = getContext();
                // An 8dp corner radius converted to pixels for the transformation below, which
                // rounds only the top corners.
                float fRY = CommonUtils.dpToPx(getContext(), 8);


                RoundedCornersTransformation roundedCorners = new RoundedCornersTransformation(fContext, fRY);
                roundedCorners.roundTopLeft = true;
                roundedCorners.roundTopRight = true;
                roundedCorners.roundBottomLeft = false;
                roundedCorners.roundBottomRight = false;

                TextView tv_content = holder.getView(R.id.tv_content);
                // The text overlay is drawn at 60% opacity; the no-image branch sets the same
                // value again.
                tv_content.setAlpha(0.6f);
                SimpleDraweeView sdv_img = holder.getView(R.id.sdv_img);

                // When the product has images, the first image is shown at a width of 165dp and
                // the text overlay is hidden.
                if (bean.getProductModel().getImages() != null && bean.getProductModel().getImages().size() > 0) {
                    holder.setGone(R.id.tv_content, true);

                    // The first sizes entry is expected as width*height; for example, "750*1000"
                    // splits into "750" and "1000". Any part that is not a number makes
                    // Integer.parseInt throw.
                    String size[] = bean.getProductModel().getSizes().get(0).split("\\*");
                    RelativeLayout.LayoutParams layoutParams;
                    if (size.length > 1) {
                        int width = getContext().getResources().getDimensionPixelSize(R.dimen.dp_165);
                        // The height comes from computeScaledSize, given the source width, the
                        // source height and the 165dp target width.
                        int height = CommonUtils.computeScaledSize(
                                Integer.parseInt(size[0]),
                                Integer.parseInt(size[1]),
                                getContext().getResources().getDimensionPixelSize(R.dimen.dp_165)
                        );
                        layoutParams = new RelativeLayout.LayoutParams(width, height);
                    } else {
                        int width = getContext().getResources().getDimensionPixelSize(R.dimen.dp_165);
                        int height = getContext().getResources().getDimensionPixelSize(R.dimen.dp_165);
                        layoutParams = new RelativeLayout.LayoutParams(width, height);
                    }
                    sdv_img.setLayoutParams(layoutParams);
                    // The text view is given the same params, so its size stays matched to the
                    // image.
                    tv_content.setLayoutParams(layoutParams);
                    CommonUtils.loadImageWithOptionalPrefix(bean.getProductModel().getImages().get(0), sdv_img, true);
                    holder.setText(R.id.tv_product_content, bean.getProductModel().getContent());
                    // The caption under the image is hidden when the content is empty, so no blank
                    // line takes up space.
                    if (TextUtils.isEmpty(bean.getProductModel().getContent())) {
                        holder.setGone(R.id.tv_product_content, true);
                    } else {
                        holder.setGone(R.id.tv_product_content, false);
                    }
                } else {
                    // With no images, the member head fills a 165dp square and the post content is
                    // shown over it as text.
                    holder.setGone(R.id.tv_content, false);
                    CommonUtils.loadImageWithOptionalPrefix(bean.getProductModel().getMemberHeadImg(), sdv_img, true);
                    tv_content.setAlpha(0.6f);
                    int width = getContext().getResources().getDimensionPixelSize(R.dimen.dp_165);
                    int height = getContext().getResources().getDimensionPixelSize(R.dimen.dp_165);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);

                    tv_content.setLayoutParams(layoutParams);
                    sdv_img.setLayoutParams(layoutParams);

                    holder.setText(R.id.tv_content, bean.getProductModel().getContent());
                    holder.setGone(R.id.tv_product_content, true);
                }

                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) Glide.with(holder.itemView.getContext())
                        .load(ImageUtils.toCdnUrl(bean.getProductModel().getMemberHeadImg()))
                        .placeholder(R.mipmap.stock_image))
                        .error(R.mipmap.stock_image))
                        .skipMemoryCache(true))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into((ImageView) holder.getView(R.id.iv_image_player_head));
                // Author head, frame, name and PE are filled the same way the payload path
                // refreshes PE.
                holder.setImageResource(R.id.iv_image_player_head_frame, CommonUtils.getAvatarFrameRes(bean.getProductModel().getMemberHeadCode()));
                holder.setText(R.id.tv_player_name, bean.getProductModel().getMemberName());
                String pe = String.format(Locale.getDefault(), "%.1f PE", bean.getProductModel().getGold());
                holder.setText(R.id.tv_pe_num, pe);
                //已赞,未赞
                if (bean.getProductModel().getThumbsState() == 2) {
                    holder.setImageResource(R.id.iv_like_icon, R.mipmap.assets_like);
                    holder.getView(R.id.iv_like_icon).setOnClickListener(null);
                } else {
                    holder.setImageResource(R.id.iv_like_icon, R.mipmap.assets_un_like);
                    holder.getView(R.id.iv_like_icon).setOnClickListener(new ProductFollowClickListener(this, bean, holder));
                }

                // The company id is compared as a string, so a null id takes the company branch.
                if ("1".equals(bean.getProductModel().getCompanyId())) {
                    //标签情况
                    holder.setGone(R.id.lin_company, true).setGone(R.id.lin_label, false);

                    // With no labels the bind ends here, and the label row stays visible with
                    // whatever this holder showed before.
                    if (bean.getProductModel().getLabels() == null || bean.getProductModel().getLabels().size() <= 0)
                        return;

                    // Only the first label is shown.
                    RecommendProductLabelBean beanLabel = bean.getProductModel().getLabels().get(0);
                    LinearLayout linLabel = holder.getView(R.id.lin_label);
                    TextView tvLabel = holder.getView(R.id.tv_label);
                    tvLabel.setText(beanLabel.getName());
                    SimpleDraweeView sdvLabel = holder.getView(R.id.sdv_label);
                    // Only the first label is used. An empty fontColour keeps the layout's colour;
                    // any other must be a string Color.parseColor accepts, such as "#RRGGBB".
                    linLabel.setBackground(CommonUtils.createRoundedDrawable(-1, getContext().getResources().getDimensionPixelSize(R.dimen.dp_9), -1, null, beanLabel.getBackgroundColour()));
                    ListUtils.setTextColor(tvLabel, beanLabel.getFontColour());

                    // Type 1 labels load their own image; every other type uses a fixed local
                    // icon.
                    if (beanLabel.getType() == 1) {
                        //自定义
                        CommonUtils.loadImageWithOptionalPrefix(beanLabel.getImg(), sdvLabel, true);
                    } else {
                        //固定
                        sdvLabel.setImageResource(R.mipmap.icon_label_no_fix);
                    }
                } else {
                    //公司情况
                    holder.setGone(R.id.lin_company, false).setGone(R.id.lin_label, true);
                    // The company branch shows only the company name; the label row is hidden just
                    // above.
                    holder.setText(R.id.tv_company, bean.getProductModel().getCompanyName());
                }
            }
        }
    }


}
