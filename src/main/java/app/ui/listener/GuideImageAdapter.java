/*
 * Binds a list of drawable resource ids to rows of the given layout, setting each id as the image
 * of the iv_bg view.
 */
package app.ui.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.new_activity.GuidePageActivity;

import java.util.List;

public class GuideImageAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public GuideImageAdapter(GuidePageActivity activity, int layoutResId, List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Integer integer) {
        baseViewHolder.setImageResource(R.id.iv_bg,integer);
    }
}
