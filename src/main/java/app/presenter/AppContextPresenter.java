/*
 * Presenter for an AccountBaseView that passes the activity up to BasePresenter and reads the
 * application-wide context into a local during construction.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;

import com.pelvavik.baogu.utils.MyApplication;

import app.view.callback.AccountBaseView;

public class AppContextPresenter extends BasePresenter<AccountBaseView> {

    public AppContextPresenter(Activity activity) {
        super(activity);
        Context mAppContext = MyApplication.appContext;
    }
}
