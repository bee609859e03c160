/*
 * Obtains a visitor identifier (aid) and a companion token (sub) from a remote sign-in service and
 * keeps the aid in a private file. requestVisitor gathers device and network details into JSON,
 * hands them with the config's credentials to the native riseWind to build the POST body, sends
 * it, and parses the reply into a VisitorResponse. A fair lock lets only one request run at a
 * time, and a second caller waits for it and then returns. The constructor starts a daily refresh
 * thread and a one-shot request after one minute, while fetchAid serves callers from memory or
 * triggers a request.
 */
package com.weibo.ssosdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboSsoSdk {


    static {
        // Loading the native library in the static initializer makes riseWind usable before any
        // instance exists, and loading fails at class initialization if the library is absent.
        System.loadLibrary("wind");
    }

    /**
     * Singleton created lazily by getInstance; the daily refresh thread also reaches the SDK
     * through it.
     */
    public static WeiboSsoSdk instance;
    public VisitorResponse visitor;
    /**
     * A fair lock serializes requestVisitor; tryLock decides whether the current call sends a
     * request or only waits for one already in flight.
     */
    public volatile ReentrantLock lock = new ReentrantLock(true);
    /**
     * Cleared as soon as a request takes the lock, so the delayed startup thread skips its request
     * if one has already run.
     */
    public boolean needsFetch = true;
    /**
     * Passed to riseWind with each request and incremented after every network attempt, whether or
     * not a reply arrived.
     */
    public int requestCount;

    /**
     * Must be set and pass isValid before the first getInstance call, or construction throws
     * "config error".
     */
    public static WeiboSsoSdkConfig config;

    /**
     * Holds the two values parsed from a successful reply; both default to empty strings so
     * callers never see null fields.
     */
    public static final class VisitorResponse {
        public String aid = "";
        public String sub = "";


        /**
         * Parsing succeeds only when retcode is exactly the string "20000000" and a "data" object
         * is present; a missing "data" object makes getJSONObject throw, and any other retcode
         * throws an Exception carrying the code and the reply's "msg". Missing "aid" or "sub" keys
         * leave the corresponding field empty.
         */
        public static VisitorResponse parseResponse (String result) throws Exception {
            VisitorResponse visitor = new VisitorResponse();
            try {
                JSONObject response = new JSONObject(result);
                String code = response.optString("retcode", "");
                JSONObject datas = response.getJSONObject("data");
                if (!code.equals("20000000") || datas == null) {
                    throw new Exception("error： " + code + " msg:" + response.optString("msg", ""));
                }
                visitor.aid = datas.optString("aid", "");
                visitor.sub = datas.optString("sub", "");
            } catch (Exception e ) {
                throw e;
            }
            return visitor;
        }

    }


    /**
     * Construction fails without a valid config and otherwise starts two background threads that
     * are not stored anywhere, so they cannot be stopped from this class.
     */
    public WeiboSsoSdk() throws Exception {
        if (WeiboSsoSdk.config == null || !WeiboSsoSdk.config.isValid()) {
            throw new Exception("config error");
        }
        this.requestCount = 0;
        // Runs forever, sleeping 24 hours (86,400,000 ms) before each refresh; exceptions and
        // interruptions are swallowed so the loop keeps going.
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(24 * 3600 * 1000);
                        String aid;
                        // Prefers the in-memory aid and falls back to the file written by
                        // cacheAid, which yields an empty string when nothing has been cached yet.
                        if (visitor == null || TextUtils.isEmpty(visitor.aid)) {
                            aid = readCachedAid(WeiboSsoSdk.this);
                        } else {
                            aid = visitor.aid;
                        }
                        // Type 2 only refreshes the cached file; the in-memory visitor is replaced
                        // only by type 1 requests.
                        requestVisitor(WeiboSsoSdk.getInstance(), aid, 2);
                    } catch (InterruptedException e) {
                    } catch (Exception e) {
                    }
                }
            }
        }).start();

        // Single delayed attempt one minute after construction, skipped if any request has already
        // taken the lock by then.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(60 * 1000);
                    if (!needsFetch) return;
                    String aid;
                    if (visitor == null || TextUtils.isEmpty(visitor.aid)) {
                        aid = readCachedAid(WeiboSsoSdk.this);
                    } else {
                        aid = visitor.aid;
                    }
                    requestVisitor(WeiboSsoSdk.this, aid, 2);
                } catch (Exception e) {
                }
            }
        }).start();
    }


    /**
     * Synchronized so concurrent first calls build only one instance; a constructor failure leaves
     * instance null and the next call retries.
     */
    public static synchronized WeiboSsoSdk getInstance() throws Exception {
        if (instance == null) {
            instance = new WeiboSsoSdk();
        }
        return instance;
    }


    // Builds the request body posted to the visitor sign-in endpoint.
    private native String riseWind(String appId, String packageName, String aid, String deviceInfo, String appSecret, String inStr, String appKey, String redirectUri, String openid, String extras, int type, int requestCount);


    /**
     * Returns silently when appId is empty. type 1 stores the parsed reply in sdk.visitor and type
     * 2 only caches the aid; failures unlock and throw, either the original exception or "network
     * error." when no 200 reply was read.
     */
    public static void requestVisitor(WeiboSsoSdk sdk, String aid, int type) throws Exception {

        if (TextUtils.isEmpty(sdk.config.appId)) {
            return;
        }

        // When another request holds the lock, lock() blocks until it finishes and the call then
        // returns without sending its own request, relying on the other request's outcome.
        if (!sdk.lock.tryLock()) {
            sdk.lock.lock();
            sdk.lock.unlock();
            return;
        }
        sdk.needsFetch = false;

        String rise;
        try {
        Context context = sdk.config.context;
        String connectType = "none";
        // The aid argument is kept here and later URL-encoded into the value passed as riseWind's
        // aid parameter.
        String port = aid;
        JSONObject jsonObject = new JSONObject();
        String result = "";
        String os = "";
        try {
            os += "Android ";
            os += Build.VERSION.RELEASE;
        } catch (Exception ex) {

        }

        // Each device field is added only when non-empty, and a failed lookup leaves its default
        // empty, so absent or forbidden values are just omitted from the JSON.
        try {
            if (!TextUtils.isEmpty(os)) {
                jsonObject.put("os", os);
            }
            String imei = "";
            try {
                imei = ((TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (Exception e) {

            }
            if (!TextUtils.isEmpty(imei)) {
                jsonObject.put("imei", imei);
            }
            String meid = "";
            try {
                meid = ((TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (Exception e) {

            }
            if (!TextUtils.isEmpty(meid)) {
                jsonObject.put("meid", meid);
            }
            String imsi = "";
            try {
                imsi = ((TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE)).getSubscriberId();
            } catch (Exception e) {

            }
            if (!TextUtils.isEmpty(imsi)) {
                jsonObject.put("imsi", imsi);
            }
            String mac = "";
            mac = MfpBuilder.getMacAddress(context);
            if (!TextUtils.isEmpty(mac)) {
                jsonObject.put("mac", mac);
            }
            String iccid = "";
            try {
                iccid = ((TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE)).getSimSerialNumber();
            } catch (Exception e) {

            }
            if (!TextUtils.isEmpty(iccid)) {
                jsonObject.put("iccid", iccid);
            }
            String serialno = "";
            serialno = MfpBuilder.getSerialNumber();
            if (!TextUtils.isEmpty(serialno)) {
                jsonObject.put("serial", serialno);
            }
            String androidid = "";
            try {
                androidid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {

            }
            if (!TextUtils.isEmpty(androidid)) {
                jsonObject.put("androidid", androidid);
            }
            String cpuabi = "";
            try {
                cpuabi = Build.CPU_ABI;
            } catch (Exception e) {

            }
            if (!TextUtils.isEmpty(cpuabi)) {
                jsonObject.put("cpu", cpuabi);
            }
            String model = "";
            try {
                model = Build.MODEL;
            } catch (Exception e) {

            }
            if (!TextUtils.isEmpty(model)) {
                jsonObject.put("model", model);
            }
            String sdcard = "";
            try {
                // Total external storage size in bytes, e.g. 1,000,000 blocks of 4096 bytes gives
                // "4096000000".
                File sdcardDir = Environment.getExternalStorageDirectory();
                StatFs sf = new StatFs(sdcardDir.getPath());
                long blockSize = sf.getBlockSize();
                long blockCount = sf.getBlockCount();
                sdcard = Long.toString(blockCount * blockSize);
            } catch (Exception e) {
            }

            if (!TextUtils.isEmpty(sdcard)) {
                jsonObject.put("sdcard", sdcard);
            }

            String resolution = "";
            resolution = MfpBuilder.getResolution(context);
            if (!TextUtils.isEmpty(resolution)) {
                jsonObject.put("resolution", resolution);
            }
            String ssid = "";
            // getConnectionInfo can return null, which leaves ssid empty and the key out of the
            // JSON.
            WifiManager wifiManager1 = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            try {
                WifiInfo wifiInfo1 = wifiManager1.getConnectionInfo();
                if (wifiInfo1 != null) {
                    ssid = wifiInfo1.getSSID();
                }
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(ssid)) {
                jsonObject.put("ssid", ssid);
            }

            String bssid = "";
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            try {
                WifiInfo info = null;
                info = wifi.getConnectionInfo();
                if (info != null) {
                    bssid = info.getBSSID();
                }
            } catch (SecurityException e) {
            }
            if (!TextUtils.isEmpty(bssid)) {
                jsonObject.put("bssid", bssid);
            }


            String brand = "";
            try {
                brand = Build.BRAND;
            } catch (Exception e) {
            }


            if (!TextUtils.isEmpty(brand)) {
                jsonObject.put("deviceName", brand);
            }
            String netStatus = "";
            try {
                // Mobile subtypes map to "3G", "4G" or "2G" (e.g. NETWORK_TYPE_LTE gives "4G"),
                // Wi-Fi gives "wifi", and no active network, any other network type, an unlisted
                // subtype or an exception all give "none".
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null) {
                    if ((activeNetInfo
                            .getType() == ConnectivityManager.TYPE_MOBILE)) {
                        switch (activeNetInfo.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B: {
                                netStatus = "3G";
                                break;
                            }
                            case TelephonyManager.NETWORK_TYPE_LTE:
                            {
                                netStatus = "4G";
                                break;
                            }
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                netStatus = "2G";
                                break;
                            default:
                                netStatus = "none";
                                break;
                        }
                    } else if (activeNetInfo
                            .getType() == ConnectivityManager.TYPE_WIFI) {
                        netStatus = "wifi";
                    } else {
                        netStatus = "none";
                    }
                } else {
                    netStatus = "none";
                }
            } catch (Exception ex) {
                netStatus = "none";
            }
            connectType = netStatus;
            if (!TextUtils.isEmpty(connectType)) {
                jsonObject.put("connecttype", connectType);
            }

            String ua = "";
            try {
                ua = MfpBuilder.getUserAgent(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(ua)) {
                jsonObject.put("ua", ua);
            }
            // The sticky ACTION_BATTERY_CHANGED intent is read by registering a null receiver,
            // which returns the last broadcast without leaving a registration behind.
            double manul = MfpBuilder.getBatteryCapacity(context);
            jsonObject.put("batterymaxcapacity", String.valueOf(manul));
            jsonObject.put("batterycurrentcapacity", String.valueOf(manul));
            Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            jsonObject.put("batterycurrentvoltage", intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0));
            jsonObject.put("batterycurrenttemperature", intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0));
            // Replaces the earlier string entry with capacity scaled by charge level, e.g. 3000 ×
            // 50 / 100 = 1500.0; the arithmetic is done in double because the capacity is a
            // double.
            jsonObject.put("batterycurrentcapacity", manul * intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0));
            result = jsonObject.toString();
        } catch (JSONException e) {
        }
        String device = "";
        try {
            // A JSONException above leaves result empty, so the device string sent is then empty
            // rather than partial.
            device = new String(result.getBytes(),
                    "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }

        String utf8Port = "";
        try {
            utf8Port = URLEncoder.encode(port, "utf-8");
        } catch (UnsupportedEncodingException e) {

        }
        // From here result carries the encoded aid, not the device JSON, and is what riseWind
        // receives as its aid argument.
        result = utf8Port;
        String inStr = "";
        String redirectUri = "";
        String openid = "";
        String extras = "";
        String packageName = sdk.config.context.getPackageName();
        // Extra parameters are sent as an encoded JSON object; left empty if one cannot be added.
        if (!sdk.config.extraParams.isEmpty()) {
            JSONObject extraJson = new JSONObject();
            try {
                for (Map.Entry<String, String> entry : sdk.config.extraParams.entrySet()) {
                    extraJson.put(entry.getKey(), entry.getValue());
                }
                extras = sdk.config.encode(extraJson.toString());
            } catch (JSONException e) {
            }
        }
        // Only runtime exceptions can leave this block, and the handler below releases the lock
        // before rethrowing them so later requests are not blocked.
        rise = sdk.riseWind(
                sdk.config.encode(sdk.config.appId),
                packageName,
                result,
                device,
                sdk.config.encode(sdk.config.appSecret),
                sdk.config.encode(inStr),
                sdk.config.encode(sdk.config.appKey),
                sdk.config.encode(redirectUri),
                sdk.config.encode(openid),
                extras,
                type,
                sdk.requestCount);
        } catch (RuntimeException e) {
            sdk.lock.unlock();
            throw e;
        }

        String response = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL("https://login.sina.com.cn/visitor/signin");
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            // Short timeouts (1 s to connect, 3 s to read) keep the lock holder from blocking
            // waiting callers for long.
            connection.setReadTimeout(3000);
            connection.setConnectTimeout(1000);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);

            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(rise.getBytes());
            outputStream.flush();
            outputStream.close();

            // Only a 200 reply is read; any other status or an I/O exception leaves response null,
            // which is reported as a network error below.
            if (connection.getResponseCode() == 200) {
                InputStream inputStream = connection.getInputStream();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    stream.write(buffer, 0, len);
                }
                inputStream.close();
                stream.close();
                response = new String(stream.toByteArray());
            }
        } catch (Exception e) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Counted after the attempt finishes, so the next riseWind call sees the number of earlier
        // attempts, successful or not.
        sdk.requestCount++;
        if (response == null) {
            sdk.lock.unlock();
            throw new Exception("network error.");
        }

        VisitorResponse visitor = null;
        try {
            visitor = VisitorResponse.parseResponse(response);
        } catch (Exception e) {
            sdk.lock.unlock();
            throw e;
        }

        // The aid is written to disk for both request types, so the timer threads can reuse it
        // even when the in-memory visitor was never set.
        if (!TextUtils.isEmpty(visitor.aid)) {
            sdk.cacheAid(visitor.aid);
        }

        if (type == 1) {
            sdk.visitor = visitor;
        }

        sdk.lock.unlock();
    }


    /**
     * Writes the aid as raw bytes in the platform charset to the version 1 file, replacing any
     * earlier content; write errors are ignored.
     */
    private void cacheAid(String aid) {
        if (TextUtils.isEmpty(aid)) {
            return;
        }
        // Synchronizing on the instance keeps two concurrent writes from interleaving in the same
        // file.
        synchronized (this) {
            FileOutputStream fos = null;
            try {
                File destFile = getAidFile(1);
                fos = new FileOutputStream(destFile);
                fos.write(aid.getBytes());
            } catch (Exception e) {
            } finally {
                try {
                    if (fos != null)
                        fos.close();
                } catch (IOException e) {
                }
            }
        }
    }


    /**
     * The file sits in the app's private files directory under a fixed prefix plus the version;
     * only version 1 is used here.
     */
    public final File getAidFile(int version) {
        return new File(config.context.getFilesDir(), "weibo_sso_sdk_aid" + version);
    }

    /**
     * Answers on the caller's thread when both aid and sub are already held; otherwise a type 1
     * request runs on a new worker thread and the callback fires there, even after a failed
     * request, with an empty VisitorResponse if none was obtained.
     */
    public void fetchAid(final VisitorLoginListener callback) {
        if (visitor == null || TextUtils.isEmpty(visitor.aid) || TextUtils.isEmpty(visitor.sub)) {
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        requestVisitor(WeiboSsoSdk.this, "", 1);
                    } catch (Exception e) {
                    }

                    if (visitor == null) {
                        visitor = new VisitorResponse();
                    }
                    callback.aidCallback(visitor);
                }
            });
            // shutdown lets the already submitted task finish and then ends the worker thread, so
            // each call creates and disposes of its own executor.
            executorService.shutdown();
        } else {
            callback.aidCallback(visitor);
        }
    }

    /**
     * Returns an empty string when the file is missing or unreadable, which callers treat the same
     * as having no cached aid.
     */
    public static String readCachedAid(WeiboSsoSdk sdk) {
        FileInputStream fis = null;
        String aid = "";
        try {
            File srcFile = sdk.getAidFile(1);
            fis = new FileInputStream(srcFile);
            // The buffer is sized by available(), which for a small local file matches its length,
            // so one read fills it with the whole aid.
            byte[] data = new byte[fis.available()];
            fis.read(data);
            aid = new String(data);
        } catch (Exception e) {
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
            }
        }
        return aid;
    }
}
