/*
 * Shows search results in three row layouts chosen by item type: type 1 shows name, code, price
 * and a signed change, and types 2 and 3 show a name, head image and follow-state button. The
 * constructor maps each type number to a layout and registers the follow button for child clicks.
 * convert then fills whichever layout the holder was created with. The shared priceFormat formats
 * both the price and the change of type 1 rows.
 */
package com.pelvavik.baogu.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SearchResultBean;

import java.text.DecimalFormat;
import java.util.List;

import app.util.CommonUtils;

/**
 * @描述 搜索结果展示
 **/
public class SearchResultAdapter extends BaseMultiItemQuickAdapter<SearchResultBean.SearchResultInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * Groups thousands and always shows two decimals, so 1234.5 becomes "1,234.50" and 0.5 becomes
     * "0.50".
     */
    public DecimalFormat priceFormat = new DecimalFormat("#,##0.00");

    public SearchResultAdapter(List<SearchResultBean.SearchResultInfo> data) {
        super(data);
        addItemType(1, R.layout.item_search_result_share);//代码搜索
        addItemType(2, R.layout.item_search_result_label);//标签搜索
        addItemType(3, R.layout.item_search_result_user);//用户搜索
        // Clicks on btn_state are reported through the adapter's child-click listener; only the
        // type 2 and type 3 branches of convert fill that view.
        addChildClickViewIds(R.id.btn_state);
    }

    @Override
    public void convert(BaseViewHolder holder, SearchResultBean.SearchResultInfo item) {
        // Branches on the holder's view type, which is the type whose layout was registered in the
        // constructor, so each case only touches ids from its own layout.
        switch (holder.getItemViewType()) {
            case 1:
                // The change gets "+" when positive, "-" plus its absolute value when negative,
                // and no sign when zero, so -1234.5 shows "-1,234.50" and 0 shows "0.00". Zero
                // shares the pink background of a rise; only a negative value turns it green.
                holder
                        .setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_code, item.getCode())
                        .setText(R.id.tv_value, priceFormat.format(item.getCurrentPrice()))
                        .setText(R.id.tv_variation, new StringBuilder().append(item.getUpDownQuota() == 0 ? "" : (item.getUpDownQuota() > 0 ? "+" : "-")).append(priceFormat.format(item.getUpDownQuota() == 0 ? item.getUpDownQuota() : Math.abs(item.getUpDownQuota()))).toString())
                        .setBackgroundResource(R.id.tv_variation, item.getUpDownQuota() >= 0 ? R.drawable.bg_rect_color_pink_with_corner_4_shape : R.drawable.bg_rect_color_green_with_corner_4_shape);
                CommonUtils.loadImageWithOptionalPrefix(item.getImg(), holder.getView(R.id.sdv_head), true);
                break;
            case 2:
                holder.setText(R.id.tv_name, item.getName());
                TextView tvState = holder.getView(R.id.btn_state);
                StringBuilder stateText = new StringBuilder();
                Drawable background = null;
                // Follow states 1, 2 and 3 pick the button text and background; any other state
                // leaves the text empty and passes a null background, which removes the view's
                // background.
                switch (item.getFollowState()) {
                    case 1:
                        stateText.append(getContext().getResources().getString(R.string.common_concern));
                        background = getContext().getDrawable(R.drawable.bg_rect_color_ffffff_stroke_1d2023_corner_13_shape);
                        break;
                    case 2:
                        stateText.append(getContext().getResources().getString(R.string.common_concerned));
                        background = getContext().getDrawable(R.drawable.bg_rect_color_fede60_corner_13_shape);
                        break;
                    case 3:
                        stateText.append(getContext().getResources().getString(R.string.common_concerned_each_other));
                        background = getContext().getDrawable(R.drawable.bg_rect_color_fede60_corner_13_shape);
                        break;
                }
                tvState.setText(stateText);
                tvState.setBackground(background);
                CommonUtils.loadImageWithOptionalPrefix(item.getImg(), holder.getView(R.id.sdv_head), true);
                break;
            // Uses the same follow-button logic as type 2, and also sets an avatar frame chosen
            // from the item's image code.
            case 3:
                holder.setText(R.id.tv_name, item.getName());
                TextView btnState = holder.getView(R.id.btn_state);
                StringBuilder state = new StringBuilder();
                Drawable drawable = null;
                switch (item.getFollowState()) {
                    case 1:
                        state.append(getContext().getResources().getString(R.string.common_concern));
                        drawable = getContext().getDrawable(R.drawable.bg_rect_color_ffffff_stroke_1d2023_corner_13_shape);
                        break;
                    case 2:
                        state.append(getContext().getResources().getString(R.string.common_concerned));
                        drawable = getContext().getDrawable(R.drawable.bg_rect_color_fede60_corner_13_shape);
                        break;
                    case 3:
                        state.append(getContext().getResources().getString(R.string.common_concerned_each_other));
                        drawable = getContext().getDrawable(R.drawable.bg_rect_color_fede60_corner_13_shape);
                        break;
                }
                btnState.setText(state);
                btnState.setBackground(drawable);
                CommonUtils.loadImageWithOptionalPrefix(item.getImg(), holder.getView(R.id.sdv_head), true);
                // The frame is set from CommonUtils.getAvatarFrameRes on every bind, so a reused
                // row does not keep the previous user's frame.
                holder.setImageResource(R.id.iv_head_frame, CommonUtils.getAvatarFrameRes(item.getImgCode()));
                break;
        }
    }
}
