/*
 * Lists companies found by a search, each row with its share name and a rounded logo.
 */
package com.pelvavik.baogu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SearchCompanyBean;

import app.common.ImageUtils;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ChooseStockAdapter extends BaseQuickAdapter {
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        SearchCompanyBean searchCompanyBean = (SearchCompanyBean) item;
        // highlightText receives a null keyword here, so the share name goes through the same
        // formatting call as in the label list but with no search term. The logo is then loaded
        // through its CDN URL with 8 dp rounded corners and the stock image as placeholder.
        helper.setText(R.id.tv_company_name, CommonUtils
                .highlightText(helper.itemView.getContext()
                        .getResources().getColor(R.color.colorFDC10A), searchCompanyBean.getSharesName(), null));
        ((RequestBuilder) Glide.with(helper.itemView.getContext()).load(ImageUtils.toCdnUrl(searchCompanyBean.getLogo()))
                .apply(new com.bumptech.glide.request.RequestOptions().transform(new CenterCrop(),
                        new RoundedCorners(CommonUtils
                                .dpToPx(getContext(), 8)))).placeholder(R.mipmap.stock_image))
                .into( (ImageView)helper.getView(R.id.iv_company_head_image));
    }

    /**
     * Protected constructor that passes 0 as the layout id to BaseQuickAdapter.
     */
    protected ChooseStockAdapter() {
        super(0);
    }
}
