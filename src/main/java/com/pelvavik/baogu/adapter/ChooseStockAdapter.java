package com.pelvavik.baogu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SearchCompanyBean;

import app.common.ImageUtils;
import app.util.CommonUtils;
import e.g.a.b_2;
import e.g.a.g_2;
import e.g.a.l.q.c.i_2;
import e.g.a.l.q.c.x;

/**
 * Each item must be a SearchCompanyBean.
 */
public class ChooseStockAdapter extends BaseQuickAdapter {
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        SearchCompanyBean searchCompanyBean = (SearchCompanyBean) item;
        // Passes null as the keyword, whereas ChooseLabelAdapter passes its search term. The color
        // comes from Resources here, not from Context.getColor.
        helper.setText(R.id.tv_company_name, CommonUtils
                .highlightText(helper.itemView.getContext()
                        .getResources().getColor(R.color.colorFDC10A), searchCompanyBean.getSharesName(), null));
        ((g_2) b_2.f(helper.itemView.getContext()).o(ImageUtils.toCdnUrl(searchCompanyBean.getLogo()))
                .a(new e.g.a.p.g_2().u(new i_2(),
                        new x(CommonUtils
                                .dpToPx(getContext(), 8)))).k(R.mipmap.stock_image))
                .B( (ImageView)helper.getView(R.id.iv_company_head_image));
    }

    protected ChooseStockAdapter() {
        super(0);
    }
}
