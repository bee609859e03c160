/*
 * Opens the full-screen image browser from the comment detail screen when a picture is tapped. The
 * constructor keeps the tapped index and three parallel arrays of URLs, widths and heights.
 * onClick hands them to BrowseImageActivity as intent extras under fixed keys, which the viewer
 * must read back under the same names.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.BrowseImageActivity;
import com.pelvavik.baogu.activity.CommentDetailActivity;

public class BrowseImageClickListener implements View.OnClickListener {

    public final CommentDetailActivity activity;

    public final int position;

    public final String[] picUrls;

    public final String[] widths;

    public final String[] heights;

    public BrowseImageClickListener(CommentDetailActivity activity, int position, String[] picUrls, String[] widths, String[] heights) {
        this.activity = activity;
        this.position = position;
        this.picUrls = picUrls;
        this.widths = widths;
        this.heights = heights;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, BrowseImageActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("picArr", picUrls);
        intent.putExtra("widthArr", widths);
        intent.putExtra("heightArr", heights);
        activity.startActivity(intent);
        // Passing 0 for both animations makes the viewer appear and the detail screen leave with
        // no transition.
        activity.overridePendingTransition(0, 0);
    }
}
