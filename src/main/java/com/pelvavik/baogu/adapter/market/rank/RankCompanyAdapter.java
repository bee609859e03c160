/*
 * Binds the company ranking list, which mixes a tips row (type 1), a previous fiscal-season header
 * (type 2), income rank rows (type 3), value rows (type 5) and price rows (type 6). Type 1 has no
 * case in convert, so its layout is shown as inflated. Each case checks the entity's class before
 * casting and returns without binding on a mismatch, so the item type and the entity class must
 * agree. The header takes its two avatars from topRankUrls, a public list this adapter only reads.
 */
package com.pelvavik.baogu.adapter.market.rank;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.PreFiscalInfo;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankCompanyIncomeInfo;
import com.pelvavik.baogu.entity.RankCompanyPriceInfo;
import com.pelvavik.baogu.entity.RankCompanyValueInfo;

import app.common.DateUtils;
import app.util.CommonUtils;
import app.support.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RankCompanyAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Holds avatar URLs for the header's two slots, in rank order. It starts empty.
     */
    public List<String> topRankUrls;

    public RankCompanyAdapter(List<QuickMultipleEntity> data) {
        super(data);
        addItemType(1, R.layout.item_rank_company_tips);
        addItemType(2, R.layout.item_rank_company_last_season);
        addItemType(3, R.layout.item_rank_company);
        addItemType(5, R.layout.item_rank_value);
        addItemType(6, R.layout.item_rank_price);
        topRankUrls = new ArrayList<>();

        // Registers the dismiss view and the follow button for child-click callbacks. The listener
        // set on this adapter has to tell the two apart by view id.
        addChildClickViewIds(R.id.v_dismiss, R.id.iv_follow);
    }

    @Override
    public void convert(BaseViewHolder holder, QuickMultipleEntity entity) {
        switch (holder.getItemViewType()) {
            case 2: {
                if (!(entity instanceof PreFiscalInfo)) {
                    return;
                }
                PreFiscalInfo preFiscalInfo = (PreFiscalInfo) entity;
                // An empty or null title falls back to the fixed default text. The period reads as
                // two MM.dd dates joined by a tilde, e.g. "03.01~05.31".
                holder.setText(R.id.tv_title, TextUtils.isEmpty(preFiscalInfo.getTitle()) ? "上财季榜单" : preFiscalInfo.getTitle()) //标题
                        .setText(R.id.tv_duration, String.format(Locale.getDefault(), "%s~%s", DateUtils.format2(preFiscalInfo.getBegTime(), "MM.dd"), DateUtils.format2(preFiscalInfo.getEndTime(), "MM.dd"))); //周期

                // While topRankUrls is empty, the avatars are left as they are. Otherwise entries
                // 0 and 1 go to the first and second slots.
                if (!topRankUrls.isEmpty()) {
                    CommonUtils.loadImageWithOptionalPrefix(ListUtils.getItem(topRankUrls, 0), (SimpleDraweeView) holder.getView(R.id.sdv_rank_1), true);
                    CommonUtils.loadImageWithOptionalPrefix(ListUtils.getItem(topRankUrls, 1), (SimpleDraweeView) holder.getView(R.id.sdv_rank_2), true);
                }
                break;
            }
            case 3: {
                if (!(entity instanceof RankCompanyIncomeInfo)) {
                    return;
                }
                RankCompanyIncomeInfo companyInfo = (RankCompanyIncomeInfo) entity;
                int rank = companyInfo.getRank(); //排名
                // Ranks 1 to 3 get a medal image, and tv_rank is hidden for them. Other ranks hide
                // iv_rank without changing its image and show the number padded to two digits,
                // e.g. 7 as "07" and 123 as "123".
                if (rank == 1) {
                    holder.setImageResource(R.id.iv_rank, R.mipmap.rank_number_1);
                } else if (rank == 2) {
                    holder.setImageResource(R.id.iv_rank, R.mipmap.rank_number_2);
                } else if (rank == 3) {
                    holder.setImageResource(R.id.iv_rank, R.mipmap.rank_number_3);
                }
                // Follow value 0 shows the follow button and hides the followed text, and 1 does
                // the reverse. Any other value hides both.
                holder.setVisible(R.id.iv_rank, rank <= 3)
                        .setVisible(R.id.tv_rank, rank > 3)
                        .setText(R.id.tv_rank, String.format(Locale.getDefault(), "%02d", companyInfo.getRank()))
                        .setText(R.id.tv_name, companyInfo.getName()) //名称
                        .setText(R.id.tv_income, String.format(Locale.getDefault(), "%.2f", companyInfo.getIncome())) //收益
                        .setGone(R.id.iv_follow, companyInfo.getFollow() != 0) //是否关注
                        .setGone(R.id.tv_follow, companyInfo.getFollow() != 1);
                //排名浮动
                TextView tvRankFloat = holder.getView(R.id.tv_rankFloat);
                ImageView ivRankFloat = holder.getView(R.id.iv_rankFloat);
                // Both rank-change views start invisible on every bind, so a reused row does not
                // keep the previous company's state. Each branch below turns on only what it
                // needs.
                tvRankFloat.setVisibility(View.INVISIBLE);
                ivRankFloat.setVisibility(View.INVISIBLE);
                // Width is set in every branch because a reused row may still carry the full width
                // of the 66666 case or the 38 dp of the others.
                RelativeLayout.LayoutParams rankFloatLayoutParams = (RelativeLayout.LayoutParams) tvRankFloat.getLayoutParams();
                int UpDownQuota = companyInfo.getUpDownQuota();
                // The value 66666 replaces the number with a fixed bold label centred across the
                // full width and removes the arrow.
                if (UpDownQuota == 66666) {
                    tvRankFloat.setVisibility(View.VISIBLE);
                    tvRankFloat.setTextColor(Color.parseColor("#B29751"));
                    tvRankFloat.setText("上财季圈外");
                    tvRankFloat.setGravity(Gravity.CENTER);
                    ivRankFloat.setVisibility(View.GONE);
                    rankFloatLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    tvRankFloat.getPaint().setFakeBoldText(true);
                } else {
                    // Every other value brings back the arrow, start gravity, normal weight and
                    // the 38 dp text width that the 66666 case changes.
                    ivRankFloat.setVisibility(View.VISIBLE);
                    tvRankFloat.setGravity(Gravity.START);
                    tvRankFloat.getPaint().setFakeBoldText(false);
                    rankFloatLayoutParams.width = getContext().getResources().getDimensionPixelSize(R.dimen.dp_38);
                    RelativeLayout.LayoutParams ivLayoutParams = (RelativeLayout.LayoutParams) ivRankFloat.getLayoutParams();
                    // With no change, the text is hidden and the arrow fills the width with the
                    // stable icon. Otherwise the arrow shrinks to 6 dp beside the count.
                    if (UpDownQuota == 0) {
                        tvRankFloat.setVisibility(View.GONE);
                        ivLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        ivRankFloat.setImageResource(R.mipmap.rank_stable);
                    } else {
                        tvRankFloat.setVisibility(View.VISIBLE);
                        ivLayoutParams.width = getContext().getResources().getDimensionPixelSize(R.dimen.dp_6);
                        // Rises show the count in pink with an up arrow. Falls show the absolute
                        // value in green with a down arrow, e.g. -4 shows "4".
                        if (UpDownQuota > 0) {
                            tvRankFloat.setText(String.valueOf(UpDownQuota));
                            tvRankFloat.setTextColor(Color.parseColor("#F6779C"));
                            ivRankFloat.setImageResource(R.mipmap.rank_up);
                        } else {
                            tvRankFloat.setText(String.valueOf(Math.abs(UpDownQuota)));
                            tvRankFloat.setTextColor(Color.parseColor("#21D09A"));
                            ivRankFloat.setImageResource(R.mipmap.rank_down);
                        }
                    }
                }
                CommonUtils.loadImageWithOptionalPrefix(companyInfo.getHead(), (SimpleDraweeView) holder.getView(R.id.sdv_head), true);
                break;
            }
            case 5: {
                if (!(entity instanceof RankCompanyValueInfo)) {
                    return;
                }
                RankCompanyValueInfo valueInfo = (RankCompanyValueInfo) entity;
                // Assets go through CommonUtils.formatMoney rather than a fixed decimal pattern.
                holder.setText(R.id.tv_name, valueInfo.getName())
                        .setText(R.id.tv_code, valueInfo.getSharesCode())
                        .setText(R.id.tv_value, CommonUtils.formatMoney(valueInfo.getSharesAssets()));
                CommonUtils.loadImageWithOptionalPrefix(valueInfo.getHead(), (SimpleDraweeView) holder.getView(R.id.sdv_head), true);
                break;
            }
            case 6: {
                if (!(entity instanceof RankCompanyPriceInfo)) {
                    return;
                }
                RankCompanyPriceInfo priceInfo = (RankCompanyPriceInfo) entity;
                // Uses the same sign and badge rule as the market rank price row: 0 shows "+0.00"
                // on pink and -1.2 shows "-1.20" on green.
                holder.setText(R.id.tv_name, priceInfo.getName())
                        .setText(R.id.tv_code, priceInfo.getSharesCode())
                        .setText(R.id.tv_value, String.format(Locale.getDefault(), "%.2f", priceInfo.getSharesCurrentPrice()))
                        .setText(R.id.tv_variation, String.format(Locale.getDefault(), priceInfo.getSharesUpDownQuota() >= 0 ? "+%.2f" : "-%.2f", Math.abs(priceInfo.getSharesUpDownQuota())))
                        .setBackgroundResource(R.id.tv_variation, priceInfo.getSharesUpDownQuota() >= 0 ? R.drawable.bg_rect_color_pink_with_corner_4_shape : R.drawable.bg_rect_color_green_with_corner_4_shape);
                CommonUtils.loadImageWithOptionalPrefix(priceInfo.getHead(), (SimpleDraweeView) holder.getView(R.id.sdv_head), true);
                break;
            }
        }
    }
}
