/*
 * Shows and hides a floating overlay view on command, and opens an invite web page when that view
 * is clicked. onCreate builds the FloatingView once, before any start command arrives, so
 * onStartCommand can use floatWindow without a null check. A start intent whose action extra is
 * show adds the view's root to the window manager, hide removes it, and any other or missing
 * action does nothing. onDestroy removes the view only while it is still attached, so stopping the
 * service does not leave the overlay on screen.
 */
package com.pelvavik.baogu.service;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.StaticWebActivity;

import app.common.DatabaseHelper;
import app.ui.event.FloatingView;

import net.sqlcipher.database.SQLiteDatabase;

/*悬浮框控制服务*/
public class FloatControlService extends Service {

    public FloatingView floatWindow;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Android passes a null intent when it restarts a sticky service, so nothing is shown or
        // hidden then.
        if (intent != null) {
            String action = intent.getStringExtra("action");
            if ("show".equals(action)) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // params and floatWindow.layoutParams are now the same object, so the x set
                // through one name and the y set through the other both land in the layout later
                // passed to addView.
                floatWindow.layoutParams = params;
                // START | TOP
                params.gravity = 8388659;
                // Offsets come from dimension resources and are converted to pixels for the
                // current screen density.
                params.x = floatWindow.getResources().getDimensionPixelSize(R.dimen.dp_300);
                floatWindow.layoutParams.y = floatWindow.getResources().getDimensionPixelSize(R.dimen.dp_550);
                WindowManager.LayoutParams layoutParams = floatWindow.layoutParams;
                // application overlay window (system alert window before O), not focusable and not touch modal
                layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : 2003;
                layoutParams.format = 1;
                layoutParams.flags = 327976;
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Without overlay permission the system settings screen for this package opens and
                // the view is not added; a new show command is needed after the user grants it.
                if (!Settings.canDrawOverlays(floatWindow.context)) {
                    ToastUtils.show("\u9700\u8981\u5f00\u542f\u60ac\u6d6e\u6846\u6743\u9650");
                    Intent permissionIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                    // Starting an activity from a context that is not an activity needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    permissionIntent.setData(Uri.parse("package:" + floatWindow.context.getPackageName()));
                    floatWindow.context.startActivity(permissionIntent);
                } else {
                    try {
                        // Adding a root view that is already attached throws, so a repeated show
                        // only prints a stack trace instead of adding a second copy.
                        floatWindow.windowHelper.windowManager.addView(floatWindow.rootView, floatWindow.layoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("hide".equals(action)) {
                try {
                    // Removing a view that was never added throws; the catch turns a hide without
                    // a prior show into a printed stack trace.
                    floatWindow.windowHelper.windowManager.removeView(floatWindow.rootView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (floatWindow != null && floatWindow.rootView != null && floatWindow.rootView.isAttachedToWindow()) {
            try {
                floatWindow.windowHelper.windowManager.removeView(floatWindow.rootView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        floatWindow = new FloatingView(FloatControlService.this,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), StaticWebActivity.class);
                intent.putExtra("type",0);
                // The database is opened on every click to read the stored profile, and is closed
                // again before the activity starts.
                SQLiteDatabase database = new DatabaseHelper(FloatControlService.this, "baogu.db", null, 5).getReadableDatabase("YOUR_DB_PASSWORD");

                Cursor cursor = database.rawQuery("select profile from profile_info limit 1", new String[]{});
                // Defaults to prod, so an empty profile_info table selects the production address.
                String profile = "prod";

                if (cursor.moveToFirst()) {
                    profile = cursor.getString(cursor.getColumnIndex("profile"));
                }
                cursor.close();
                database.close();
                String url = "";
                // Only the exact text prod selects the production page; any other stored value,
                // including null, selects the preview host.
                if("prod".equals(profile)){
                    url = "http://h5.app.example/invite";
                }else{
                    url = "http://h5.prev.app.example/invite";
                }
                intent.putExtra("jumpAddress",url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
}
