package app.api;

import android.content.Context;

import com.pelvavik.baogu.utils.MyApplication;

/**
 * The login screens' request holder: the account requests of MemberApi and the app context
 * that the login headers are read with.
 */
public class LoginModel extends MemberApi {
    public Context context = MyApplication.appContext;
}
