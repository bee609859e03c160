/*
 * Turns a tap on the product editor's list into a cue to keep writing at the end of the content.
 * Each touch passes through onInterceptTouchEvent, which records the press point and, on release,
 * decides whether it was a tap. If the last block is text, its EditText takes focus and the
 * keyboard opens. If the last block is an image, an empty text block is appended instead. Every
 * event is also fed to the inherited gestureDetector, and the method returns false, so the
 * RecyclerView still scrolls and handles child touches normally.
 */
package app.ui.listener;

import android.view.MotionEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.EditTextImageBean;
import com.pelvavik.baogu.new_activity.CreateProductActivity;

import app.common.KeyboardAdjuster;
import app.ui.event.RecyclerLongPressListener;

import java.util.ArrayList;

public class CreateProductTouchListener extends RecyclerLongPressListener {
    public final CreateProductActivity activity;
    public final androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper;
    public float downX, downY;

    public CreateProductTouchListener(CreateProductActivity activity, RecyclerView rv, androidx.recyclerview.widget.ItemTouchHelper presenter) {
        super(rv);
        this.activity = activity;
        this.itemTouchHelper = presenter;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView v, MotionEvent event) {
        // Raw screen coordinates are stored so the release can be compared to the press even if
        // the list scrolled between them.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release close to the press point counts as a tap
            if (Math.abs(downX - event.getRawX()) <= 10 && Math.abs(downY - event.getRawY()) <= 10) {
                BaseQuickAdapter adapter = activity.adapter;
                int lastPosition = adapter.getData().size() - 1;
                EditTextImageBean item = (EditTextImageBean) adapter.getItem(lastPosition);
                if (item != null && item.getType() == 0) {
                    // getViewByPosition yields null when the last row has no bound view, for
                    // example after it scrolled off screen; the null check then skips focusing.
                    EditText editText = (EditText) adapter.getViewByPosition(adapter.getData().size() - 1, R.id.et_content);
                    if (editText != null) {
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                        // The heading button mirrors whether the focused text block is a title, so
                        // it shows the right state before the user types.
                        activity.iv_h1.setSelected(item.isTitle());
                        KeyboardAdjuster.toggleKeyboardForView(activity.getApplicationContext(), editText, true);
                    }
                } else if (item != null && item.getType() == 1) {
                    // Last block is an image: append an empty text block after it
                    EditTextImageBean bean = new EditTextImageBean();
                    bean.setType(0);
                    bean.setShowHint(false);
                    bean.setFocus(true);
                    // nanoTime gives the new block an id that differs from the ids of blocks
                    // created earlier in this process.
                    bean.setUuid(System.nanoTime());
                    ArrayList<EditTextImageBean> list = new ArrayList<>();
                    list.add(bean);
                    activity.adapter.addData(list);
                }
            }
        }
        // The gesture detector sees every event, including taps handled above, so long presses are
        // still found.
        gestureDetector.onTouchEvent(event);
        // Returning false never steals the gesture from the RecyclerView or its children.
        return false;
    }
}
