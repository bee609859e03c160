/*
 * Makes a CoordinatorLayout child act as a bottom sheet that moves vertically between an expanded
 * top (minOffset) and a collapsed top (maxOffset), and down to the parent's bottom when hideable.
 * Direct touches go through onInterceptTouchEvent and onTouchEvent to a ViewDragHelper. Nested
 * scrolls from the first nested-scrolling descendant move the sheet in onNestedPreScroll and
 * settle it in onStopNestedScroll. A release or an ended nested scroll settles through
 * SettleRunnable frames, and stateForTop turns the final top into a state. onLayoutChild must run
 * before any touch or scroll, since it creates the drag helper, stores the view references and
 * recomputes both offsets on every layout.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

import com.pelvavik.baogu.R;


import java.lang.ref.WeakReference;

public class BottomSheetBehavior2<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * When true, the sheet may go down to parentHeight (state 5); the XML constructor reads it
     * from behavior_hideable.
     */
    public boolean hideable;

    // VelocityTracker.
    public VelocityTracker velocityTracker;
    /**
     * The pointer that went down on the nested scrolling content, or INVALID_POINTER_ID;
     * tryCaptureView compares against it.
     */
    public int activePointerId;
    /**
     * Y of the last DOWN seen by onInterceptTouchEvent; both touch methods measure later moves
     * from it against the touch slop.
     */
    public int initialY;

    /**
     * Keeps the sheet to vertical motion within its offsets and turns a release into a settle
     * toward the position a fling would reach.
     */
    public final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {

        @Override
        public void onViewDragStateChanged(int i) {
            // 1 is ViewDragHelper's dragging state, mapped to this behavior's dragging state,
            // which has the same value.
            if (i == 1) {
                setState(1);
            }
        }

        @Override
        public void onViewPositionChanged(View view, int left, int top, int dx, int dy) {
            View child = viewRef.get();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int finalTop;
            // A nonzero velocity runs OverScroller.fling to find where the fling would stop,
            // bounded to minOffset..maxOffset; with no velocity the target is where the finger let
            // go.
            if (yvel != 0f) {
                scroller.fling(releasedChild.getLeft(), releasedChild.getTop(), 0,
                        (int) yvel, 0, 0, minOffset, maxOffset);
                finalTop = scroller.getFinalY();
            } else {
                finalTop = releasedChild.getTop();
            }
            // settleCapturedViewAt returns true while movement remains; SettleRunnable then steps
            // the animation each frame and sets the final state at the end.
            if (viewDragHelper.settleCapturedViewAt(releasedChild.getLeft(), finalTop)) {
                setState(2);
                releasedChild.postOnAnimation(new SettleRunnable(releasedChild, stateForTop(finalTop)));
            } else {
                setState(stateForTop(finalTop));
            }
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // No new capture while a drag is already under way.
            if (state == 1) {
                return false;
            }
            // A touch that began on the scrolling content is left to nested scrolling.
            if (touchingScrollingChild) {
                return false;
            }
            // When expanded, a drag by the pointer that landed on the content moves the sheet only
            // once that content is scrolled to its top.
            if (state == 3 && activePointerId == pointerId) {
                View scroll = nestedScrollingChildRef.get();
                if (scroll != null && scroll.canScrollVertically(-1)) {
                    // Let the content scroll up
                    return false;
                }
            }
            // Only the child from the last layout can be captured.
            return viewRef != null && viewRef.get() == child;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Returning the current left pins the sheet horizontally.
            return child.getLeft();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Example: with minOffset 200 and maxOffset 1400 and not hideable, a drag toward top
            // 1600 holds at 1400 and one toward 100 holds at 200.
            return MathUtils.clamp(top, minOffset, hideable ? parentHeight : maxOffset);
        }


        @Override
        public int getViewVerticalDragRange(View child) {
            // The range between the sheet's limits; a nonzero value lets the helper treat vertical
            // moves past the slop as drags.
            if (hideable) {
                return parentHeight - minOffset;
            } else {
                return maxOffset - minOffset;
            }
        }
    };

    // 1 dragging, 2 settling, 3 expanded, 4 collapsed, 5 hidden
    public int state = 4;

    /**
     * Parent height at the last layout, which is also the sheet's top when hidden.
     */
    public int parentHeight;

    /**
     * Set when a gesture starts outside the sheet and its content, or when the child is not shown;
     * both touch methods then decline the gesture.
     */
    public boolean ignoreEvents;

    /**
     * True from a DOWN on the scrolling content until that gesture ends.
     */
    public boolean touchingScrollingChild;

    /**
     * Visible height in pixels when collapsed, used only while fitToContents is false.
     */
    public int peekHeight;

    /**
     * True after setPeekHeight(-1); onLayoutChild then derives the peek height from the parent's
     * size.
     */
    public boolean fitToContents;

    /**
     * Lower bound for the derived peek height, loaded once from a dimension resource.
     */
    public int minPeekHeight;

    public OverScroller scroller;

    /**
     * Sheet top when expanded: parent height minus child height, never below 0.
     */
    public int minOffset;

    /**
     * Sheet top when collapsed: parent height minus peek height, never above the sheet (never less
     * than minOffset).
     */
    public int maxOffset;

    /**
     * Last dy and whether any pre-scroll was seen since onStartNestedScroll; onStopNestedScroll
     * uses both to pick where to settle.
     */
    public int lastNestedScrollDy;

    public boolean nestedScrolled;

    /**
     * Stored in onLayoutChild; setState and setPeekHeight read it.
     */
    public WeakReference<V> viewRef;

    public WeakReference<View> nestedScrollingChildRef;

    /**
     * Created on the first layout and reused; onInterceptTouchEvent uses it unchecked, so touches
     * rely on a layout having happened.
     */
    public ViewDragHelper viewDragHelper;

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // An unshown sheet takes no touches; the flag is reset at UP, CANCEL or the next DOWN.
        if (!child.isShown()) {
            ignoreEvents = true;
            return false;
        }

        int action = event.getActionMasked();

        // Record the velocity
        if (action == MotionEvent.ACTION_DOWN) {
            activePointerId = MotionEvent.INVALID_POINTER_ID;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
        // The tracker is dropped at every DOWN and obtained again here, so each gesture's velocity
        // starts fresh.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An ignored gesture ends here with the flag cleared, without the drag helper
                // seeing it.
                touchingScrollingChild = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                // Reset the ignore flag ,重置无视标志
                if (ignoreEvents) {
                    ignoreEvents = false;
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // A DOWN on the scrolling content records its pointer so tryCaptureView can leave
                // the content in charge.
                int initialX = (int) event.getX();
                initialY = (int) event.getY();
                View scroll = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
                if (scroll != null && parent.isPointInChildBounds(scroll, initialX, initialY)) {
                    activePointerId = event.getPointerId(event.getActionIndex());
                    touchingScrollingChild = true;
                }
                // Example: a tap above a short sheet that misses both the sheet and its content
                // leaves ignoreEvents true for the rest of the gesture.
                ignoreEvents = activePointerId == MotionEvent.INVALID_POINTER_ID &&
                        !parent.isPointInChildBounds(child, initialX, initialY);
                break;
        }
        if (!ignoreEvents && viewDragHelper.shouldInterceptTouchEvent(event)) {
            return true;
        }
        // We have to handle cases that the ViewDragHelper does not capture the bottom sheet because
        // it is not the top most view of its parent. This is not necessary when the touch event is
        // happening over the scrolling content as nested scrolling logic handles that case.

        View scroll = nestedScrollingChildRef.get();
        // Example: with a touch slop of 16, a DOWN at y 500 and a move to 520 give a distance of
        // 20 > 16, so the move is intercepted.
        return action == MotionEvent.ACTION_MOVE && scroll != null &&
                !ignoreEvents && state != 1 &&
                !parent.isPointInChildBounds(scroll, (int) event.getX(), (int) event.getY()) &&
                Math.abs(initialY - event.getY()) > viewDragHelper.getTouchSlop();
    }

    public BottomSheetBehavior2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scroller = new OverScroller(context);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomSheetBehavior_Layout);
        TypedValue value = a.peekValue(R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight);
        // A raw -1 is passed straight through to turn on the derived peek height; otherwise the
        // dimension is read in pixels, and a missing attribute also yields -1.
        if (value != null && value.data == -1) {
            setPeekHeight(value.data);
        } else {
            setPeekHeight(a.getDimensionPixelSize(R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight, -1));
        }
        hideable = a.getBoolean(R.styleable.BottomSheetBehavior_Layout_behavior_hideable, false);
        a.getBoolean(R.styleable.BottomSheetBehavior_Layout_behavior_skipCollapsed, false);
        a.recycle();

        ViewConfiguration configuration = ViewConfiguration.get(context);
        configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!child.isShown()) {
            return false;
        }

        int action = event.getActionMasked();

        // While dragging, a new DOWN is consumed without reaching the helper.
        if (state == 1 && action == MotionEvent.ACTION_DOWN) {
            return true;
        }
        // 交给ViewDragHelper来处理触摸事件的拦截，以及处理触摸事件的位置消费方式。
        if (viewDragHelper != null) {
            viewDragHelper.processTouchEvent(event);
        }

        // Record the velocity
        if (action == MotionEvent.ACTION_DOWN) {
            activePointerId = MotionEvent.INVALID_POINTER_ID;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (!ignoreEvents) {
                    // Capture is requested only once the finger has moved further than
                    // viewDragHelper.getTouchSlop() from initialY.
                    if (Math.abs(initialY - event.getY()) > viewDragHelper.getTouchSlop()) {
                        viewDragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
                    }
                }
                break;
            default: // fall out
        }
        // Returning true keeps the rest of the gesture coming here unless it was marked ignored.
        return !ignoreEvents;
    }


    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        if (parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
            child.setFitsSystemWindows(true);
        }
        // The top before layout, used to keep a dragging or settling sheet where it was after the
        // parent lays it out again.
        int savedTop = child.getTop();
        // First let the parent lay it out
        parent.onLayoutChild(child, layoutDirection);
        // Offset the bottom sheet
        parentHeight = parent.getHeight();
        int peekHeight;
        if (fitToContents) {
            if (minPeekHeight == 0) {
                minPeekHeight = parent.getResources().getDimensionPixelSize(R.dimen.design_bottom_sheet_peek_height_min);
            }
            // The parent height minus a 16:9 box of the parent's width, but at least
            // minPeekHeight; e.g. a parent 1080 wide and 1920 tall gives 1920 - 607 = 1313.
            peekHeight = Math.max(minPeekHeight, parentHeight - parent.getWidth() * 9 / 16);
        } else {
            peekHeight = this.peekHeight;
        }
        // Example: a parent of 1920, a child of 1200 and a peek of 300 give minOffset 720 and
        // maxOffset max(1620, 720) = 1620.
        minOffset = Math.max(0, parentHeight - child.getHeight());
        maxOffset = Math.max(parentHeight - peekHeight, minOffset);

        // Moves the sheet to the place for its state; while dragging or settling it goes back to
        // the saved top instead.
        if (state == 3) {
            child.offsetTopAndBottom(minOffset);
        } else if (hideable && state == 5) {
            child.offsetTopAndBottom(parentHeight);
        } else if (state == 4) {
            child.offsetTopAndBottom(maxOffset);
        } else if (state == 1 || state == 2) {
            child.offsetTopAndBottom(savedTop - child.getTop());
        }
        if (viewDragHelper == null) {
            viewDragHelper = ViewDragHelper.create(parent, dragCallback);
        }
        viewRef = new WeakReference<>(child);
        // Searched again on each layout, so content swapped inside the sheet is picked up.
        nestedScrollingChildRef = new WeakReference<>(findScrollingChild(child));
        return true;
    }

    // Depth-first search for the first descendant with nested scrolling enabled
    public View findScrollingChild(View view) {
        // The view itself counts, so the sheet root is returned if nested scrolling is enabled on
        // it.
        if (view.isNestedScrollingEnabled()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                View scrollingChild = findScrollingChild(group.getChildAt(i));
                if (scrollingChild != null) {
                    return scrollingChild;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        lastNestedScrollDy = 0;
        nestedScrolled = false;
        // Only vertical nested scrolls are followed, and the per-scroll bookkeeping is reset for
        // each one.
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        // When not expanded, the content's fling is claimed so the content does not fling on its
        // own.
        return target == nestedScrollingChildRef.get() && state != 3;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
        // Scrolls from any view other than the found scrolling child are ignored.
        if (target != nestedScrollingChildRef.get()) {
            return;
        }

        int currentTop = child.getTop();
        int newTop = currentTop - dy;
        if (dy > 0) { // Upward
            // Example: with minOffset 720, top 800 and dy 100, newTop 700 is past the limit, so
            // only 80 is consumed, the sheet stops at 720 as expanded and the content scrolls the
            // other 20.
            if (newTop < minOffset) {
                consumed[1] = currentTop - minOffset;
                child.offsetTopAndBottom(-consumed[1]);
                setState(3);
            } else {
                consumed[1] = dy;
                child.offsetTopAndBottom(-dy);
                setState(1);
            }
        } else if (dy < 0) { // Downward
            // Downward scrolls move the sheet only once the content is at its top.
            if (!target.canScrollVertically(-1)) {
                // Unless hideable, the sheet stops at maxOffset and becomes collapsed, consuming
                // only the part of dy that gets it there.
                if (newTop <= maxOffset || hideable) {
                    consumed[1] = dy;
                    child.offsetTopAndBottom(-dy);
                    setState(1);
                } else {
                    consumed[1] = currentTop - maxOffset;
                    child.offsetTopAndBottom(-consumed[1]);
                    setState(4);
                }
            }
        }

        int top = child.getTop();
        View handler = viewRef.get();

        lastNestedScrollDy = dy;
        nestedScrolled = true;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {

        // A sheet resting exactly at the expanded top becomes expanded, whatever view scrolled.
        if (child.getTop() == minOffset) {
            setState(3);
            return;
        }
        if (nestedScrollingChildRef == null || target != nestedScrollingChildRef.get() || !nestedScrolled) {
            return;
        }

        // Projects one more step of the last dy and clamps it; e.g. top 1600, last dy -50 and
        // maxOffset 1620 give 1650, clamped to 1620, which settles as collapsed.
        int dy = MathUtils.clamp(child.getTop() - lastNestedScrollDy, minOffset, hideable ? parentHeight : maxOffset);
        boolean shouldRoll = viewDragHelper.smoothSlideViewTo(child, child.getLeft(), dy);
        // The state becomes settling while the slide runs, and the target's state is applied by
        // SettleRunnable when it ends.
        setState(shouldRoll ? 2 : stateForTop(dy));
        if (shouldRoll) {
            SettleRunnable settle2 = new SettleRunnable(child, stateForTop(dy));
            child.postOnAnimation(settle2);
        }
        nestedScrolled = false;
    }


    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
        // Only the state number is saved, with an empty superstate.
        return new SavedState(View.BaseSavedState.EMPTY_STATE, state);
    }

    /**
     * Parcels the behavior's state after the superclass data; CREATOR rebuilds it with whatever
     * class loader it is given.
     */
    public static class SavedState extends androidx.customview.view.AbsSavedState {

        public final int state;

        public SavedState(Parcelable source, int state) {
            super(source);
            this.state = state;
        }

        public SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            this.state = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Written after the superclass data, which is the order the Parcel constructor reads
            // it back in.
            out.writeInt(state);
        }

        public static final Parcelable.Creator<BottomSheetBehavior2.SavedState> CREATOR = new ClassLoaderCreator<BottomSheetBehavior2.SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source, ClassLoader loader) {
                return new BottomSheetBehavior2.SavedState(source, loader);
            }

            @Override
            public SavedState createFromParcel(Parcel source) {
                return new BottomSheetBehavior2.SavedState(source, null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public void onRestoreInstanceState(CoordinatorLayout parent, V child, Parcelable state) {
        BottomSheetBehavior2.SavedState ss = (BottomSheetBehavior2.SavedState) state;
        // Intermediate states are restored as collapsed state
        if (ss.state == 1 || ss.state == 2) {
            this.state = 4;
        } else {
            this.state = ss.state;
        }
    }

    public BottomSheetBehavior2() {

    }

    public final void setPeekHeight(int peekHeight) {
        boolean layout = false;
        if (peekHeight == -1) {
            if (!fitToContents) {
                fitToContents = true;
                layout = true;
            }
        } else if (fitToContents || this.peekHeight != peekHeight) {
            // A fixed value is stored clamped at 0 and maxOffset is updated at once, so a drag
            // before the next layout uses it; an unchanged value causes no layout.
            fitToContents = false;
            this.peekHeight = Math.max(0, peekHeight);
            this.maxOffset = parentHeight - peekHeight;
            layout = true;
        }
        // Only a collapsed sheet is laid out again, since only its top depends on the peek height.
        if (layout && state == 4 && viewRef != null) {
            V view = viewRef.get();
            if (view != null) {
                view.requestLayout();
            }
        }
    }

    /**
     * Equal values are ignored; it reads viewRef, so it expects a layout to have run.
     */
    public void setState(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        View view = viewRef.get();
    }

    /**
     * Checked in this order, so when minOffset equals maxOffset a top there counts as expanded;
     * any top between the fixed places gives settling (2).
     */
    private int stateForTop(int top) {
        if (top == minOffset) {
            return 3;
        }
        if (hideable && top == parentHeight) {
            return 5;
        }
        if (top == maxOffset) {
            return 4;
        }
        return 2;
    }

    /**
     * An inner class so it can reach the behavior's drag helper and setState; each settle posts a
     * new instance.
     */
    public class SettleRunnable implements Runnable {

        public final View child;

        public final int targetState;

        public SettleRunnable(View view, int state) {
            this.child = view;
            this.targetState = state;
        }

        @Override
        public void run() {
            // Reposts itself on each animation frame while viewDragHelper.continueSettling(true) returns true,
            // then sets the target state.
            if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                child.postOnAnimation(this);
            } else {
                setState(targetState);
            }
        }
    }
}
