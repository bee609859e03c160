/*
 * Handles the follow button inside search result rows. Member rows (type 3) and label rows (type
 * 2) each send a follow request through the presenter's repository, flip the row's follow state
 * locally, and redraw that row. Other row types are ignored.
 */
package app.ui.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelvavik.baogu.entity.SearchResultBean;
import com.pelvavik.baogu.new_activity.SearchActivity;

import app.presenter.SearchLabelFollowCallback;
import app.presenter.SearchUserFollowCallback;
import app.presenter.SearchPresenter;

public class SearchItemChildClickListener implements OnItemChildClickListener {
    private final SearchActivity activity;

    public SearchItemChildClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SearchResultBean.SearchResultInfo person = activity.resultAdapter.getItem(position);
        if (person != null) {
            // The switch is on the row's own item type, not on the activity's current searchType.
            switch (person.getItemType()) {
                case 3: {
                    // member result: toggle follow
                    SearchPresenter presenter = (SearchPresenter) activity.presenter;
                    // The request sends "1" when the current state is 1, otherwise "2", together
                    // with the row position as a string.
                    presenter.commonRepository.followUser(presenter, new SearchUserFollowCallback(presenter), person.getId()
                            , String.valueOf(person.getFollowState() == 1 ? 1 : 2)
                            , String.valueOf(position));
                    // The state is flipped before any reply arrives. A state of 1 becomes 2, and
                    // any other value, such as 0 or 2, becomes 1.
                    person.setFollowState(person.getFollowState() == 1 ? 2 : 1);
                    break;
                }
                case 2: {
                    // label result: toggle follow
                    SearchPresenter presenter = (SearchPresenter) activity.presenter;
                    presenter.searchRepository.labelFollow(presenter, new SearchLabelFollowCallback(presenter), person.getId()
                            , String.valueOf(person.getFollowState() == 1 ? 1 : 2)
                            , String.valueOf(position));
                    // Label rows follow the same rule: a current state of 1 sends "1" and becomes
                    // 2.
                    person.setFollowState(person.getFollowState() == 1 ? 2 : 1);
                    break;
                }
                default:
                    // Returning here skips notifyItemChanged, so rows of other types are not
                    // redrawn.
                    return;
            }

            activity.resultAdapter.notifyItemChanged(position);
        }
    }
}
