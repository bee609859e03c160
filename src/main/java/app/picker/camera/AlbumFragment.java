/*
 * Shows one album's media in a three-column grid through a hand-built BaseAdapter. onCreateView
 * queries the items once and takes the shared SelectedItemCollection from the host activity. Each
 * cell holds an image and a corner label. A tap on the image goes to the host as
 * OnMediaClickListener. A tap on the label toggles the item in the selection, redraws the grid and
 * calls the host's onRefresh. The host must implement OnMediaClickListener,
 * MatisseBase.SelectionProvider and MatisseBase.Refreshable, or the casts throw
 * ClassCastException.
 */
package app.picker.camera;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.AlbumCollection;
import com.zhihu.matisse.internal.model.SelectedItemCollection;

import app.picker.selection.MatisseBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the media in the album passed as "extra_album". A tap on a picture hands it to the
 * host's OnMediaClickListener (the preview); a tap on its corner mark picks or drops it in the
 * host's selection (MatisseBase.SelectionProvider) and tells the host (MatisseBase.Refreshable).
 */
public class AlbumFragment extends Fragment {

    public interface OnMediaClickListener {
        void onMediaClick(Album album, Item item, int adapterPosition);
    }

    /**
     * Replaced in onCreateView; the empty start keeps getCount at 0 until then.
     */
    public List<Item> items = new ArrayList<>();
    public BaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        final Album album = requireArguments().getParcelable("extra_album");
        // A missing album or the all-media album passes null as the id; any other album passes its
        // own id.
        items = AlbumCollection.queryItems(context, album == null || album.isAll() ? null : album.getId());
        final Object host = requireActivity();
        // Cast when the view is created, so a host without SelectionProvider fails here rather
        // than at the first tap.
        final SelectedItemCollection selection = ((MatisseBase.SelectionProvider) host).getSelectionManager();
        GridView grid = new GridView(context);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return items.get(position).id;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Reused cells keep their children in a fixed order, image at index 0 and label at
                // index 1; the getChildAt calls below rely on it.
                FrameLayout cell = (FrameLayout) convertView;
                if (cell == null) {
                    cell = new FrameLayout(context);
                    ImageView image = new ImageView(context);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    TextView check = new TextView(context);
                    check.setTextColor(0xFFFFFFFF);
                    check.setGravity(Gravity.CENTER);
                    // The label is at least one ninth of the screen width on each side, e.g. 120
                    // px on a 1080 px screen.
                    int box = context.getResources().getDisplayMetrics().widthPixels / 9;
                    check.setMinWidth(box);
                    check.setMinHeight(box);
                    cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                }
                // Set on every bind, so reused cells follow the grid's current width; e.g. a 1080
                // px grid gives rows 360 px tall.
                int size = parent.getWidth() / 3;
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                final Item item = items.get(position);
                ImageView image = (ImageView) cell.getChildAt(0);
                SelectionSpec spec = SelectionSpec.getInstance();
                // Thumbnail edge is the cell size times thumbnailScale, at least 1; e.g. 360 ×
                // 0.25 gives 90.
                int thumb = Math.max(1, (int) (size * spec.thumbnailScale));
                // Glide loads directly only when no image engine is configured; otherwise GIFs go
                // to the engine's GIF loader and the rest to its plain loader.
                if (spec.imageEngine == null) Glide.with(image).load(item.uri).centerCrop().into(image);
                else if (item.isGif()) spec.imageEngine.loadGifThumbnail(context, thumb, null, image, item.uri);
                else spec.imageEngine.loadThumbnail(context, thumb, null, image, item.uri);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((OnMediaClickListener) host).onMediaClick(album, item, position);
                    }
                });
                // A negative number means not selected; a selected item shows its number when the
                // spec is countable, or a check mark when it is not.
                int num = selection.checkedNumOf(item);
                TextView check = (TextView) cell.getChildAt(1);
                check.setText(num < 0 ? "" : spec.countable ? String.valueOf(num) : "\u2713");
                check.setBackgroundColor(num < 0 ? 0x66000000 : 0xFF1E8AE8);
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Once the maximum is reached, add is skipped, but the grid still redraws
                        // and the host is still told.
                        if (selection.isSelected(item)) selection.remove(item);
                        else if (!selection.maxSelectableReached()) selection.add(item);
                        // Redraws every visible cell, not just this one, since each cell's label
                        // is read from the same selection.
                        adapter.notifyDataSetChanged();
                        ((MatisseBase.Refreshable) host).onRefresh();
                    }
                });
                return cell;
            }
        };
        grid.setAdapter(adapter);
        return grid;
    }
}
