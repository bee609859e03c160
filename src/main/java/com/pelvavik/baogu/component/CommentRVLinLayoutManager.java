/*
 * A `LinearLayoutManager` that enables smooth scrollbars when created in code; the XML constructor
 * only forwards the attributes.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CommentRVLinLayoutManager extends LinearLayoutManager{
    public CommentRVLinLayoutManager(Context context) {
        super(context);
        setSmoothScrollbarEnabled(true);
    }

    public CommentRVLinLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
