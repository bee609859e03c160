/*
 * Album adapter for the shares screen. Every fourth item, starting at position 1, gets triple row
 * height and all other items get single height; both heights come from MyApplication.cacheSize.
 */
package app.ui.listener;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelvavik.baogu.new_activity.SharesMainActivity;
import com.pelvavik.baogu.utils.MyApplication;

import java.util.List;

import app.listeners.images.ImageAlbumAdapter;

public class SharesAdapter extends ImageAlbumAdapter {

    public SharesAdapter(SharesMainActivity activity, Context context, com.alibaba.android.vlayout.LayoutHelper delegateAdapter, List data, int layoutId) {
        super(context, delegateAdapter, data, layoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageAlbumAdapter.ImageViewHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
        LinearLayout.LayoutParams params;
        // Java's % keeps the sign, so position 0 gives -1 and stays single height, while positions
        // 1, 5 and 9 are tall. With cacheSize 1080, single height is round(356.4) = 356 and tall
        // height is 1068.
        if ((position - 1) % 4 == 0) {
            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.round(MyApplication.cacheSize * 0.33f) * 3
            );
        } else {
            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.round(MyApplication.cacheSize * 0.33f)
            );
        }
        // These LinearLayout params replace the VirtualLayoutManager params set at the top of the
        // method.
        holder.itemView.setLayoutParams(params);
    }

}
