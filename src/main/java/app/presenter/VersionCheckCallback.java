/*
 * Acts on a version-check result on the activity's UI thread, and only while the presenter's view
 * is attached. A non-null result first has its profiles string inserted into profile_info in the
 * SQLCipher database, and then its update type picks the view call. A null result calls
 * finishLoadMore instead.
 */
package app.presenter;

import android.app.Activity;

import com.pelvavik.baogu.entity.VersionInfo;

import net.sqlcipher.database.SQLiteDatabase;

import app.api.VersionCallback;
import app.common.DatabaseHelper;

public class VersionCheckCallback implements VersionCallback {
    public final VersionCheckPresenter presenter;

    public VersionCheckCallback(VersionCheckPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(VersionInfo versionInfo) {
        // Without an activity there is no UI thread to post to, so the result is dropped.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because the view can detach between
                    // posting and running.
                    if (presenter.isViewAttached()) {
                        if (versionInfo != null) {
                            Activity activity = presenter.getActivity();
                            DatabaseHelper helper = new DatabaseHelper(activity, "baogu.db", null, 5);
                            SQLiteDatabase database = helper.getReadableDatabase("DB_PASSPHRASE_PLACEHOLDER");
                            database.execSQL("insert into profile_info(profile) values (?)", new String[]{versionInfo.getProfiles()});
                            // The database is opened and closed around the single insert, before
                            // any view call.
                            database.close();
                            switch (versionInfo.getUpdateType()) {
                                // Update types 1 and 2 share this branch; any other value,
                                // including 0, falls to finishRefresh.
                                case 1:
                                case 2:
                                    presenter.getView().showRefreshStatus(versionInfo.getUrl(), versionInfo.getDetail());
                                    break;
                                default:
                                    presenter.getView().finishRefresh();
                                    break;
                            }
                        } else {
                            presenter.getView().finishLoadMore();
                        }
                    }
                }
            });
        }
    }
}
