/*
 * Opens a help question in place: tapping a list row hides the question list, shows the content
 * layout, sets the title text and renders the question's content as HTML in the web view.
 */
package app.ui.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.HelpCenterListInfo;
import com.pelvavik.baogu.new_activity.HelpCenterDetailContentActivity;

public class HelpCenterItemClickListener implements OnItemClickListener {
    public final HelpCenterDetailContentActivity activity;

    public HelpCenterItemClickListener(HelpCenterDetailContentActivity helpCenterDetailContentActivity) {
        this.activity = helpCenterDetailContentActivity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
        HelpCenterListInfo helpCenterListInfo = this.activity.questionAdapter.getItem(i);
        // Positions with no item leave the list showing.
        if (helpCenterListInfo != null) {
            // Marks on the activity that the detail view is now on screen.
            this.activity.detailShown = true;

            this.activity.recyclerView.setVisibility(View.GONE);
            this.activity.contentLayout.setVisibility(View.VISIBLE);

            this.activity.questionText.setText(helpCenterListInfo.getTitle());
            // Base and history URLs are null; the content string is loaded as HTML encoded in
            // UTF-8.
            this.activity.webView.loadDataWithBaseURL(null, helpCenterListInfo.getContent(), "text/html", "utf-8", null);
        }
    }
}
