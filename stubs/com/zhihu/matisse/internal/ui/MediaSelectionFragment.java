// Stand-in for the unserved Matisse library (com.zhihu.matisse): a grid of one folder's media; a tap picks or drops an item.
package com.zhihu.matisse.internal.ui;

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

import java.util.ArrayList;
import java.util.List;

public class MediaSelectionFragment extends Fragment {
    public static final String EXTRA_ALBUM = "extra_album";

    /** The host activity keeps the selection and hears when it changes. */
    public interface SelectionProvider {
        SelectedItemCollection provideSelectedItemCollection();

        void onUpdate();
    }

    private BaseAdapter mAdapter;
    private List<Item> mItems = new ArrayList<>();

    public static MediaSelectionFragment newInstance(Album album) {
        MediaSelectionFragment fragment = new MediaSelectionFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_ALBUM, album);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Album album = requireArguments().getParcelable(EXTRA_ALBUM);
        mItems = AlbumCollection.queryItems(context, album == null || album.isAll() ? null : album.getId());
        SelectionProvider provider = (SelectionProvider) requireActivity();
        GridView grid = new GridView(context);
        grid.setNumColumns(3);
        mAdapter = new BaseAdapter() {
            @Override public int getCount() { return mItems.size(); }
            @Override public Object getItem(int position) { return mItems.get(position); }
            @Override public long getItemId(int position) { return mItems.get(position).id; }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = (FrameLayout) convertView;
                if (cell == null) {
                    cell = new FrameLayout(context);
                    ImageView image = new ImageView(context);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    TextView check = new TextView(context);
                    check.setTextColor(0xFFFFFFFF);
                    check.setGravity(Gravity.CENTER);
                    cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                }
                int size = parent.getWidth() / 3;
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                Item item = mItems.get(position);
                ImageView image = (ImageView) cell.getChildAt(0);
                SelectionSpec spec = SelectionSpec.getInstance();
                int thumb = Math.max(1, (int) (size * spec.thumbnailScale));
                if (spec.imageEngine == null) Glide.with(image).load(item.uri).centerCrop().into(image);
                else if (item.isGif()) spec.imageEngine.loadGifThumbnail(context, thumb, null, image, item.uri);
                else spec.imageEngine.loadThumbnail(context, thumb, null, image, item.uri);
                int num = provider.provideSelectedItemCollection().checkedNumOf(item);
                TextView check = (TextView) cell.getChildAt(1);
                check.setText(num < 0 ? "" : spec.countable ? " " + num + " " : " \u2713 ");
                check.setBackgroundColor(num < 0 ? 0 : 0xFF1E8AE8);
                return cell;
            }
        };
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            SelectedItemCollection selection = provider.provideSelectedItemCollection();
            Item item = mItems.get(position);
            if (selection.isSelected(item)) selection.remove(item);
            else if (!selection.maxSelectableReached()) selection.add(item);
            refreshMediaGrid();
            provider.onUpdate();
        });
        return grid;
    }

    public void refreshMediaGrid() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }
}
