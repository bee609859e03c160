/*
 * Runs for every OkHttp request that passes through it. It opens the local encrypted database and
 * picks a token: the in-memory device id, or else the first stored login token. It also reads a
 * profile name that defaults to prod, then closes the database. The request is rewritten through
 * BackendAddress.redirect and given token, platform and profile headers. A 402 reply triggers an
 * app-wide broadcast, but the response is still returned to the caller.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.pelvavik.baogu.utils.MyApplication;

import java.io.IOException;

import com.orhanobut.logger.Logger;
import app.net.BackendAddress;
import net.sqlcipher.database.SQLiteDatabase;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * OkHttp interceptor that injects the auth token header and broadcasts token expiry.
 */
public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Context context = MyApplication.appContext;
        DatabaseHelper dbHelper = new DatabaseHelper(context, "baogu.db", null, 5);
        SQLiteDatabase db = dbHelper.getReadableDatabase("<DATABASE_PASSWORD>");
        String token = MyApplication.deviceId;
        // The stored token is read only when the in-memory value is null or empty. An empty login
        // table yields an empty token, which still gets the headers.
        if (TextUtils.isEmpty(token)) {
            Cursor cursor = db.rawQuery("select baogu_token from login_info limit 1", new String[]{});
            if (cursor.moveToFirst()) {
                token = cursor.getString(cursor.getColumnIndex("baogu_token"));
            } else {
                token = "";
            }
            cursor.close();
        }
        Cursor cursor = db.rawQuery("select profile from profile_info limit 1", new String[]{});
        String profile = "prod";
        if (cursor.moveToFirst()) {
            profile = cursor.getString(cursor.getColumnIndex("profile"));
        }
        cursor.close();

        db.close();
        // The cast requires the chain to be OkHttp's RealInterceptorChain; any other Chain
        // implementation throws ClassCastException.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = BackendAddress.redirect(realChain.request());
        if (token == null) {
            return realChain.proceed(request);
        }
        Request.Builder builder = request.newBuilder();
        builder.header("x-token", " " + token);
        builder.header("x-platform", "ANDROID");
        builder.header("profiles", profile);
        Request newRequest = builder.build();

        Response response;
        try {
            response = realChain.proceed(newRequest);
        } catch (Exception e) {
            Logger.e("HTTP FAILED: " + e);
            throw e;
        }
        if (response.code() == 402) {
            Intent intent = new Intent();
            intent.setAction("com.android.token_invalid");
            MyApplication.appContext.sendBroadcast(intent);
        }
        return response;
    }
}
