/*
 * The constructor builds one IMGView per picked item and keeps it in views. The pager only
 * attaches and detaches these same instances, so a page's mode, stickers and other edits survive
 * scrolling it off screen. setMode, resetView and setPaper reach a page by the same index the
 * pager uses.
 */
package app.main.core.picker.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelvavik.baogu.image.view.IMGView;

import java.util.ArrayList;
import java.util.List;

import app.main.core.picker.model.EditMode;
import app.main.core.picker.model.ImageItem;

/**
 * One editor view per picture, built up front so every page can be read back by index.
 */
public class ImagePagerAdapter extends PagerAdapter {
    public final Context context;
    /**
     * Index i is the view for items.get(i); the list never changes after construction.
     */
    public final ArrayList<IMGView> views = new ArrayList<>();

    public ImagePagerAdapter(Context context, List<ImageItem> items) {
        this.context = context;
        for (ImageItem item : items) {
            IMGView view = new IMGView(context);
            view.setImagePath(item.path);
            views.add(view);
        }
    }

    /**
     * position must lie in 0 to count-1, or get throws IndexOutOfBoundsException.
     */
    public void setMode(int position, EditMode mode) {
        views.get(position).setMode(mode);
    }

    public void resetView(int position) {
        views.get(position).reset();
    }

    /**
     * Puts the picture resource on the page as a sticker.
     */
    public void setPaper(int position, int resId) {
        // The resource is decoded again on every call, and each call adds one more sticker.
        views.get(position).addSticker(BitmapFactory.decodeResource(context.getResources(), resId));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A one-based label, e.g. position 0 of 3 gives "1/3".
        return (position + 1) + "/" + views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so identity is the whole test.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        IMGView view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; it stays in views and is attached again by instantiateItem.
        container.removeView((View) object);
    }
}
