/*
 * Binds each collected-company entry to the item_collect_for_main_page row. The name goes to
 * tv_name, and a status icon chosen from the entry's numeric state goes to iv_state.
 */
package com.pelvavik.baogu.adapter.market.market;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CollectCompanyBean;

public class SharesCollectAdapter extends BaseQuickAdapter<CollectCompanyBean, BaseViewHolder> {

    public SharesCollectAdapter() {
        super(R.layout.item_collect_for_main_page);
    }

    @Override
    public void convert(BaseViewHolder holder, CollectCompanyBean item) {
        holder.setText(R.id.tv_name, item.getName());
        // States 3, 4 and 5 pick the collecting, failed and successful icons. Any other state sets
        // no image, so a reused row keeps the icon it showed before.
        switch (item.getState()) {
            case 3: {
                holder.setImageResource(R.id.iv_state, R.mipmap.icon_main_page_collect_state_collecting);
                break;
            }
            case 4: {
                holder.setImageResource(R.id.iv_state, R.mipmap.icon_main_page_collect_state_fail);
                break;
            }
            case 5: {
                holder.setImageResource(R.id.iv_state, R.mipmap.icon_main_page_collect_state_successful);
                break;
            }
            default: {
                break;
            }
        }
    }
}
