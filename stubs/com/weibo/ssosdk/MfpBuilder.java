// Stand-in for the Weibo SSO SDK's device-info helper (the SDK is not served): reads the device facts its report sends.
package com.weibo.ssosdk;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.DisplayMetrics;

public class MfpBuilder {

    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    public static String getSerialNumber() {
        try {
            return Build.SERIAL == null ? "" : Build.SERIAL;
        } catch (Exception e) {
            return "";
        }
    }

    /** Screen size in pixels as "width*height". */
    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getUserAgent(Context context) {
        String ua = System.getProperty("http.agent");
        return ua == null ? "" : ua;
    }

    /** The battery's design capacity in mAh from the platform's power profile, or 0 when unknown. */
    public static double getBatteryCapacity(Context context) {
        try {
            Class<?> profile = Class.forName("com.android.internal.os.PowerProfile");
            Object instance = profile.getConstructor(Context.class).newInstance(context);
            return (Double) profile.getMethod("getAveragePower", String.class).invoke(instance, "battery.capacity");
        } catch (Throwable e) {
            return 0;
        }
    }
}
