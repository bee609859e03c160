package com.pelvavik.baogu.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public MyStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Index errors from the gap check after scrolling stops are printed and swallowed, so scrolling
        // keeps working.
        if(state== RecyclerView.SCROLL_STATE_IDLE){
            try {
                    super.onScrollStateChanged(state);
            }catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }
        }
    }

    // Index errors raised while laying out are logged instead of crashing
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try{
            // When an exception is swallowed, this layout pass may be left incomplete until the
            // next one.
            super.onLayoutChildren(recycler,state);
        }
        catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }
}
