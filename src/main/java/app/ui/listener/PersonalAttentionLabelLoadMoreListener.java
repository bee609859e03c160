/*
 * Fetches the next page of labels when the list reaches its end, or marks loading as finished.
 */
package app.ui.listener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.new_activity.PersonalAttentionMoreActivity;

public class PersonalAttentionLabelLoadMoreListener
        implements OnLoadMoreListener
{
    public final PersonalAttentionMoreActivity activity;

    public PersonalAttentionLabelLoadMoreListener(PersonalAttentionMoreActivity paramPersonalAttentionMoreActivity)
    {
        this.activity = paramPersonalAttentionMoreActivity;
    }

    @Override
    public void onLoadMore()
    {
        // A totalPage of 0 counts as no pages known. The page is advanced through incrementPage
        // before loadData, so the request uses the new number.
        if ((this.activity.totalPage != 0) && (this.activity.page < this.activity.totalPage))
        {
            PersonalAttentionMoreActivity.incrementPage(this.activity);
            this.activity.loadData();
        } else
        {
            this.activity.labelAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
