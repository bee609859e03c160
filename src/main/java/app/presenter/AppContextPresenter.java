package app.presenter;

import android.app.Activity;
import android.content.Context;

import com.pelvavik.baogu.utils.MyApplication;

public class AppContextPresenter extends BasePresenter<Object> {

    public AppContextPresenter(Activity activity) {
        super(activity);
        Context mAppContext = MyApplication.appContext;
    }
}
