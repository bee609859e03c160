/*
 * Shows a list of SpinnerData choices in a small dialog placed at given screen coordinates, like a
 * dropdown. onCreate reads x, y, width and the data list from the arguments, onCreateView builds
 * the RecyclerView and hands taps to SpinnerItemClickListener, and onStart positions and sizes the
 * window. The fragment lifecycle runs onCreate before onCreateView, so width and items are ready
 * when the adapter is built. The public selectionListener is set by the caller and read by the
 * click handler.
 */
package app.ui.event;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.MySpinnerDialogAdapter;
import com.pelvavik.baogu.entity.SpinnerData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.DialogFragment;

public class SpinnerDialogFragment extends DialogFragment {

    public MySpinnerDialogAdapter adapter;
    /**
     * Choices rebuilt in onCreate; stays null when no ArrayList arrives under "data".
     */
    public List<SpinnerData> items;
    /**
     * Window offsets in pixels, read from the "x" and "y" arguments; a missing key reads as 0.
     */
    public int x;
    public int y;
    /**
     * Extra dp_5 gap, in pixels, added below y.
     */
    public int yOffset;
    public int width;
    public SelectionListener selectionListener;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_my_spinner, container, false);

        recyclerView = view.findViewById(R.id.rv_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The same width later becomes the window width in onStart.
        adapter = new MySpinnerDialogAdapter(getContext(), width);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(items);
        adapter.setOnItemClickListener(new SpinnerItemClickListener(this));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.x = x;
                attributes.y = y + yOffset;
                // More than five items caps the window at five rows of dp_25 each; for example 8
                // items with dp_25 at 75 px give 375 px, and the rest are reached by scrolling.
                // Five or fewer leave the height unchanged.
                if (items != null && items.size() > 5) attributes.height = (getResources().getDimensionPixelSize(R.dimen.dp_25) * 5);
                attributes.width = width;
                attributes.windowAnimations = R.style.SpinnerDialogAnimation;
                // TOP | START makes x and y offsets from the top-left, and a dimAmount of 0 leaves
                // the content behind undimmed.
                attributes.gravity = Gravity.TOP | Gravity.START;
                attributes.dimAmount = 0F;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            x = getArguments().getInt("x");
            y = getArguments().getInt("y");
            // getContext() is available here because onCreate runs after the fragment is attached.
            yOffset = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5);
            width = getArguments().getInt("width");
            Serializable serializable = getArguments().getSerializable("data");
            if (serializable instanceof ArrayList) {
                ArrayList serializableList = (ArrayList) getArguments().getSerializable("data");
                if (serializableList != null) {
                    // An existing list is cleared and reused, so a repeated onCreate does not
                    // duplicate entries.
                    if (items != null) items.clear();
                    else items = new ArrayList<>();
                    for (int i = 0; i < serializableList.size(); i++) {
                        Object value = serializableList.get(i);
                        // Elements that aren't SpinnerData are dropped, so items may be shorter
                        // than the argument list.
                        if (value instanceof SpinnerData) {
                            items.add(((SpinnerData) value));
                        }
                    }
                }
            }
        }
    }

    /**
     * Receiver for a chosen item; SpinnerItemClickListener casts it to
     * MySpinnerTextView.SpinnerSelectionListener.
     */
    public interface SelectionListener {
        void onSpinnerItemSelected(SpinnerData item);
    }
}
