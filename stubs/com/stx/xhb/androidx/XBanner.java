// Stand-in for the unserved XBanner library (com.stx.xhb.androidx): pages through banner items on a ViewPager, turning every 5 s.
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends RelativeLayout {
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private static final int INTERVAL = 5000;
    private final ViewPager pager;
    private final List<SimpleBannerInfo> models = new ArrayList<>();
    private XBannerAdapter adapter;
    private OnItemClickListener listener;
    private int layoutResId;
    private boolean autoPlay;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // From the last page this wraps to page 0, scrolling back across every page, whereas
            // XBanner's adapter reports a very large count so auto-turning always moves forward.
            if (models.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % models.size(), true);
            postDelayed(this, INTERVAL);
        }
    };

    public XBanner(Context context) { this(context, null); }
    public XBanner(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public XBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                removeCallbacks(turn);
                if (state == ViewPager.SCROLL_STATE_IDLE && autoPlay) postDelayed(turn, INTERVAL);
            }
        });
    }

    public void loadImage(XBannerAdapter adapter) { this.adapter = adapter; }

    public void setOnItemClickListener(OnItemClickListener listener) { this.listener = listener; }

    /** Shows one page per item, each inflated from layoutResId and filled by the adapter; starts turning. */
    public void setBannerData(int layoutResId, List<? extends SimpleBannerInfo> data) {
        this.layoutResId = layoutResId;
        models.clear();
        models.addAll(data);
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return models.size(); }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public int getItemPosition(Object object) { return POSITION_NONE; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(getContext()).inflate(XBanner.this.layoutResId, container, false);
                Object model = models.get(position);
                if (adapter != null) adapter.loadBanner(XBanner.this, model, view, position);
                view.setOnClickListener(v -> {
                    if (listener != null) listener.onItemClick(XBanner.this, model, v, position);
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        startAutoPlay();
    }


    public void startAutoPlay() {
        autoPlay = true;
        removeCallbacks(turn);
        postDelayed(turn, INTERVAL);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(turn);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) startAutoPlay();
    }
}
