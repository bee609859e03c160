/*
 * On a tap, opens BrowseImageActivity at the position fixed at construction. It passes the
 * adapter's pictures as three parallel string arrays of URLs, widths and heights, read when the
 * tap happens rather than when the listener was made. NEW_TASK is set because the adapter's
 * context need not be an Activity.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.BrowseImageActivity;

public class PictureClickListener implements View.OnClickListener  {
  public final ReplyPictureAdapter adapter;
  public final int position;

  public PictureClickListener(ReplyPictureAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    String[] picArr = new String[adapter.pictures.size()];
    String[] widthArr = new String[adapter.pictures.size()];
    String[] heightArr = new String[adapter.pictures.size()];
    // Index i lines up across all three arrays, so the viewer can read them in step.
    for (int i = 0; i < adapter.pictures.size(); i++) {
      picArr[i] = adapter.pictures.get(i).getPictureUrl();
      widthArr[i] = String.valueOf(adapter.pictures.get(i).getPictureWidth());
      heightArr[i] = String.valueOf(adapter.pictures.get(i).getPictureHeight());
    }


    Intent intent = new Intent(adapter.context, BrowseImageActivity.class);
    intent.putExtra("position", position);
    intent.putExtra("picArr", picArr);
    intent.putExtra("widthArr", widthArr);
    intent.putExtra("heightArr", heightArr);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    adapter.context.startActivity(intent);
  }
}
