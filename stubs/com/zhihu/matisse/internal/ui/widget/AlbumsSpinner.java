// Stand-in for the unserved Matisse library (com.zhihu.matisse): a text view that opens the list of media folders.
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.zhihu.matisse.internal.entity.Album;

public class AlbumsSpinner {
    private final ListPopupWindow mListPopupWindow;
    private CursorAdapter mAdapter;
    private TextView mSelected;
    private AdapterView.OnItemSelectedListener mOnItemSelectedListener;

    public AlbumsSpinner(Context context) {
        mListPopupWindow = new ListPopupWindow(context);
        mListPopupWindow.setModal(true);
        mListPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            onItemSelected(parent.getContext(), position);
            if (mOnItemSelectedListener != null) mOnItemSelectedListener.onItemSelected(parent, view, position, id);
        });
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) { mOnItemSelectedListener = listener; }

    public void setSelection(Context context, int position) {
        mListPopupWindow.setSelection(position);
        onItemSelected(context, position);
    }

    private void onItemSelected(Context context, int position) {
        mListPopupWindow.dismiss();
        Cursor cursor = mAdapter.getCursor();
        if (cursor != null && cursor.moveToPosition(position) && mSelected != null) {
            mSelected.setText(Album.valueOf(cursor).getDisplayName(context));
        }
    }

    public void setAdapter(CursorAdapter adapter) {
        mListPopupWindow.setAdapter(adapter);
        mAdapter = adapter;
    }

    public void setSelectedTextView(TextView textView) {
        mSelected = textView;
        textView.setOnClickListener(v -> mListPopupWindow.show());
    }

    public void setPopupAnchorView(View view) { mListPopupWindow.setAnchorView(view); }
}
