/*
 * Hosts an image picker with two tabs: one shows a grid for the chosen device album and the other
 * a camera view, both placed in the same container. onCreate starts the album loader in
 * selectionCollection, and each load result moves to the stored album index and builds a grid
 * through showAlbumContent. Tapping an item opens a preview activity under request code 23. Its
 * result either ends this screen with the chosen URIs and paths or replaces selectedItems. The
 * next-step button also returns the current selection, back sets a cancelled result, and close
 * finishes without setting one.
 */
package com.pelvavik.baogu.image.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.mvp.presenter.AbstractMvpPresenter;
import app.picker.camera.AlbumFragment;
import app.picker.camera.CameraFragment;
import app.picker.selection.MatisseBase;
import app.ui.listeners.TakePhotoBaseActivity;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.pelvavik.baogu.R;
import com.zhihu.matisse.internal.ui.AlbumPreviewActivity;

import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 调用相机
 */
public class MyMatisseActivity extends TakePhotoBaseActivity implements com.zhihu.matisse.internal.model.AlbumCollection.AlbumCallbacks, AdapterView.OnItemSelectedListener, AlbumFragment.OnMediaClickListener, View.OnClickListener, MatisseBase.SelectionProvider, MatisseBase.Refreshable, MatisseBase.PresenterProvider, EasyPermissions.PermissionCallbacks {
    public static final int defaultFlag = 0;

    /**
     * Returns null, so any caller asking this activity for a presenter through PresenterProvider
     * gets none.
     */
    @Override
    public AbstractMvpPresenter getPresenter() {
        return null;
    }

    /**
     * Shared selection settings taken from SelectionSpec.getInstance() in onCreate. Their theme,
     * init flag and orientation control how setup runs.
     */
    public SelectionSpec spec;
    public View container;
    public View emptyView;
    public TabLayout tabLayout;

    /**
     * Loads the device albums and keeps the current album index, which it writes to and reads from
     * the instance state. This activity receives its results through onAlbumLoad and onAlbumReset.
     */
    public final com.zhihu.matisse.internal.model.AlbumCollection selectionCollection = new com.zhihu.matisse.internal.model.AlbumCollection();
    public com.zhihu.matisse.internal.ui.widget.AlbumsSpinner albumSelector;
    /**
     * Holds the album cursor. onAlbumLoad swaps in each new cursor, and onItemSelected reads an
     * album from it by position.
     */
    public com.zhihu.matisse.internal.ui.adapter.AlbumsAdapter cursorAdapter;
    /**
     * Sent to the preview activity, read back from its result and put in each result intent. It
     * survives recreation under the checkState key.
     */
    public boolean originalEnabled;
    /**
     * The last grid built by showAlbumContent. The album tab puts it back into the container, and
     * it is null until a grid has been built.
     */
    public Fragment albumFragment;
    /**
     * Created on the first switch to the camera and reused on later switches.
     */
    public Fragment photoFragment;

    /**
     * 显示图片
     */
    public final void showAlbumContent(com.zhihu.matisse.internal.entity.Album album) {
        // The all-media album with no items shows the empty view. Any other album
        // gets a new grid fragment in the container.
        if (album.isAll() && album.isEmpty()) {
            container.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // A new fragment is built on every call, so changing album discards the previous grid.
            // The album reaches the fragment through its arguments under extra_album.
            Fragment fragment = new AlbumFragment();
            Bundle args = new Bundle();
            args.putParcelable("extra_album", album);
            fragment.setArguments(args);
            albumFragment = fragment;
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, albumFragment, AlbumFragment.class.getSimpleName());
            // This can run from a posted loader callback. commitAllowingStateLoss avoids an
            // exception if the state was already saved, but the change can then be lost on
            // restore.
            ft.commitAllowingStateLoss();
        }
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener;

    /**
     * Finds the tab layout and installs a new listener. It is called from onCreate, onRefresh and
     * after a preview result, so it can run more than once.
     */
    public final void setupTabLayout() {
        tabLayout = findViewById(R.id.tab_image_photo);
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The branch depends on tab.getText() matching this exact label. Renaming the tab text
                // sends every tab down the album branch.
                if (tab.getText().equals("拍照")) {
                    if (EasyPermissions.hasPermissions(MyMatisseActivity.this, Manifest.permission.CAMERA)) {
                        showPhotoFragment();
                    } else {
                        // Request code 1012. The grant callback onPermissionsGranted opens the camera. On denial onPermissionsDenied
                        // does nothing, so the container keeps its previous content.
                        EasyPermissions.requestPermissions(MyMatisseActivity.this, "“爆谷”需要使用摄像头权限才能正常使用，您是否同意？", 1012, Manifest.permission.CAMERA);
                    }
                } else {
                    // Album tab: brings back the album header that showPhotoFragment hid and
                    // reattaches the stored grid.
                    findViewById(R.id.rl_choose_head).setVisibility(View.VISIBLE);
                    // Stays null until an album with pictures has loaded: until then the empty view
                    // shows instead of the camera.
                    container.setVisibility(albumFragment != null ? View.VISIBLE : View.GONE);
                    emptyView.setVisibility(albumFragment != null ? View.GONE : View.VISIBLE);
                    if (albumFragment != null) {
                        FragmentTransaction ft = MyMatisseActivity.this.getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.container, albumFragment, AlbumFragment.class.getSimpleName());
                        ft.commitAllowingStateLoss();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // 避免重复添加同一个监听
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = listener;
        tabLayout.addOnTabSelectedListener(listener);
    }

    /**
     * Hides the album header and puts the single camera fragment in the container. It is called
     * from the camera tab when the permission is held and from onPermissionsGranted.
     */
    public final void showPhotoFragment() {
        findViewById(R.id.rl_choose_head).setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE); // an empty gallery hid it
        emptyView.setVisibility(View.GONE);
        if (photoFragment == null) {
            photoFragment = new CameraFragment();
        }
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, photoFragment, CameraFragment.class.getSimpleName());
        ft.commitAllowingStateLoss();
    }


    @Override
    public void onBackPressed() {
        // 直接退出
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The spec must be read before setTheme, and setTheme must run before super.onCreate so
        // the theme applies to the views inflated afterwards.
        this.spec = SelectionSpec.getInstance();
        this.setTheme(this.spec.themeId);
        super.onCreate(savedInstanceState);
        // When spec.hasInited is false the activity finishes at once with result 0 and sets up nothing.
        // The loader manager stays null, which onDestroy checks for.
        if (!this.spec.hasInited) {
            this.setResult(RESULT_CANCELED);
            this.finish();
        } else {
            this.setContentView(R.layout.activity_my_matisse);
            if (this.spec.needOrientationRestriction()) {
                this.setRequestedOrientation(this.spec.orientation);
            }

            TypedArray ta = this.getTheme().obtainStyledAttributes(new int[]{R.attr.album_element_color});
            ta.recycle();

            container = this.findViewById(R.id.container);
            emptyView = this.findViewById(R.id.empty_view);
            this.findViewById(R.id.tv_next_step).setOnClickListener(this);
            this.findViewById(R.id.iv_close).setOnClickListener(this);
            // selectedItems restores its own saved selection from the same bundle that
            // onSaveInstanceState fills.
            this.selectedItems.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                this.originalEnabled = savedInstanceState.getBoolean("checkState");
            }

            // The adapter starts with no cursor. onAlbumLoad supplies it later.
            this.cursorAdapter = new com.zhihu.matisse.internal.ui.adapter.AlbumsAdapter(this, null, false);
            this.albumSelector = new com.zhihu.matisse.internal.ui.widget.AlbumsSpinner(this);
            this.albumSelector.setOnItemSelectedListener(this);
            this.albumSelector.setSelectedTextView((TextView) this.findViewById(R.id.selected_album));
            // The selected_album view both shows the current album name and anchors the album
            // popup.
            this.albumSelector.setPopupAnchorView(this.findViewById(R.id.selected_album));
            this.albumSelector.setAdapter(this.cursorAdapter);

            this.setupTabLayout();

            // Gives this activity to the collection as context and callback. loadAlbums below
            // relies on this call coming first.
            this.selectionCollection.onCreate(this, this);
            // The saved album index is restored before loader 1 starts, so the first onAlbumLoad call
            // moves to it.
            if (savedInstanceState != null) {
                this.selectionCollection.onRestoreInstanceState(savedInstanceState);
            }
            this.selectionCollection.loadAlbums();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys loader 1 (if onCreate got that far) and clears the callback, so late loader
        // results do not reach a destroyed activity.
        this.selectionCollection.onDestroy();
    }

    @Override
    public void onAlbumLoad(final Cursor cursor) {
        // The adapter gets the new cursor at once. Choosing the album and swapping the grid are
        // posted to the main looper, so they run after this callback returns.
        this.cursorAdapter.swapCursor(cursor);
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public void run() {
                // Moves the cursor to the collection's current index so that Album.valueOf reads
                // that row. The same index sets the spinner.
                cursor.moveToPosition(selectionCollection.getCurrentSelection());
                int position = selectionCollection.getCurrentSelection();
                albumSelector.setSelection(MyMatisseActivity.this, position);
                com.zhihu.matisse.internal.entity.Album album = com.zhihu.matisse.internal.entity.Album.valueOf(cursor);
                album.isAll();
                MyMatisseActivity.this.showAlbumContent(album);
            }
        });
    }

    @Override
    public void onAlbumReset() {
        // Drops the cursor when the loader is reset, so the adapter no longer refers to it.
        this.cursorAdapter.swapCursor((Cursor) null);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Records the picked position in the collection, whose state onSaveInstanceState saves.
        this.selectionCollection.setStateCurrentSelection(position);
        // The adapter's cursor is shared, so it must be moved to the picked row before
        // Album.valueOf reads it.
        this.cursorAdapter.getCursor().moveToPosition(position);
        com.zhihu.matisse.internal.entity.Album album = com.zhihu.matisse.internal.entity.Album.valueOf(this.cursorAdapter.getCursor());
        album.isAll();

        this.showAlbumContent(album);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This one menu id goes through onBackPressed, so it also sets a cancelled result.
        if (item.getItemId() == 16908332) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the selection, the album collection state and the checkState flag, all of which
        // onCreate reads back.
        super.onSaveInstanceState(outState);
        this.selectedItems.onSaveInstanceState(outState);
        this.selectionCollection.onSaveInstanceState(outState);
        outState.putBoolean("checkState", this.originalEnabled);
    }

    /**
     * The items picked so far. It is built with this activity when the field is initialised,
     * restored in onCreate and overwritten by preview results.
     */
    public com.zhihu.matisse.internal.model.SelectedItemCollection selectedItems = new com.zhihu.matisse.internal.model.SelectedItemCollection(this);

    @Override
    public com.zhihu.matisse.internal.model.SelectedItemCollection getSelectionManager() {
        return this.selectedItems;
    }

    @Override
    public void onReset() {
    }

    /**
     * setupTabLayout removes the previous listener first, so repeated refreshes leave a single
     * listener.
     */
    @Override
    public void onRefresh() {
        this.setupTabLayout();
    }

    @Override
    public void onClick(View v) {
        // Next step returns the current URIs and paths plus originalEnabled with RESULT_OK and
        // then falls through to finish. Close only finishes, and any other view returns without
        // finishing.
        if (v.getId() == R.id.tv_next_step) {
            Intent intent = new Intent();
            ArrayList selectedUris = (ArrayList) this.selectedItems.asListOfUri();
            intent.putParcelableArrayListExtra("extra_result_selection", selectedUris);
            ArrayList selectedPaths = (ArrayList) this.selectedItems.asListOfString();
            intent.putStringArrayListExtra("extra_result_selection_path", selectedPaths);
            intent.putExtra("extra_result_original_enable", this.originalEnabled);
            this.setResult(Activity.RESULT_OK, intent);
        } else if (v.getId() != R.id.iv_close) {
            return;
        }

        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            Intent result;
            // Request 23 is the preview started by onMediaClick.
            if (requestCode == 23) {
                // The preview returns its selection in a bundle under state_selection, with the
                // collection type stored beside it.
                Bundle resultBundle = data.getBundleExtra("extra_result_bundle");
                ArrayList<com.zhihu.matisse.internal.entity.Item> selected = resultBundle.getParcelableArrayList("state_selection");
                this.originalEnabled = data.getBooleanExtra("extra_result_original_enable", false);
                int collectionType = resultBundle.getInt("state_collection_type", 0);
                // When extra_result_apply is set, the returned items become this screen's result
                // and the screen finishes. Otherwise they replace the local selection and the
                // screen stays open.
                if (data.getBooleanExtra("extra_result_apply", false)) {
                    result = new Intent();
                    ArrayList selectedUris = new ArrayList();
                    ArrayList<String> selectedPaths = new ArrayList<>();
                    // A null list still produces a result, with empty URI and path lists.
                    if (selected != null) {
                        for (com.zhihu.matisse.internal.entity.Item item : selected) {
                            selectedUris.add(item.getContentUri());
                            // Each path is resolved from the same item's content URI, so the two
                            // lists keep the same order.
                            selectedPaths.add(com.zhihu.matisse.internal.utils.PathUtils.getPath(this, item.getContentUri()));
                        }
                    }

                    result.putParcelableArrayListExtra("extra_result_selection", selectedUris);
                    result.putStringArrayListExtra("extra_result_selection_path", selectedPaths);
                    result.putExtra("extra_result_original_enable", this.originalEnabled);
                    this.setResult(Activity.RESULT_OK, result);
                    this.finish();
                } else {
                    // 用预览页返回的选择覆盖当前选择
                    com.zhihu.matisse.internal.model.SelectedItemCollection selection = this.selectedItems;
                    // An empty returned list leaves the collection type undefined. Otherwise it
                    // takes the preview's state_collection_type.
                    selection.overwrite(selected, collectionType);
                    // A grid is refreshed only if one is registered under the
                    // MediaSelectionFragment tag.
                    Fragment mediaGridFragment = this.getSupportFragmentManager().findFragmentByTag(com.zhihu.matisse.internal.ui.MediaSelectionFragment.class.getSimpleName());
                    if (mediaGridFragment instanceof com.zhihu.matisse.internal.ui.MediaSelectionFragment) {
                        ((com.zhihu.matisse.internal.ui.MediaSelectionFragment) mediaGridFragment).refreshMediaGrid();
                    }

                    this.setupTabLayout();
                }
            } else if (requestCode == 24) {
                throw null;


            } else if (requestCode == 2020) {
                // Passes the incoming URIs and paths straight through as this screen's result,
                // without originalEnabled.
                ArrayList selectedUris = data.getParcelableArrayListExtra("extra_result_selection");
                ArrayList<String> selectedPaths = data.getStringArrayListExtra("extra_result_selection_path");
                result = new Intent();
                result.putParcelableArrayListExtra("extra_result_selection", selectedUris);
                result.putStringArrayListExtra("extra_result_selection_path", selectedPaths);
                this.setResult(Activity.RESULT_OK, result);
                this.finish();
            }
        }
    }

    @Override
    public void onMediaClick(com.zhihu.matisse.internal.entity.Album album, com.zhihu.matisse.internal.entity.Item item, int adapterPosition) {
        // Opens the preview on the clicked item, with the whole album and a bundle of the current
        // selection. The result comes back to onActivityResult under request 23.
        Intent intent = new Intent(this, AlbumPreviewActivity.class);
        intent.putExtra("extra_album", album);
        intent.putExtra("extra_item", item);
        intent.putExtra("extra_default_bundle", this.selectedItems.getDataWithBundle());
        intent.putExtra("extra_result_original_enable", this.originalEnabled);
        this.startActivityForResult(intent, 23);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 首先回调请求权限的结果
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * No request code is checked, so any granted request opens the camera.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        showPhotoFragment();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

}
