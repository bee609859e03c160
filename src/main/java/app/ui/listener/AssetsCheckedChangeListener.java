/*
 * Reacts to a new choice in a FlowRadioGroup. The chosen button's tag is parsed as the asset list
 * type. Paging on AssetsDetailActivity is then reset to page 1 with an unknown total, and the
 * AssetsPresenter is asked for that first page.
 */
package app.ui.listener;

import android.widget.RadioButton;

import com.pelvavik.baogu.component.FlowRadioGroup;
import com.pelvavik.baogu.new_activity.AssetsDetailActivity;

import app.presenter.AssetsPresenter;
import app.util.CommonUtils;

public class AssetsCheckedChangeListener
        implements FlowRadioGroup.OnCheckedChangeListener
{
    public final AssetsDetailActivity activity;

    public AssetsCheckedChangeListener(AssetsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(FlowRadioGroup group, int checkedId)
    {
        RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
        // An id not found in the group, or a button without a tag, is ignored and the current list
        // stays as it is.
        if ((radioButton != null) && (radioButton.getTag() != null))
        {
            this.activity.listType = CommonUtils.parseIntSafe(radioButton.getTag().toString());
            this.activity.pageNum = 1;
            // A totalPage of 0 makes AssetsLoadMoreListener stop paging until a reply supplies a
            // new total.
            this.activity.totalPage = 0;
            ((AssetsPresenter) this.activity.presenter).loadAssetDetails(
                    this.activity.listType,
                    this.activity.pageNum,
                    this.activity.pageSize);

            this.activity.adapter.detailStyle = this.activity.listType;
        }
    }
}
