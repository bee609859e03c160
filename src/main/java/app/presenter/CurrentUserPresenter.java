/*
 * Presenter for an AccountBaseView that only passes the activity to BasePresenter and adds no
 * requests or state of its own.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;

import com.pelvavik.baogu.utils.MyApplication;

import app.view.callback.AccountBaseView;

public class CurrentUserPresenter extends BasePresenter<AccountBaseView> {

    public CurrentUserPresenter(Activity activity) {
        super(activity);
        Context context = MyApplication.appContext;
    }
}
