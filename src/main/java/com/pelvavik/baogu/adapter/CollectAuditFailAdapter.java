/*
 * Shows rejected collection entries, each with a rounded company image, the name, the rejection
 * text and a creation time. The caller supplies the layout and data, and rows are paged through
 * LoadMoreModule.
 */
package com.pelvavik.baogu.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CollectCompanyBean;

import app.common.DateUtils;
import app.common.ImageUtils;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

public class CollectAuditFailAdapter extends BaseQuickAdapter implements LoadMoreModule {

    public CollectAuditFailAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The head image is mapped to its CDN URL and drawn centre-cropped with 20 dp corners,
        // with the cropped stock image as placeholder.
        CollectCompanyBean collectCompanyBean = (CollectCompanyBean) item;
        ((RequestBuilder) Glide.with(helper.itemView.getContext()).load(ImageUtils.toCdnUrl(collectCompanyBean.getHeadImg()))
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .transform(new CenterCrop(),
                                new RoundedCorners(CommonUtils.dpToPx(getContext(), 20)))).placeholder(R.mipmap.stock_image_crop))
                .into((ImageView) helper.getView(R.id.company_image));
        // Drawable alpha runs from 0 to 255, so 82 leaves the rl_collect_not_pass background at
        // about 32 percent opacity. It is applied again on every bind.
        helper.getView(R.id.rl_collect_not_pass).getBackground().setAlpha(82);
        helper.setText(R.id.tv_stock_name, collectCompanyBean.getName());
        helper.setText(R.id.tv_not_pass_reason_content, collectCompanyBean.getRejection());
        // sharesTime must be a decimal long string. Long.parseLong throws NumberFormatException on
        // null, empty or non-numeric text.
        helper.setText(R.id.tv_create_time, "创建时间：" + DateUtils.formatDotDateTime(Long.parseLong(collectCompanyBean.getSharesTime())));
    }

    public void setOwnItemChildClickListener(OnItemChildClickListener listener) {
        super.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

}
