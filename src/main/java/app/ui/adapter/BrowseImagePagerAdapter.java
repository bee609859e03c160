/*
 * Serves a fixed list of pre-built zoomable image views as pager pages. instantiateItem attaches
 * the view at a position and returns that same view as the page key, so isViewFromObject can match
 * by identity, and destroyItem detaches the same list entry again.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.ui.event.ZoomableImageView;

import java.util.List;

public class BrowseImagePagerAdapter extends PagerAdapter {

    public List<ZoomableImageView> views;

    public BrowseImagePagerAdapter(List<ZoomableImageView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ZoomableImageView imageView = views.get(position);
        container.addView(imageView);
        return imageView;
    }

}
