/*
 * Turns touches on a RecyclerView into gestures: onTouchEvent feeds each event to a
 * GestureDetectorCompat whose GestureListener looks up the item under the finger. A long press
 * hides the soft keyboard, clears the rich editor's focus and starts a drag of that item through
 * the owner's ItemTouchHelper. The long-press path casts this object to
 * CreateProductTouchListener, so it only works in that subclass.
 */
package app.ui.event;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;

import app.ui.listener.CreateProductTouchListener;

public abstract class RecyclerLongPressListener implements RecyclerView.OnItemTouchListener {

    public RecyclerView recyclerView;
    public androidx.core.view.GestureDetectorCompat gestureDetector;

    public RecyclerLongPressListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new androidx.core.view.GestureDetectorCompat(recyclerView.getContext(), new GestureListener());
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Returns true so the detector treats the tap as handled.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // 获点击的item对应的view和x,y坐标
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                recyclerView.getChildViewHolder(view);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // 获取长按的item对应的view和x,y坐标
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // A press over empty space finds no child and is ignored.
            if (view != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                CreateProductTouchListener touchListener = (CreateProductTouchListener) RecyclerLongPressListener.this;
                View focus = touchListener.activity.getCurrentFocus();
                // The keyboard is hidden only when some view has focus, because that view's window
                // token is needed to hide it.
                if (focus != null) {
                    ((InputMethodManager) touchListener.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(focus.getWindowToken(), 2);
                }
                // Focus is cleared for any pressed row, including rows that the check below does
                // not let drag.
                touchListener.activity.rv_rich_editor.clearFocus();
                // 只有带图片的item才能拖动
                if (holder.itemView.findViewById(R.id.rl_image) != null
                        && holder.itemView.findViewById(R.id.rl_image).getVisibility() == View.VISIBLE) {
                    touchListener.itemTouchHelper.startDrag(holder);
                }
            }
        }
    }
}
