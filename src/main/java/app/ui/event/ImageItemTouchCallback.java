/*
 * Drives drag-to-reorder for the rows of an EditTextAndImageAdapter. getMovementFlags picks the
 * drag directions from the layout manager, and onMove shifts the item through the adapter's list
 * one swap at a time. onSelectedChanged dims the dragged row and gives a short vibration;
 * clearView restores the row and rebinds every row. The adapter field must hold an
 * EditTextAndImageAdapter, since onMove and clearView both cast it.
 */
package app.ui.event;

import android.content.Context;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.adapter.EditTextAndImageAdapter;

import java.util.Collections;

public class ImageItemTouchCallback extends ItemTouchHelper.Callback {

    public EditableAdapter adapter;
    public interface EditableAdapter{
    }

    public ImageItemTouchCallback(EditableAdapter adapter) {
        this.adapter = adapter;
    }

    // 是否支持长按拖拽
    @Override
    public boolean isLongPressDragEnabled(){
        // With long-press start turned off, a drag begins only when ItemTouchHelper.startDrag is
        // called for a holder.
        return false;
    }

    // 是否支持滑动删除
    @Override
    public boolean isItemViewSwipeEnabled(){
        return true;
    }

    // 拖拽回调
    @Override
    public  boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target){

        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();

        EditTextAndImageAdapter moveAdapter = (EditTextAndImageAdapter)adapter;

        // The swaps below act on editItems, which is first set to the adapter's getData() result.
        moveAdapter.editItems = moveAdapter.getData();

        try {
            // Moving one step at a time keeps the rows in between in order. A move from 1 to 3
            // swaps 1 with 2, then 2 with 3, so A B C D becomes A C D B.
            if(from < to){
                for (int i = from; i < to; i++) {
                    Collections.swap(moveAdapter.editItems, i, i+1);
                }
            }else{
                for (int j = from; j > to; j--) {
                    Collections.swap(moveAdapter.editItems, j, j-1);
                }
            }

            // A failed swap is only logged, and true is still returned, so the helper treats the
            // move as done.
            moveAdapter.notifyItemMoved(from, to);
        }catch (Exception e){
            e.printStackTrace();
        }

        return true;
    }

    // 侧滑回调
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction){
        viewHolder.getAdapterPosition();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {

        // 支持拖拽 和 侧滑 的方向
        int dragFlag;
        // 支持拖拽的切换布局
        if(recyclerView.getLayoutManager() instanceof GridLayoutManager){
            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }else if(recyclerView.getLayoutManager() instanceof LinearLayoutManager){
            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }else {
            dragFlag = 0;
        }

        // Zero swipe flags mean no swipe direction is offered, whatever isItemViewSwipeEnabled
        // returns.
        int swipeFlag = 0;

        return makeMovementFlags(dragFlag, swipeFlag);
    }

    // 长按拖拽状态图像变化
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state, drag or swipe, half-fades the row and vibrates for 70 milliseconds.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder.itemView.setAlpha(0.5f);
            Vibrator v = (Vibrator) viewHolder.itemView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(70);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    // 拖拽状态图像恢复
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        EditTextAndImageAdapter moveAdapter
                = (EditTextAndImageAdapter) adapter;
        viewHolder.itemView.setAlpha(1.0f);
        // Rebinding every row after the drop refreshes all items, not just the moved one.
        moveAdapter.notifyDataSetChanged();
    }

}
