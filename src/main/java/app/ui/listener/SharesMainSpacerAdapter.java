/*
 * Album adapter for the shares main screen that gives each item the full width and a height based
 * on the screen width. The first item, position 0, is twice as tall as the others.
 */
package app.ui.listener;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelvavik.baogu.new_activity.SharesMainActivity;
import com.pelvavik.baogu.utils.MyApplication;

import app.listeners.images.ImageAlbumAdapter;

import java.util.List;

public class SharesMainSpacerAdapter extends ImageAlbumAdapter {
    public SharesMainSpacerAdapter(SharesMainActivity activity, Context context, com.alibaba.android.vlayout.LayoutHelper adapterWrapper, List images, int layoutId) {
        super(context, adapterWrapper, images, layoutId);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        VirtualLayoutManager.LayoutParams params = new VirtualLayoutManager.LayoutParams(layoutParams);
        holder.itemView.setLayoutParams(params);

        LinearLayout.LayoutParams layoutParams;
        // With a screenWidth of 1080, 0.33 × 1080 = 356.4 rounds to 356. Position 0 then gets 712
        // and every later position gets 356.
        if (position == 0) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.round(MyApplication.screenWidth * 0.33f)*2);
        } else {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.round(MyApplication.screenWidth * 0.33f));
        }

        // These LinearLayout params are the ones left on the item view when binding ends.
        holder.itemView.setLayoutParams(layoutParams);
    }
}
