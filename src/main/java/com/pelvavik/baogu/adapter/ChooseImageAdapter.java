package com.pelvavik.baogu.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.ImageBean;

import app.util.CommonUtils;
import e.g.a.b_2;
import e.g.a.g_2;
import e.g.a.l.q.c.i_2;
import e.g.a.l.q.c.x;

/**
 * Each item must be an ImageBean.
 */
public class ChooseImageAdapter extends BaseQuickAdapter {
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        ImageBean imageBean = (ImageBean) item;
        // A null or empty path shows tv_local_more in place of the image. Any other path hides
        // that view and loads the image.
        if (TextUtils.isEmpty(imageBean.getImagePath())) {
            helper.setGone(R.id.iv_local_image, true);
            helper.setGone(R.id.tv_local_more, false);
        } else {
            helper.setGone(R.id.iv_local_image, false);
            helper.setGone(R.id.tv_local_more, true);
            ((g_2) b_2.f(helper.itemView.getContext()).o(imageBean.getImagePath())
                    .a(new e.g.a.p.g_2().u(new i_2(),
                            new x(CommonUtils
                                    .dpToPx(getContext(), 4)))).k(R.mipmap.stock_image))
                    .B( (ImageView)helper.getView(R.id.iv_local_image));
        }
    }

    protected ChooseImageAdapter() {
        super(0);
    }
}
