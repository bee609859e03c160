/*
 * Shows collection entries that are under audit, each with a rounded head image, a name and a
 * creation time. The introduction area of each row is clickable, and rows are paged through
 * LoadMoreModule.
 */
package com.pelvavik.baogu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CollectCompanyBean;

import app.common.DateUtils;
import app.common.ImageUtils;
import app.ui.adapter.CollectAuditingClickListener;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

public class CollectAuditingAdapter extends BaseQuickAdapter implements LoadMoreModule {

    public AuditingCallback callback;

    public CollectAuditingAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // A head image value that already contains the fixed address prefix is loaded as it is.
        // Any other value goes through ImageUtils.toCdnUrl first. getHeadImg must not return null,
        // since contains is called on it.
        CollectCompanyBean collectCompanyBean = (CollectCompanyBean) item;
        ((RequestBuilder) Glide.with(helper.itemView.getContext()).load(collectCompanyBean.getHeadImg()
                .contains("http://cdn.assets.example/")
                ? collectCompanyBean.getHeadImg() : ImageUtils.toCdnUrl(collectCompanyBean.getHeadImg()))
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .transform(new CenterCrop(),
                                new RoundedCorners(CommonUtils.dpToPx(getContext(), 20)))).placeholder(R.mipmap.stock_image))
                .into((ImageView) helper.getView(R.id.company_image));
        helper.setText(R.id.tv_stock_name, collectCompanyBean.getName());
        // sharesTime must parse as a decimal long, or Long.parseLong throws NumberFormatException
        // during binding.
        helper.setText(R.id.tv_create_time,
                "创建时间：" + DateUtils.formatDotDateTime(Long.parseLong(collectCompanyBean.getSharesTime())));
        // A new CollectAuditingClickListener holding this adapter and the row's bean is attached
        // on every bind, so a reused holder acts on its current entry.
        helper.getView(R.id.rl_company_introduce).setOnClickListener(new CollectAuditingClickListener(this, collectCompanyBean));
    }

    public interface AuditingCallback {
    }
}
