// Stand-in for the QQ Connect SDK's version and request-code helpers.
package com.tencent.open.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtils {
    /** The installed version of a package, or null when it is not installed. */
    public static String getAppVersion(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Compares dotted versions; a missing version is older than any other. */
    public static int compareVersion(String a, String b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static int parse(String s) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    public static String getActionForRequest(int requestCode) {
        switch (requestCode) {
            case 11101: return "action_login";
            case 10103: return "shareToQQ";
            case 10104: case 11104: return "shareToQzone";
            default: return null;
        }
    }
}
