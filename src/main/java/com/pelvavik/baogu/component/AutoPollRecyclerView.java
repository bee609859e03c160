/*
 * Makes a RecyclerView scroll horizontally on its own by 8 pixels every 160 ms once startPolling
 * is called. A finger going down pauses it, and the end of the touch resumes it. One PollRunnable,
 * which holds the view weakly, reposts itself only while both polling and autoPollEnabled are
 * true, so clearing polling ends the loop at its next run.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {

    /**
     * polling means a tick is scheduled; autoPollEnabled is set only by startPolling and makes the
     * end of a touch resume scrolling.
     */
    public boolean polling;
    public boolean autoPollEnabled;
    public PollRunnable pollRunnable = new PollRunnable(this);

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch down drops the pending tick so the user can drag freely, while
                // autoPollEnabled stays true for resuming.
                if (polling) {
                    polling = false;
                    removeCallbacks(pollRunnable);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (autoPollEnabled) {
                    startPolling();
                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(e);
    }

    /**
     * 开始轮询
     */
    public void startPolling() {
        // Removing pending ticks before posting keeps repeated calls from stacking extra ticks and
        // speeding up the scroll.
        if (polling) {
            polling = false;
            removeCallbacks(pollRunnable);
        }

        autoPollEnabled = true;
        polling = true;

        postDelayed(pollRunnable, 160);
    }

    public static class PollRunnable implements Runnable {

        /**
         * Through this weak reference, run finds a cleared view and stops instead of posting
         * again.
         */
        public final WeakReference<AutoPollRecyclerView> viewRef;

        public PollRunnable(AutoPollRecyclerView recyclerView) {
            viewRef = new WeakReference<>(recyclerView);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = viewRef.get();
            if (recyclerView != null && recyclerView.polling && recyclerView.autoPollEnabled) {
                recyclerView.smoothScrollBy(8, 0, new LinearInterpolator());
                recyclerView.postDelayed(recyclerView.pollRunnable, 160);
            }
        }
    }
}
