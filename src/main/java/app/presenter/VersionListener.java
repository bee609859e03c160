/*
 * Acts on the splash screen's version result on the UI thread. It first stores the result's
 * profiles text in the local database, then picks a view call from the update type. Type 1 calls
 * showBannerError and type 2 calls showBannerPair, each with the URL and detail. Any other type
 * shows the empty state, and a null result hides the banners without touching the database.
 */
package app.presenter;

import android.app.Activity;

import com.pelvavik.baogu.entity.VersionInfo;

import net.sqlcipher.database.SQLiteDatabase;

import app.api.VersionCallback;
import app.common.DatabaseHelper;

public class VersionListener implements VersionCallback {

    public final SplashPresenter presenter;

    public VersionListener(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final VersionInfo info) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        if (info != null) {
                            Activity activity = presenter.getActivity();
                            // Opens the local database at version 5 through DatabaseHelper. Each
                            // non-null result opens and then closes its own connection.
                            DatabaseHelper helper = new DatabaseHelper(activity, "baogu.db", null, 5);
                            SQLiteDatabase db = helper.getReadableDatabase("YOUR_DB_PASSWORD");
                            // The profiles text is bound as a parameter. Each non-null result adds
                            // a new profile_info row, and earlier rows are not removed here.
                            db.execSQL("insert into profile_info(profile) values (?)", new String[]{info.getProfiles()});
                            db.close();
                            // The insert above runs before this switch, so every update type
                            // records the profiles, including types that fall through.
                            switch (info.getUpdateType()) {
                                case 1:
                                    presenter.getView().showBannerError(info.getUrl(), info.getDetail());
                                    return;
                                case 2:
                                    presenter.getView().showBannerPair(info.getUrl(), info.getDetail());
                                    return;
                            }
                            // Reached for any update type other than 1 or 2, for example 0.
                            presenter.getView().showBannerEmpty();
                        } else {
                            presenter.getView().hideBanners();
                        }
                    }
                }
            });

        }
    }
}
