// Stand-in for the QQ Connect SDK's Util helpers.
package com.tencent.open.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {
    public static byte[] getBytes(String s) { return s == null ? null : s.getBytes(StandardCharsets.UTF_8); }

    public static String getAppName(Context context) { return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(); }

    public static boolean isQqVersionBelow(Context context, String version) {
        return SystemUtils.compareVersion(SystemUtils.getAppVersion(context, "com.tencent.mobileqq"), version) < 0;
    }

    public static boolean isEmptyStr(String s) { return s == null || s.length() == 0; }

    public static boolean isSdcardMounted() { return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()); }

    public static boolean isValidUrl(String s) { return s != null && (s.startsWith("http://") || s.startsWith("https://")); }

    /** Cuts s to at most maxLength characters, then appends the suffix if one is given. */
    public static String truncate(String s, int maxLength, String charset, String suffix) {
        if (s == null || s.length() <= maxLength) return s;
        return s.substring(0, maxLength) + (suffix == null ? "" : suffix);
    }

    public static boolean isLocalFile(String path) { return path != null && new File(path).isFile(); }

    /** True for paths under this app's own internal or external storage. */
    public static boolean isAppSpecificDir(String path) {
        Context context = Global.getContext();
        File external = context.getExternalFilesDir(null);
        return path.startsWith(context.getFilesDir().getParent())
                || (external != null && path.startsWith(external.getParent()));
    }

    public static boolean hasSdPermission() {
        return Global.getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean copyFile(String from, String to) {
        try {
            File target = new File(to);
            target.getParentFile().mkdirs();
            Files.copy(new File(from).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static JSONObject parseJson(String json) throws JSONException { return new JSONObject(json); }
}
