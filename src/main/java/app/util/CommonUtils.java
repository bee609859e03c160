/*
 * Static helpers that the app's screens call directly. They store and clear the signed-in user in
 * the encrypted local database, read the install channel and version, and send asynchronous HTTP
 * requests through a newly built OkHttp client. They also load remote, resource and local images
 * into Fresco views with placeholders and rounding, and handle formatting, parsing, unit
 * conversion, theme lookup and animation. The class keeps no state of its own apart from two
 * public lists; the login routine writes MyApplication's static fields and reads one back to
 * decide whether to reset the guide pages. Many short methods forward unchanged to one helper.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.FileProvider;
import androidx.core.graphics.ColorUtils;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.igexin.sdk.PushManager;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.ChatEmotionBean;
import com.pelvavik.baogu.entity.ChatEmotionBean;
import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.entity.SpinnerData;
import com.pelvavik.baogu.new_activity.CreateCompanyActivity;
import com.pelvavik.baogu.new_activity.CreateProductActivity;
import com.pelvavik.baogu.new_activity.NewBuyDialogActivity;
import com.pelvavik.baogu.new_activity.SelectCompanyActivity;
import com.pelvavik.baogu.new_activity.SelectMarketActivity;
import com.pelvavik.baogu.new_activity.SelectMarketForCreatingProductActivity;
import com.pelvavik.baogu.new_activity.TradingHallActivity;
import com.pelvavik.baogu.utils.MyApplication;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import app.common.DatabaseHelper;
import app.common.DateUtils;
import app.common.HideOnAnimationEndListener;
import app.common.HttpLogger;
import app.common.ShowOnAnimationEndListener;
import app.common.TokenInterceptor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Every method is static and works alone, except the aliases, which forward to another method
 * here; final means the class can't be subclassed.
 */
public final class CommonUtils {
    /**
     * Public mutable lists that no method in this class reads or writes; they stay null until
     * other code assigns them.
     */
    public static List<ChatEmotionBean> commentEmotions;
    public static List<ChatEmotionBean> chatEmotions;

    /**
     * 保存登录信息
     */
    public static void saveLoginInfo(LoginInfo loginInfo, Context context) {
        // A null argument leaves MyApplication's fields and both tables unchanged.
        if (null == loginInfo)
            return;

        String baoguToken = loginInfo.getToken();
        String playerId = loginInfo.getId();
        String nickName = loginInfo.getNickName();
        String headUrl = loginInfo.getHeadImg();
        String headCode = loginInfo.getHeadCode();
        int isFirstLogin = loginInfo.getNewMemberState();

        // Copies the login fields into MyApplication's static fields; logLevel, taken from
        // getNewMemberState, is read at the end of this method to decide whether the five guide
        // pages are reset.
        MyApplication.deviceId = baoguToken;
        MyApplication.imageCacheName = playerId;
        MyApplication.channelName = headUrl;
        MyApplication.versionName = headCode;
        MyApplication.screenWidth = isFirstLogin;
        MyApplication.sourceName = nickName;
        MyApplication.logLevel = loginInfo.getNewMemberState();

        // Opens the database through DatabaseHelper with the name, schema version 5 and password
        // used by every open in this class, so changing one of them means changing all of them.
        DatabaseHelper dbHelper = new DatabaseHelper(context, "baogu.db", null, 5);
        SQLiteDatabase db = dbHelper.getReadableDatabase("YOUR_DB_PASSWORD");

        String deleteLoginInfo = "delete from login_info";
        String addLoginInfo = "insert into login_info (baogu_token, player_id, nickName, head_url, headCode, isFirstLogin, isReadMessageForRanking, newMemberState)" + " values " +
                "(?,?,?,?,?,?,?,?)";
        // Deleting before inserting keeps login_info at a single row holding only the latest user.
        // Bound parameters mean quotes in a nickname can't break the statement.
        db.execSQL(deleteLoginInfo);
        // newMemberState is written to both the isFirstLogin and the newMemberState columns; every
        // value is bound as a string, so the ints go through String.valueOf.
        db.execSQL(addLoginInfo, new String[]{loginInfo.getToken(), loginInfo.getId(), loginInfo.getNickName(), loginInfo.getHeadImg(), loginInfo.getHeadCode(), String.valueOf(loginInfo.getNewMemberState()),
                String.valueOf(loginInfo.getIsReadMessageForRanking()), String.valueOf(loginInfo.getNewMemberState())});
        db.close();

        // These two pages get their guide row reset on every login, whatever logLevel holds.
        String[] createCompanyPages = new String[]{
                SelectCompanyActivity.class.getSimpleName(),
                SelectMarketForCreatingProductActivity.class.getSimpleName()};

        List<SpinnerData> list = new ArrayList<>();
        for (String page : createCompanyPages) {
            // Each entry carries the page's simple class name and "0"; below, getText goes into
            // activityName and getValue into inRead, so every page starts as unread.
            list.add(new SpinnerData(String.valueOf(0), page));
        }

        SQLiteDatabase db1 = new DatabaseHelper(context, "baogu.db", null, 5).getReadableDatabase("YOUR_DB_PASSWORD");
        try {
            // All delete-then-insert pairs run in one transaction: if an SQLException is thrown,
            // endTransaction without setTransactionSuccessful rolls every pair back, and the
            // exception is only printed.
            db1.beginTransaction();
            for (SpinnerData noviceGuidancePageInfo : list) {
                // Removing any row with the same activityName first keeps at most one row per
                // page.
                String delete = "delete from novice_guidance_page_info where activityName=?";
                db1.execSQL(delete, new String[]{noviceGuidancePageInfo.getText()});
                String insert = "insert into novice_guidance_page_info(activityName, inRead) values (?,?)";
                db1.execSQL(insert, new String[]{noviceGuidancePageInfo.getText(), noviceGuidancePageInfo.getValue()});
            }
            db1.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db1.endTransaction();
        }
        db1.close();

        // logLevel was set from getNewMemberState above, so this block runs only when that state
        // is 1.
        if (MyApplication.logLevel == 1) {
            String[] noviceGuidancePages = new String[]{TradingHallActivity.class.getSimpleName(), CreateCompanyActivity.class.getSimpleName(), CreateProductActivity.class.getSimpleName(), SelectMarketActivity.class.getSimpleName(), NewBuyDialogActivity.class.getSimpleName()};

            List<SpinnerData> spinnerDataList1 = new ArrayList<>();
            for (String page : noviceGuidancePages) {
                spinnerDataList1.add(new SpinnerData(String.valueOf(0), page));
            }

            // Same transaction pattern as above, but the whole table is emptied first, so the two
            // rows just written are removed too and only these five pages remain, each with inRead
            // "0".
            SQLiteDatabase db2 = new DatabaseHelper(context, "baogu.db", null, 5).getReadableDatabase("YOUR_DB_PASSWORD");
            try {
                db2.beginTransaction();
                String delete1 = "delete from novice_guidance_page_info";
                db2.execSQL(delete1);
                for (SpinnerData noviceGuidancePageInfo : spinnerDataList1) {
                    String delete = "delete from novice_guidance_page_info where activityName=?";
                    db2.execSQL(delete, new String[]{noviceGuidancePageInfo.getText()});
                    String insert = "insert into novice_guidance_page_info(activityName, inRead) values (?,?)";
                    db2.execSQL(insert, new String[]{noviceGuidancePageInfo.getText(), noviceGuidancePageInfo.getValue()});
                }
                db2.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                db2.endTransaction();
            }
            db2.close();
        }
    }

    /***
     * 清空本地数据库的信息
     */
    public static void clearLocalDatabase(Context context) {
        // Empties both tables that saveLoginInfo fills, but leaves MyApplication's static fields
        // holding the last login's values.
        DatabaseHelper dbHelper = new DatabaseHelper(context, "baogu.db", null, 5);
        SQLiteDatabase db = dbHelper.getReadableDatabase("YOUR_DB_PASSWORD");
        String deleteLoginInfo = "delete from login_info";
        String deleteNovice = "delete from " + "novice_guidance_page_info";
        db.execSQL(deleteLoginInfo);
        db.execSQL(deleteNovice);
        db.close();
    }

    /**
     * Returns null, after logging, when the package can't be looked up, so callers must handle a
     * null name.
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception ex) {
            com.orhanobut.logger.Logger.e("VersionInfo:" + ex);
        }
        return versionName;
    }

    /**
     * 获取渠道名称
     */
    public static String getChannelName(Context context) {
        // "未知" is the result whenever anything fails. A missing metadata bundle or a missing
        // BAOGU_CHANNEL key throws NullPointerException inside the try, since switch on a null
        // String dereferences it, and the empty catch keeps the default.
        String channel = "未知";
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String data = info.metaData.getString("BAOGU_CHANNEL");
            // Maps the raw key from the manifest metadata to the display name that channelToCode
            // expects; an unrecognised key also yields "未知".
            switch (data) {
                case "ali":
                    channel = "阿里";
                    break;
                case "qh360":
                    channel = "360";
                    break;
                case "baidu":
                    channel = "百度";
                    break;
                case "huawei":
                    channel = "华为";
                    break;
                case "meizu":
                    channel = "魅族";
                    break;
                case "oppo":
                    channel = "OPPO";
                    break;
                case "vivo":
                    channel = "VIVO";
                    break;
                case "xiaomi":
                    channel = "小米";
                    break;
                case "yingyongbao":
                    channel = "应用宝";
                    break;
                case "official":
                    channel = "官网";
                    break;
                default:
                    channel = "未知";
                    break;
            }
        } catch (Exception e) {
        }

        return channel;
    }

    /**
     * Turns a display name from getChannelName into a short code, e.g. "360" gives "A02". Names
     * with no case, including "官网" and "未知", become "D01". A null argument throws
     * NullPointerException because switch on a String dereferences it.
     */
    public static String channelToCode(String channelName) {
        switch (channelName) {
            case "阿里":
                channelName = "A01";
                break;
            case "360":
                channelName = "A02";
                break;
            case "小米":
                channelName = "A03";
                break;
            case "OPPO":
                channelName = "A04";
                break;
            case "VIVO":
                channelName = "A05";
                break;
            case "华为":
                channelName = "A06";
                break;
            case "魅族":
                channelName = "A07";
                break;
            case "百度":
                channelName = "A08";
                break;
            case "应用宝":
                channelName = "A09";
                break;
            default:
                channelName = "D01";
                break;
        }
        return channelName;
    }

    /**
     * Throws an IllegalArgumentException with no message when the expression is false; true does
     * nothing.
     */
    public static void checkArgument(final boolean expression) {
        if (!expression)
            throw new IllegalArgumentException();
    }

    /**
     * Only backgrounds of type MaterialShapeDrawable are touched: their elevation is set to the
     * value, and nothing changes when it already matches.
     */
    public static void setShadowAlpha(View v, float alpha) {
        com.google.android.material.shape.MaterialShapeUtils.setElevation(v, alpha);
    }

    public static int getThemeColor(View v, int attr) {
        // The view's canonical class name becomes the subject of the error message when the theme
        // lacks the attribute.
        return requireThemeValue(v.getContext(), attr, v.getClass().getCanonicalName());
    }

    public static int requireThemeValue(Context context, int attr, String primaryMessage) {
        // resolveThemeAttr follows references, so an attribute pointing at a color resource still
        // yields its ARGB value in data. When the attribute is missing, the exception names both
        // the caller and the attribute's resource name.
        TypedValue outValue = resolveThemeAttr(context, attr);
        if (outValue != null) {
            return outValue.data;
        }
        throw new IllegalArgumentException(
                String.format(
                        "%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update "
                                + "your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        primaryMessage,
                        context.getResources().getResourceName(attr)));
    }

    /**
     * Sums getElevation() of every View ancestor up to the first parent that is not a View, so
     * parents at 2 and 4 px give 6. This runs only when the drawable's elevation overlay is
     * enabled.
     */
    public static void updateElevation(View v, MaterialShapeDrawable drawable) {
        com.google.android.material.shape.MaterialShapeUtils.setParentAbsoluteElevation(v, drawable);
    }

    /**
     * 按样式生成美式日期时间格式
     */
    public static DateFormat getDateTimeFormat(int dateStyle, int timeStyle) {
        // Builds a Locale.US SimpleDateFormat from a date pattern, a space and a time pattern. For
        // example, dateStyle 2 with timeStyle 3 gives "MMM d, yyyy h:mm a", and timeStyle 0 and 1
        // both add the zone. Any style outside 0–3 throws IllegalArgumentException naming the bad
        // value.
        StringBuilder pattern = new StringBuilder();
        String datePattern;
        switch (dateStyle) {
            case 0:
                datePattern = "EEEE, MMMM d, yyyy";
                break;
            case 1:
                datePattern = "MMMM d, yyyy";
                break;
            case 2:
                datePattern = "MMM d, yyyy";
                break;
            case 3:
                datePattern = "M/d/yy";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        }
        pattern.append(datePattern).append(" ");
        String timePattern;
        switch (timeStyle) {
            case 0:
            case 1:
                timePattern = "h:mm:ss a z";
                break;
            case 2:
                timePattern = "h:mm:ss a";
                break;
            case 3:
                timePattern = "h:mm a";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }
        pattern.append(timePattern);
        return new SimpleDateFormat(pattern.toString(), Locale.US);
    }

    /**
     * 1 picks CutCornerTreatment, while 0 and every other value pick RoundedCornerTreatment.
     */
    public static com.google.android.material.shape.CornerTreatment createCornerTreatment(int cornerFamily) {
        switch (cornerFamily) {
            case 1:
                return new com.google.android.material.shape.CutCornerTreatment();
            case 0:
            default:
                return new RoundedCornerTreatment();
        }
    }

    /**
     * A new OkHttpClient is built on every call, so requests share no connection pool or
     * dispatcher. The connect timeout is 6 s and the read timeout 12 s. The call is enqueued, so
     * this returns at once and the Callback runs later on an OkHttp worker thread, not the main
     * thread.
     */
    public static void sendPostRequestWithHeader(String url, String headerName, String headerValue, RequestBody body, Callback callback) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(6L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(12L, TimeUnit.SECONDS);
        // Application interceptors run in the order added: TokenInterceptor handles the request
        // first, and the BODY-level logger then sees it, writing full request and response bodies
        // through HttpLogger.
        clientBuilder.addInterceptor(new TokenInterceptor());
        clientBuilder.addInterceptor(loggingInterceptor);
        OkHttpClient client = clientBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        // When headerName is empty, no header is added.
        if (!TextUtils.isEmpty(headerName)) {
            // header() replaces any earlier value under the same name rather than adding a second
            // one.
            requestBuilder.header(headerName, headerValue);
        }
        // The POST builder requires a body; passing null makes it throw before anything is sent.
        requestBuilder.post(body);
        client.newCall(requestBuilder.build()).enqueue(callback);
    }

    /**
     * Same client setup as the POST helpers; with no method set on the builder, the request goes
     * out as a GET.
     */
    public static void sendGetRequest(String url, Callback callback) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(6L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(12L, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(new TokenInterceptor());
        clientBuilder.addInterceptor(loggingInterceptor);
        OkHttpClient client = clientBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        client.newCall(requestBuilder.build()).enqueue(callback);
    }

    /**
     * Identical to sendPostRequestWithHeader without the header branch.
     */
    public static void sendPostRequest(String url, RequestBody body, Callback callback) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(6L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(12L, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(new TokenInterceptor());
        clientBuilder.addInterceptor(loggingInterceptor);
        OkHttpClient client = clientBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(body);
        client.newCall(requestBuilder.build()).enqueue(callback);
    }

    /**
     * Other names callers use for the three requests above: (url, callback) is a GET,
     * (url, body, callback) a POST, (url, headerName, headerValue, body, callback) a POST with one header.
     */
    public static void getRequest(String url, Callback callback) { sendGetRequest(url, callback); }
    /**
     * Each GET alias adds nothing: timeouts, interceptors and callback threading are those of
     * sendGetRequest.
     */
    public static void doGet(String url, Callback callback) { sendGetRequest(url, callback); }
    public static void get(String url, Callback callback) { sendGetRequest(url, callback); }
    public static void httpGet(String url, Callback callback) { sendGetRequest(url, callback); }
    public static void request(String url, Callback callback) { sendGetRequest(url, callback); }
    public static void requestGet(String url, Callback callback) { sendGetRequest(url, callback); }
    public static void sendRequest(String url, Callback callback) { sendGetRequest(url, callback); }

    /**
     * POST aliases share sendPostRequest's handling; none sets a content type beyond what the
     * RequestBody itself carries.
     */
    public static void post(String url, RequestBody body, Callback callback) { sendPostRequest(url, body, callback); }
    public static void postForm(String url, RequestBody body, Callback callback) { sendPostRequest(url, body, callback); }
    public static void postRequest(String url, RequestBody body, Callback callback) { sendPostRequest(url, body, callback); }
    public static void postBodyRequest(String url, RequestBody body, Callback callback) { sendPostRequest(url, body, callback); }
    public static void postJson(String url, RequestBody body, Callback callback) { sendPostRequest(url, body, callback); }
    public static void doPost(String url, RequestBody body, Callback callback) { sendPostRequest(url, body, callback); }
    public static void httpPost(String url, RequestBody body, Callback callback) { sendPostRequest(url, body, callback); }
    public static void httpPostForm(String url, RequestBody body, Callback callback) { sendPostRequest(url, body, callback); }

    /**
     * Both header aliases keep the rule that an empty headerName sends no header.
     */
    public static void postWithHeader(String url, String headerName, String headerValue, RequestBody body, Callback callback) {
        sendPostRequestWithHeader(url, headerName, headerValue, body, callback);
    }
    public static void postFormRequest(String url, String headerName, String headerValue, RequestBody body, Callback callback) {
        sendPostRequestWithHeader(url, headerName, headerValue, body, callback);
    }

    /**
     * Moves the view from a vertical offset of f pixels back to its laid-out position over 100 ms,
     * so a positive f starts it below; fillAfter keeps the final transform. Being synchronized on
     * the class, this and the other synchronized helpers never run at the same time.
     */
    public static synchronized void slideIn(ViewGroup v, float f) {
        TranslateAnimation a = new TranslateAnimation(0, 0, f, 0);
        a.setDuration(100);
        a.setFillEnabled(true);
        a.setFillAfter(true);
        a.setAnimationListener(new ShowOnAnimationEndListener(v));
        v.setAnimation(a);
        a.startNow();
    }

    public static synchronized void slideOut(ViewGroup v, float f) {
        // Mirror of slideIn: the offset runs from 0 to f, so a positive f moves the view down, and
        // fillAfter leaves it drawn at that offset once the run ends.
        TranslateAnimation a = new TranslateAnimation(0, 0, 0, f);
        a.setDuration(100);
        a.setFillEnabled(true);
        a.setFillAfter(true);
        a.setAnimationListener(new HideOnAnimationEndListener(v));
        v.setAnimation(a);
        a.startNow();
    }

    public static synchronized void slideInHorizontal(View v, float f) {
        TranslateAnimation a = new TranslateAnimation(f, 0, 0, 0);
        a.setDuration(100);
        a.setFillEnabled(true);
        a.setFillAfter(true);
        v.setAnimation(a);
        a.startNow();
        // Unlike slideIn, visibility is set here straight away rather than through a listener, so
        // the view shows from the first frame of its slide in from x offset f.
        v.setVisibility(View.VISIBLE);
    }

    public static synchronized void slideOutHorizontal(View v, float f) {
        TranslateAnimation a = new TranslateAnimation(0, f, 0, 0);
        a.setDuration(100);
        a.setFillEnabled(true);
        a.setFillAfter(true);
        a.setAnimationListener(new HideOnAnimationEndListener(v));
        v.setAnimation(a);
        a.startNow();
        // invalidate requests a redraw so the newly set animation starts drawing.
        v.invalidate();
    }

    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        // Loading the referenced resource through the Context resolves a color-state-list file
        // against the theme. If the attribute holds no resource id, such as an inline color, or
        // loading gives null, the TypedArray's own conversion is used, which may be null when the
        // attribute is absent.
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = context.getColorStateList(resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

    /**
     * Same lookup order as getColorStateList, reading through the wrapped TypedArray.
     */
    public static ColorStateList getColorStateListFromAttr(Context context, TintTypedArray typedArray, int index) {
        // Same lookup order as getColorStateList, checking the wrapped TypedArray for a value and
        // resource id, then falling back to the TintTypedArray's own conversion.
        if (typedArray.getWrappedTypeArray().hasValue(index)) {
            int resourceId = typedArray.getWrappedTypeArray().getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = context.getColorStateList(resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    public static Drawable getDrawableFromAttr(Context context, TypedArray typedArray, int index) {
        // A present resource id is loaded through AppCompatResources, which also inflates vector
        // drawables on older platforms; otherwise the TypedArray's own drawable is returned,
        // possibly null.
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable value = AppCompatResources.getDrawable(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * 去掉路径中的外部缓存目录前缀
     */
    public static String stripExternalCachePath(Context context, String path) {
        // Removes every occurrence of the external cache directory path plus a slash, so
        // "<cache>/img/a.jpg" becomes "img/a.jpg"; a path outside that directory comes back
        // unchanged.
        return path.replace(context.getExternalCacheDir().getAbsolutePath() + "/", "");
    }

    /**
     * 保存图片到应用的图片目录下的产品目录
     */
    public static String getProductImageDir(Context context) {
        // Builds the folder under external storage from the package name and creates missing
        // parents; the path is returned whether or not mkdirs succeeded.
        String path = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/productImages";
        File file = new File(path);
        if (!file.exists())
            file.mkdirs();
        return file.getAbsolutePath();
    }

    /**
     * 通过Tint创建ColorFilter
     */
    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList tint, PorterDuff.Mode mode) {
        // A missing tint or mode gives null rather than a filter.
        if (tint == null || mode == null) {
            return null;
        }
        // Picks the tint color for the drawable's current state set, falling back to transparent
        // when the list has no match.
        final int color = tint.getColorForState(drawable.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, mode);
    }

    /**
     * 安装apk
     */
    public static void installApk(Context context, File file) {
        Intent install = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the installer be started from a non-Activity context.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(install);
    }

    /**
     * 给定的宽高缩放bitmap
     *
     * @param newWidth  新宽度
     * @param newHeight 新高度
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // Scale factors are target over source on each axis, so a 200×100 bitmap asked for 100×100
        // gets 0.5 horizontally and 1.0 vertically and is squeezed, not cropped. The last
        // createBitmap argument turns on filtering; the source bitmap isn't recycled here.
        if (bitmap == null)
            return null;
        // 获得图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // 得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        return newBitmap;
    }

    /**
     * 保存图片到相册中
     */
    public static void saveImageToGallery(Context context, File file) {
        try {
            // insertImage adds the file to the media store under a name built from the current
            // milliseconds. A FileNotFoundException or OutOfMemoryError is only printed, and the
            // toast shows only when insertion returns without throwing.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), System.currentTimeMillis() + ".jpg", null);
            ToastUtils.show("保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        }
        // The scan broadcast and the deletion below run whether or not the insert succeeded, so
        // the source file is removed in both cases.
        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file));
        context.sendBroadcast(scan);

        String path = file.getAbsolutePath();
        if (!TextUtils.isEmpty(path)) {
            File file2 = new File(path);
            if (file2.exists())
                file2.delete();
        }
    }

    /**
     * 将图片转为jpg格式的字节
     */
    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compresses at JPEG quality 50; flushing and closing a ByteArrayOutputStream have no
        // effect, so the bytes are complete before toByteArray.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        try {
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }

    public static boolean isLargeFont(Context context) {
        // Both font checks compare inclusively against the system fontScale: 1.3 or above counts
        // as large here, 2.0 or above as extra large.
        return context.getResources().getConfiguration().fontScale >= 1.30f;
    }

    public static boolean isExtraLargeFont(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.00f;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public static boolean isRtl(View view) {
        // 1 is the value of ViewCompat.LAYOUT_DIRECTION_RTL.
        return ViewCompat.getLayoutDirection(view) == 1;
    }

    public static float lerp(float startValue, float endValue, float amount) {
        // Amount 0 gives startValue and 1 gives endValue; 0.25 between 10 and 20 gives 12.5.
        // Amounts outside 0–1 extrapolate rather than clamp.
        return amount * endValue + (1.0F - amount) * startValue;
    }

    public static int blendColors(int color1, int color2, float ratio2) {
        // Scales color2's alpha by ratio2 and composites it over color1: with an opaque color2 and
        // ratio 0.5 the overlay alpha is round(127.5) = 128, about halfway. Ratio 0 makes the
        // overlay fully transparent, so color1 comes back.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(color2, Math.round(Color.alpha(color2) * ratio2)), color1);
    }

    public static int computeScaledSize(final int frameWidth, final int frameHeight, final int size) {
        final int pts = size;
        final int frameInPts = frameWidth;
        final int windowInPts = frameHeight;

        // Scales size by frameHeight over frameWidth and rounds: frameWidth 200, frameHeight 100
        // and size 50 give round(25.0) = 25. The division is in float, so a zero frameWidth with
        // positive size and height gives infinity, which Math.round clamps to Integer.MAX_VALUE.
        return Math.round(((float) pts) / frameInPts * windowInPts);
    }

    public static boolean isBlank(String strTemp) {
        boolean bln = true;
        // Only the space character counts as blank; a tab or newline makes the result false. An
        // empty string returns true, and null throws.
        for (int i = 0; i < strTemp.length(); i++) {
            char c = strTemp.charAt(i);
            if (c != ' ') {
                bln = false;
                break;
            }
        }

        return bln;
    }

    /**
     * 是否是姓名
     */
    public static boolean isValidName(String str) {
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Accepts CJK ideographs from U+4E00 to U+9FA5, ASCII letters, digits and underscore;
            // any other char, such as a space or a hyphen, returns false at once. An empty string
            // passes.
            if (('\u4e00' <= c && c <= '\u9fa5') || ('A' <= c && c <= 'Z') || ('a' <= c && c <= 'z') || ('0' <= c && c <= '9') || (c == '_')) {

            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 将字符串转为整型，若出现异常则返回0
     */
    public static int parseIntSafe(String str) {
        int value = 0;
        try {
            // Null or empty input gives 0 without parsing. Malformed text like "12a", or a value
            // beyond int range, is printed and also gives 0, so a 0 result can't tell failure from
            // a real zero.
            if (!TextUtils.isEmpty(str)) {
                value = Integer.parseInt(str);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 将字符串转为浮点型，若出现异常则返回0
     */
    public static double parseDoubleSafe(String str) {
        double value = 0;
        try {
            // Same rules as parseIntSafe; Double.parseDouble trims surrounding whitespace and
            // accepts forms like "1e3", so those parse instead of falling back to 0.
            if (!TextUtils.isEmpty(str)) {
                value = Double.parseDouble(str);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static int pxToSp(Context context, float pxValue) {
        // scaledDensity includes the user's font scale; adding 0.5 before the int cast rounds, so
        // 42 px at scaledDensity 3.0 gives 14.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        // Rounds by adding 0.5 before the cast: 10 dp at density 2.75 is 27.5 + 0.5 = 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static float dpToPxFloat(Context context, int dpValue) {
        int unit = TypedValue.COMPLEX_UNIT_DIP;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Unlike dpToPx this keeps the fraction, so 10 dp at density 2.75 returns 27.5.
        return TypedValue.applyDimension(unit, dpValue, displayMetrics);
    }

    /**
     * 抖动动画
     *
     * @param exampleDropping 需要移上去执行另外一个动画view
     * @param exampleView     执行抖动动画的view
     */
    public static synchronized void playShakeAnimation(View exampleDropping, View exampleView) {
        ObjectAnimator objectAnimatorY1 = ObjectAnimator.ofFloat(exampleDropping, "translationY", 0, -15, -30, -45);
        ObjectAnimator objectAnimatorY22 = ObjectAnimator.ofFloat(exampleDropping, "alpha", 1f, 0.6f, 0.2f, 0.0f);
        ObjectAnimator objectAnimatorY23 = ObjectAnimator.ofFloat(exampleView, "scaleX", 0.6f, 1.0f, 0.6f, 1.0f);
        ObjectAnimator objectAnimatorY24 = ObjectAnimator.ofFloat(exampleView, "scaleY", 0.6f, 1.0f, 0.6f, 1.0f);
        AnimatorSet animSetXY = new AnimatorSet();
        // The two after() calls make the scale pair wait for both the rise and the fade, which
        // have no order between them and so run together. setDuration gives all four 1000 ms and
        // the set waits 500 ms, so everything ends about 2.5 s after start. The first view lifts
        // 45 px while fading out; the second pulses between 0.6 and 1.0 twice.
        animSetXY.play(objectAnimatorY23).with(objectAnimatorY24)
                .after(objectAnimatorY1)
                .after(objectAnimatorY22);
        animSetXY.setDuration(1000);
        animSetXY.setStartDelay(500);
        animSetXY.start();
    }

    public static void playSequentially(AnimatorSet animSet, List<Animator> list) {
        // Every animator here runs at the same time, each keeping its own start delay. The longest
        // delay plus duration becomes the length of a no-op ValueAnimator put at the head of the
        // caller's list, so members of 100+300 ms and 0+500 ms give 500 ms. The list passed in is
        // changed and must be modifiable.
        long totalDuration = 0;
        int size = list.size();
        for (int i = 0; i < size; ++i) {
            Animator animator = list.get(i);
            totalDuration = Math.max(totalDuration, animator.getStartDelay() + animator.getDuration());
        }
        Animator anim = ValueAnimator.ofInt(0, 0);
        anim.setDuration(totalDuration);
        list.add(0, anim);

        animSet.playTogether(list);
    }

    public static TypedValue resolveThemeAttr(Context context, int attrRes) {
        TypedValue tv = new TypedValue();
        // The true argument follows references, so an attribute pointing at a resource yields that
        // resource's final value; null means the theme doesn't define the attribute.
        if (context.getTheme().resolveAttribute(attrRes, tv, true)) {
            return tv;
        }
        return null;
    }

    public static boolean getThemeBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = resolveThemeAttr(context, attr);

        // A defined attribute of another type, such as an integer, is ignored and the default
        // returned.
        if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            // if the attribute was found and it was a boolean, then return that value
            return value.data != 0;
        }
        return defaultValue;
    }

    public static int getThemeValueOr(Context context, int attr, int defaultValue) {
        TypedValue value = resolveThemeAttr(context, attr);

        // Any resolved type is accepted and its raw data word returned, whatever that word means
        // for the type.
        if (value != null) {
            return value.data;
        }
        return defaultValue;
    }

    public static GradientDrawable createRoundedDrawable(int drawableRes, int cornerRadius, int shape, String backgroundColorStr, String backgroundColorStrPressed) {
        GradientDrawable drawable = new GradientDrawable();
        // The fill is backgroundColorStrPressed parsed by Color.parseColor, which throws
        // IllegalArgumentException on an unknown color string. A shape of -1 means RECTANGLE, and
        // a cornerRadius of -1 leaves the corners square; any other radius is in pixels.
        int pressedColor = Color.parseColor(backgroundColorStrPressed);

        drawable.setColor(pressedColor);
        drawable.setShape(-1 != shape ? shape : GradientDrawable.RECTANGLE);
        if (-1 != cornerRadius) {
            drawable.setCornerRadius(cornerRadius);
        }

        return drawable;
    }

    /**
     * 是否包含不合法的字符
     */
    public static boolean containsInvalidXmlChar(final String content) {
        // Characters are checked as UTF-16 units. A character outside the BMP, such as an emoji,
        // arrives as two surrogates in D800–DFFF, so this returns true. U+0000 is rejected.
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            if (c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD) || (c >= 0x10000 && c <= 0x10FFFF)) {
                continue;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 从h5页面获取html代码并去掉style代码，保留需要的部分
     */
    public static String stripHtmlStyle(final String content) {
        // Keeps only the text between the first and second "</style>", or up to the end when there
        // is just one, so "<style>a</style><p>x</p></html>" becomes "<p>x</p>". Without "</style>"
        // the whole content is kept, "</html>" included. Every newline then becomes "<br/>", which
        // brToNewline turns back.
        String tmp = content;
        String[] contents = tmp.split("</style>");
        if (contents != null && contents.length >= 2) {
            tmp = contents[1];
            //去掉无用代码，保留需要的代码
            tmp = tmp.replace("</html>", "");
        }
        //添加换行符
        tmp = tmp.replaceAll("\n", "<br/>");
        return tmp;
    }

    public static double subtract2(Double v1, Double v2) {
        // Going through Double.toString uses each value's shortest decimal form, so 0.3 − 0.1
        // gives 0.2 rather than 0.19999999999999998. A null argument throws NullPointerException
        // when unboxed.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static Double divide2(Double v1, Double v2) {
        Integer scale = 4;

        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // The quotient is rounded to 4 decimal places half-up: 1/3 gives 0.3333 and 2/3 gives
        // 0.6667. A zero divisor throws ArithmeticException.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static Double add2(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Same decimal conversion as subtract2, so 0.1 + 0.2 gives 0.3 instead of
        // 0.30000000000000004.
        return b1.add(b2).doubleValue();
    }

    public static Double multiply2(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Multiplies the decimal forms, so 1.1 × 1.1 is exactly 1.21 before converting back to
        // double.
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 将字符串中匹配正则的部分高亮显示
     *
     * @param color      高亮颜色
     * @param contentStr 内容
     * @param patternStr 正则
     */
    public static SpannableString highlightText(int color, String contentStr, String patternStr) {
        SpannableString spannable = new SpannableString(contentStr);
        Pattern pattern = Pattern.compile(patternStr);
        // Matching runs on a lowercased copy while spans go on the original at the same indices,
        // so a lowercase pattern finds text in any case: pattern "ab" colors both "AB" and "ab".
        // An uppercase letter in the pattern never matches, and an invalid regex throws
        // PatternSyntaxException.
        SpannableString content = new SpannableString(contentStr.toLowerCase());
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // 设置高亮显示
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return spannable;
    }

    /**
     * 通过url加载图片
     */
    public static void loadImageWithErrorPlaceholder(String url, SimpleDraweeView simpleDraweeView) {
        // An empty url leaves the view as it is. Anything not starting with "http" is treated as a
        // CDN object key: the CDN host is put in front and the WebP format query added after.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("http")) {
            url = "http://cdn.example/" + url + "?x-oss-process=image/format,webp";
        }
        com.facebook.drawee.controller.AbstractDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(url);
        // Autoplay starts animated images such as GIFs once they are loaded.
        controllerBuilder.setAutoPlayAnimations(true);
        simpleDraweeView.setController(controllerBuilder.build());
        com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
        hierarchy.setPlaceholderImage(R.mipmap.placeholder_product, ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(R.mipmap.load_error, ScalingUtils.ScaleType.CENTER_CROP);
        int radius = simpleDraweeView.getResources().getDimensionPixelOffset(R.dimen.dp_4);
        // Corners are rounded by the dp_4 dimension; the overlay color paints the corner areas
        // white rather than clipping the bitmap, so it blends in only over a white background.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(radius);
        roundingParams.setOverlayColor(Color.WHITE);
        hierarchy.setRoundingParams(roundingParams);
    }

    /***
     * 加载cdn图片
     */
    public static void loadCdnImage(String url, SimpleDraweeView simpleDraweeView) {
        StringBuilder sb = new StringBuilder();
        // Unlike loadImageWithErrorPlaceholder, the CDN prefix is always added and there's no
        // empty check, so a full http URL or an empty key still becomes a CDN address. The image
        // is center-cropped with no rounding.
        sb.append("http://cdn.example/").append(url).append("?x-oss-process=image/format,webp");
        com.facebook.drawee.controller.AbstractDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(sb.toString());
        controllerBuilder.setAutoPlayAnimations(true);
        simpleDraweeView.setController(controllerBuilder.build());
        com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
        hierarchy.setPlaceholderImage(R.mipmap.placeholder_product, ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(R.mipmap.load_error, ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
    }

    public static void loadPlayerHeadImage(String url, SimpleDraweeView simpleDraweeView) {
        StringBuilder sb = new StringBuilder();
        sb.append("http://cdn.example/").append(url).append("?x-oss-process=image/format,webp");
        // The head is drawn as a circle with a white border of the dp_6 dimension;
        // setScaleDownInsideBorders shrinks the image so the border doesn't cover its edge.
        simpleDraweeView.setImageURI(Uri.parse(sb.toString()));
        com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
        hierarchy.setPlaceholderImage(R.mipmap.placeholder_player_head, ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(R.mipmap.load_error, ScalingUtils.ScaleType.CENTER_CROP);
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        int borderWidth = simpleDraweeView.getResources().getDimensionPixelSize(R.dimen.dp_6);
        roundingParams.setBorder(Color.parseColor("#FFFFFFFF"), borderWidth);
        roundingParams.setScaleDownInsideBorders(true);
        hierarchy.setRoundingParams(roundingParams);
    }

    /**
     * 加载交易商头像
     */
    public static void loadCompanyHeadImage(String url, SimpleDraweeView simpleDraweeView) {
        // Always adds the CDN prefix and only sets placeholder and failure images, so rounding
        // comes from whatever the view's hierarchy already has.
        simpleDraweeView.setImageURI(Uri.parse("http://cdn.example/" + url + "?x-oss-process=image/format,webp"));
        com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
        hierarchy.setPlaceholderImage(R.mipmap.placeholder_company_head, ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(R.mipmap.load_error, ScalingUtils.ScaleType.CENTER_CROP);
    }

    /**
     * 加载交易商头像，并把最终地址记到view的tag上
     *
     * @param addCdnPrefix 为true且url不以http开头时补全cdn地址
     */
    public static void loadCompanyHeadImageWithTag(String url, SimpleDraweeView simpleDraweeView, boolean addCdnPrefix) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri;
        // With addCdnPrefix false, or a url already starting with "http", the text is parsed as
        // given. Either way the tag is set to exactly the address that is loaded.
        if (addCdnPrefix && !url.startsWith("http")) {
            uri = Uri.parse("http://cdn.example/" + url + "?x-oss-process=image/format,webp");
            url = "http://cdn.example/" + url + "?x-oss-process=image/format,webp";
        } else {
            uri = Uri.parse(url);
        }
        simpleDraweeView.setTag(url);
        simpleDraweeView.setImageURI(uri);
        com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
        hierarchy.setPlaceholderImage(R.mipmap.placeholder_company_head, ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(R.mipmap.load_error, ScalingUtils.ScaleType.CENTER_CROP);
    }

    /**
     * 加载图片，只设置加载失败图
     */
    public static void loadImageWithError(String url, SimpleDraweeView simpleDraweeView) {
        simpleDraweeView.setImageURI(Uri.parse("http://cdn.example/" + url + "?x-oss-process=image/format,webp"));
        com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
        hierarchy.setFailureImage(R.mipmap.load_error, ScalingUtils.ScaleType.CENTER_CROP);
    }

    /**
     * 获取成就头像框对应的id号
     *
     * @return id号
     */
    public static int getAvatarFrameRes(String achievementCode) {
        // Empty or unknown codes return R.color.transparent, a color id rather than a mipmap, so
        // callers must accept either kind of resource.
        if (TextUtils.isEmpty(achievementCode))
            return R.color.transparent;
        int jobTitleRes;
        switch (achievementCode) {
            case "ACGN00006":
                jobTitleRes = R.mipmap.bg_head_frame_normal;
                break;
            case "ACGN00007":
                jobTitleRes = R.mipmap.bg_head_frame_anniversary;
                break;
            case "ACGN00008":
                jobTitleRes = R.mipmap.bg_head_frame_god_of_stock;
                break;
            case "ACGN00009":
                jobTitleRes = R.mipmap.bg_head_frame_yinyi;
                break;
            default:
                jobTitleRes = R.color.transparent;
                break;
        }
        return jobTitleRes;
    }


    /**
     * 加载交易商背景头像
     */
    public static void loadCompanyImageWithBorder(String url, SimpleDraweeView simpleDraweeView) {
        simpleDraweeView.setImageURI(Uri.parse("http://cdn.example/" + url + "?x-oss-process=image/format,webp"));
        // Rounded dp_4 corners with a dp_2 border in the parsed hex color, and the corner areas
        // overlaid in white.
        int radius = simpleDraweeView.getResources().getDimensionPixelOffset(R.dimen.dp_4);
        int borderWidth = simpleDraweeView.getResources().getDimensionPixelOffset(R.dimen.dp_2);
        int borderColor = Color.parseColor("#FFFCD04C");
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(radius);
        roundingParams.setBorder(borderColor, borderWidth);
        roundingParams.setOverlayColor(Color.WHITE);
        com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
        hierarchy.setRoundingParams(roundingParams);


        hierarchy.setPlaceholderImage(R.mipmap.placeholder_company_head, ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(R.mipmap.load_error, ScalingUtils.ScaleType.CENTER_CROP);
    }


    /**
     * 加载选手头像
     */
    public static void loadPlayerImage(String url, SimpleDraweeView simpleDraweeView) {
        // Same as loadCompanyHeadImage but with the player placeholder.
        simpleDraweeView.setImageURI(Uri.parse("http://cdn.example/" + url + "?x-oss-process=image/format,webp"));
        com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
        hierarchy.setPlaceholderImage(R.mipmap.placeholder_player_head, ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(R.mipmap.load_error, ScalingUtils.ScaleType.CENTER_CROP);
    }


    /**
     * 加载资源图片
     *
     * @param resourceId 资源id
     */
    public static void loadResourceImage(int resourceId, SimpleDraweeView simpleDraweeView) {
        simpleDraweeView.setImageURI(Uri.parse("res://app.example/" + resourceId));
        int radius = simpleDraweeView.getResources().getDimensionPixelOffset(R.dimen.dp_4);

        int borderWidth = simpleDraweeView.getResources().getDimensionPixelOffset(R.dimen.dp_2);
        int borderColor = Color.parseColor("#FFFCD04C");
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(radius);
        roundingParams.setBorder(borderColor, borderWidth);
        roundingParams.setOverlayColor(Color.WHITE);
        com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
        hierarchy.setRoundingParams(roundingParams);
    }

    /**
     * 加载资源图片
     *
     * @param resourceId 资源id
     */
    public static void loadResourceImageSimple(int resourceId, SimpleDraweeView simpleDraweeView) {
        // Loads the resource with whatever placeholder and rounding the view's hierarchy already
        // has.
        simpleDraweeView.setImageURI(Uri.parse("res://app.example/" + resourceId));
    }

    /**
     * 加载本地图片
     */
    public static void loadLocalImage(String imagePath, SimpleDraweeView simpleDraweeView) {
        File file = new File(imagePath);
        Uri uri1 = Uri.fromFile(file);
        com.facebook.drawee.controller.AbstractDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri1);
        controllerBuilder.setAutoPlayAnimations(true);
        simpleDraweeView.setController(controllerBuilder.build());
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(simpleDraweeView.getResources().getDimensionPixelOffset(R.dimen.dp_4));
        roundingParams.setOverlayColor(Color.WHITE);
        com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
        hierarchy.setRoundingParams(roundingParams);
    }

    public static byte[] readHeaderBytes(final String imgUrl) throws IOException {
        // Blocking network I/O, so this can't run on the main thread. A single read takes at most
        // 10 bytes and may return fewer; the rest of the response is never read.
        URL url = app.net.BackendAddress.url(imgUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        InputStream inputStream = conn.getInputStream();
        BufferedInputStream bis = new BufferedInputStream(inputStream);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[10];
        baos.write(buffer, 0, bis.read(buffer));
        conn.disconnect();
        inputStream.close();
        byte[] bytes = baos.toByteArray();
        baos.flush();
        return bytes;
    }

    /**
     * @param imgUrl 图片地址
     * @return 将网络图片读取为byte数组
     */
    public static byte[] downloadBytes(String imgUrl) throws IOException {
        // Reads the whole response 2 KB at a time until end of stream. The connection is dropped
        // and the stream closed even when reading throws, and an HTTP error status makes
        // getInputStream throw before the loop starts.
        URL url = app.net.BackendAddress.url(imgUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        InputStream inputStream = conn.getInputStream();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            byte[] buffer = new byte[2048];
            int len;
            while ((len = bis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } finally {
            conn.disconnect();
            inputStream.close();
        }
        byte[] bytes = baos.toByteArray();
        baos.flush();
        return bytes;
    }

    /**
     * 复制Uri文件到缓存目录，失败时返回null
     */
    public static File copyUriToFile(Context context, ContentResolver resolver, Uri uri) {
        FileInputStream input = null;
        FileOutputStream output = null;
        android.os.ParcelFileDescriptor pfd = null;
        try {
            // Reads through a file descriptor, so it works for content URIs whose provider exposes
            // no file path. The copy goes to a new temp file with prefix "image" and suffix "tmp"
            // in the internal cache dir; on an IOException null is returned and any partly written
            // temp file stays there.
            pfd = resolver.openFileDescriptor(uri, "r");
            FileDescriptor fd = pfd.getFileDescriptor();
            input = new FileInputStream(fd);
            String outPath = File.createTempFile("image", "tmp", context.getCacheDir()).getAbsolutePath();
            output = new FileOutputStream(outPath);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return new File(outPath);
        } catch (IOException e) {
            return null;
        } finally {
            // All three handles are closed on both the success and failure paths; closeQuietly
            // skips any that are still null.
            closeQuietly(input);
            closeQuietly(output);
            closeQuietly(pfd);
        }
    }

    /**
     * Every Throwable from close is swallowed, Errors included, so callers never learn that a
     * close failed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable ignored) {
        }
    }

    /**
     * 将字节数组转为文件
     */
    public static File writeBytesToFile(byte[] bytes, String filePath) {
        // Overwrites any existing file. Failures are only printed and the File is still returned,
        // so a non-null result doesn't prove the bytes were written; only a failure before the
        // File object exists leaves it null.
        File file = null;
        BufferedOutputStream bos = null;
        try {
            file = new File(filePath);
            FileOutputStream fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 格式化时间
     */
    public static String formatRelativeTime(String dateTime) {
        String timeFormat = "刚刚";
        // Both times are parsed at second precision in the default time zone, and the gap is
        // reduced to its largest whole unit: 3 h 20 min ago gives "3小时前" and 50 s ago gives "刚刚".
        // A future time makes every count zero or negative and also gives "刚刚", as does
        // unparseable text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(dateTime);
            // Formatting and reparsing the current time drops its milliseconds, so both sides have
            // the same precision.
            Date currentTime = format.parse(format.format(new Date()));
            long oldTime = date.getTime();
            long currentTimeMillis = currentTime.getTime();
            long currentSeconds = 1000l;
            long currentMinutes = 60 * currentSeconds;
            long currentHours = 60 * currentMinutes;
            long currentDays = 24 * currentHours;
            long times = currentTimeMillis - oldTime;
            // format days "3天前"
            int days = (int) (times / currentDays);
            if (days > 0) {
                timeFormat = days + "天前";
                return timeFormat;
            }
            // format hours "5小时前"
            int hours = (int) (times / currentHours);
            if (hours > 0) {
                timeFormat = hours + "小时前";
                return timeFormat;
            }
            // format minutes
            int min = (int) (times / currentMinutes);
            if (min > 0) {
                timeFormat = min + "分钟前";
                return timeFormat;
            }
            return timeFormat;
        } catch (ParseException e) {
            e.printStackTrace();
            return timeFormat;
        }
    }

    /**
     * @Description 获取时间字符串
     */
    public static String formatChatTime(Date dateOfToday, Date dateOfLastMessage) {
        // dateOfToday is the message time being labelled and dateOfLastMessage the one before it.
        // The branches test, in order: same calendar day as now, within 24 hours, within 7 days,
        // then anything older. With a previous message under 5 minutes (300000 ms) away, the
        // result stays null so no label is shown; 4 minutes apart gives null, 6 minutes apart
        // gives a label.
        String time = null;

        String[] weeks = DateUtils.weekNames;
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateOfToday);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int week = cal.get(Calendar.DAY_OF_WEEK);

        //获取当前时间
        Date currentDay = new Date();
        cal.setTime(currentDay);

        int currentdYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH);
        int currentDay_day = cal.get(Calendar.DAY_OF_MONTH);

        if (year == currentdYear && month == currentMonth && day == currentDay_day) {
            //今天的时间
            if(dateOfLastMessage == null) {
                //获取hh:mm格式的时间
                String strTime = DateUtils.formatDate(dateOfToday, "HH:mm");
                time = strTime;
            } else {
                long dateDiff = Math.abs(dateOfLastMessage.getTime() - dateOfToday.getTime());
                if(dateDiff >= 300000L) {
                    //获取hh:mm格式的时间
                    String strTime = DateUtils.formatDate(dateOfToday, "HH:mm");
                    time = strTime;
                }
            }
        } else if(Math.abs(dateOfToday.getTime() - currentDay.getTime()) <= (1000 * 60 * 60 * 24))  {
            //昨天
            if(dateOfLastMessage == null) {
                //获取HH:mm格式的时间
                String strTime = DateUtils.formatDate(dateOfToday, "HH:mm");
                time = String.format(Locale.getDefault(), "%s %s", "昨天", strTime);
            } else {
                long dateDiff = Math.abs(dateOfLastMessage.getTime() - dateOfToday.getTime());
                if(dateDiff >= 300000L) {
                    //获取HH:mm格式的时间
                    String strTime = DateUtils.formatDate(dateOfToday, "HH:mm");
                    time = String.format(Locale.getDefault(), "%s %s", "昨天", strTime);
                }
            }
        } else  if (Math.abs(dateOfToday.getTime() - currentDay.getTime()) <= (7 * 1000 * 60 * 60 * 24)) {
            //星期几，小时:分钟
            if(dateOfLastMessage == null) {
                //获取HH:mm格式的时间
                String strTime = DateUtils.formatDate(dateOfToday, "HH:mm");
                // The index is DAY_OF_WEEK (1 for Sunday through 7 for Saturday) modulo the array
                // length, so which name each day gets depends on how DateUtils.weekNames is
                // ordered.
                time = String.format(Locale.getDefault(), "%s %s", weeks[week % weeks.length], strTime);
            } else {
                long dateDiff = Math.abs(dateOfLastMessage.getTime() - dateOfToday.getTime());
                if(dateDiff >= 300000L) {
                    //获取HH:mm格式的时间
                    String strTime = DateUtils.formatDate(dateOfToday, "HH:mm");
                    time = String.format(Locale.getDefault(), "%s %s", weeks[week % weeks.length], strTime);
                }
            }
        } else {
            //xxxx年xx月xx日 小时:分钟:秒
            if(dateOfLastMessage == null) {
                String strTime = DateUtils.formatDate(dateOfToday, "yyyy年MM月dd日 HH:mm:ss");
                time = strTime;
            } else {
                long dateDiff = Math.abs(dateOfLastMessage.getTime() - dateOfToday.getTime());
                if(dateDiff >= 300000L) {
                    String strTime = DateUtils.formatDate(dateOfToday, "yyyy年MM月dd日 HH:mm:ss");
                    time = strTime;
                }
            }
        }
        return time;
    }

    /**
     * ["a", "b", "c"] becomes "a#b#c"; null or an empty list gives "", and a null element is
     * appended as "null".
     */
    public static String joinWithHash(List<String> links) {
        StringBuilder linkString = new StringBuilder();
        if (links != null && links.size() > 0) {
            String[] data = new String[links.size()];
            links.toArray(data);
            for (int i = 0; i < data.length; i++) {
                String link = i < data.length - 1 ? new StringBuilder().append(data[i]).append("#").toString() : data[i];
                linkString.append(link);
            }
        }
        return linkString.toString();
    }

    /***
     * 按给定的前缀，创建保存交易商头像的路径
     */
    public static String buildCompanyHeadPath() {
        // The three fixed-folder builders take their name from generateJpgName, so two calls in
        // the same millisecond give the same key.
        return new StringBuilder().append("android/company-head-icon/").append(generateJpgName()).toString();
    }

    /***
     * 按给定的前缀，创建保存交易商背景头像的路径
     */
    public static String buildCompanyBackgroundPath() {
        return new StringBuilder().append("android/company-background/").append(generateJpgName()).toString();
    }

    /***
     * 按给定的前缀，创建保存选手头像的路径
     */
    public static String buildPlayerHeadPath() {
        return new StringBuilder().append("android/player-head-icon/").append(generateJpgName()).toString();
    }

    public static String buildProductPath(String name) {
        // The suffix is everything from the last dot, so "photo.png" gives ".png"; a name with no
        // dot makes lastIndexOf return -1 and substring throw StringIndexOutOfBoundsException.
        String suffix = name.substring(name.lastIndexOf("."));

        return new StringBuilder().append("android/product/").append(generateFileName(suffix)).toString();
    }

    public static String buildChatImagePath(String name) {
        // Same suffix rule as buildProductPath, filed under the chat folder instead.
        String suffix = name.substring(name.lastIndexOf("."));

        return new StringBuilder().append("android/chat/").append(generateFileName(suffix)).toString();
    }

    /**
     * 按下面规则生成文件名:当前年月日/当前毫秒数.jpg
     */
    public static String generateJpgName() {
        return generateFileName(".jpg");
    }

    /**
     * 按下面规则生成文件名:当前年月日/当前毫秒数+后缀名
     */
    public static String generateFileName(String suffix) {
        StringBuilder result = new StringBuilder();

        // Builds "yyyyMMdd/" from the current date in the default time zone, then the epoch
        // milliseconds and the suffix, which must include its dot. Calendar.MONTH is zero-based,
        // hence the +1; month 3 and day 7 become "03" and "07".
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        String strMonth = month < 10 ? new StringBuilder().append("0").append(month).toString() : new StringBuilder().append("").append(month).toString();
        String strDay = day < 10 ? new StringBuilder().append("0").append(day).toString() : new StringBuilder().append("").append(day).toString();

        String startIndex = year + strMonth;

        String filePath = result
                .append(startIndex).append(strDay)
                .append("/")
                .append(System.currentTimeMillis())
                .append(suffix)
                .toString();

        return filePath;
    }

    public static File getFileFromUri(Context context, ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Content URIs are resolved by asking the provider for its DATA path column; URIs from
            // the gallery3d authority read DISPLAY_NAME instead.
            String[] filePathColumn = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
            Cursor cursor = null;
            try {
                // An IllegalArgumentException from the query falls back to copying the content
                // into the cache through copyUriToFile, while a SecurityException gives null; the
                // cursor is closed on every path, and any other scheme returns null.
                cursor = resolver.query(uri, filePathColumn, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = -1;
                    if (uri.toString().startsWith("content://com.google.android.gallery3d")) {
                        columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                    } else {
                        columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    }
                    // -1 means the provider lacks that column; that case, an empty value or an
                    // empty cursor all end in null.
                    if (columnIndex != -1) {
                        String picturePath = cursor.getString(columnIndex);
                        if (!TextUtils.isEmpty(picturePath)) {
                            return new File(picturePath);
                        }
                    }
                }
                return null;
            } catch (IllegalArgumentException e) {
                // 无法查询路径时复制一份到缓存目录
                return copyUriToFile(context, resolver, uri);
            } catch (SecurityException ignored) {
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * 统计字符串中除换行符外的字符数
     */
    public static int countLines(final String strSource) {
        int height = 0;
        // "ab\ncd" gives 4; each '\r' counts, and a character outside the BMP counts twice because
        // it is two UTF-16 units.
        for (int i = 0; i < strSource.length(); i++) {
            char _char = strSource.charAt(i);
            if (_char == '\n') {
            } else {
                height++;
            }
        }
        return height;
    }

    /**
     * 判断字符串是否只有标点符号
     */
    public static boolean isPunctuationOnly(final String strToBeChecked) {
        // 剔除中英文标点符号
        String checkedString = strToBeChecked.replaceAll("\\p{P}", "");

        // \p{P} is the Unicode punctuation category, covering ASCII marks and full-width ones such
        // as "，"; symbols like "$" or "+" aren't in it, so "$" returns false. An empty string
        // returns false and null throws.
        return strToBeChecked.length() > 0 && checkedString.length() == 0;
    }

    /**
     * 将html中br为换行
     */
    public static String brToNewline(final String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Only the exact "<br/>" form is replaced; "<br>" and "<br />" stay as they are.
        String result = str.replace("<br/>", "\n");

        return result;
    }

    public static String getStackTraceString(Throwable tr) {
        Throwable t = tr;
        // If any exception in the cause chain is an UnknownHostException, the result is empty, so
        // unreachable-host failures produce no trace text; otherwise the full trace of tr, causes
        // included, is returned.
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * 格式化金额
     */
    public static String formatMoney(double money) {
        // Groups thousands and keeps exactly two decimals: 1234567.891 gives "1,234,567.89" and 5
        // gives "5.00". DecimalFormat rounds HALF_EVEN and uses the default locale's separators.
        DecimalFormat nf = new DecimalFormat("#,##0.00");
        return nf.format(money);
    }

    /**
     * 格式化时间
     */
    public static String formatDuration(long seconds) {
        String formatTime;
        // Splits the seconds into hours, minutes and seconds, each padded to two digits: 3725
        // gives "01时02分05秒". Hours aren't capped, so 360000 gives "100时00分00秒".
        long hour = seconds / 3600;
        long temp = seconds - hour * 3600;
        long minute = temp / 60;
        long second = temp - minute * 60;
        formatTime = (hour < 10 ? "0" + hour : "" + hour) +
                "时" +
                (minute < 10 ? "0" + minute : "" + minute) +
                "分" +
                (second < 10 ? "0" + second : "" + second) +
                "秒";
        return formatTime;
    }

    public static Animator createRevealAnimator(com.google.android.material.circularreveal.CircularRevealWidget view, float centerX, float centerY, float endRadius) {
        // The returned Animator isn't started here; the caller runs it.
        return com.google.android.material.circularreveal.CircularRevealCompat.createCircularReveal(view, centerX, centerY, endRadius);
    }

    public static int getScreenHeight(Context ctx) {
        WindowManager manager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // Height in pixels as Display.getHeight reports it for the default display.
        return display.getHeight();
    }

    public static String getClientId(Context context) {
        // Asks the push SDK's PushManager singleton for this device's client id and returns it as
        // is.
        String clientId = PushManager.getInstance().getClientid(context);
        return clientId;
    }

    public static PorterDuff.Mode toPorterMode(int mode, PorterDuff.Mode defaultMode) {
        // Only six codes are recognised; any other value, 0 included, returns defaultMode as
        // passed, even null.
        switch (mode) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }

    /**
     * 通过json序列化把对象转换为指定类型，失败时返回null
     */
    public static<T,A>  T convertType(A o, Class<T> c){
        // Round-trips through JSON, so only fields Gson serialises carry over and fields are
        // matched by JSON name: an object with id and name fills the same fields in the target
        // class, and extra fields are dropped. Any exception in either step gives null.
        T t =null;
        try {
            Gson gson = new Gson();
            String toJson = gson.toJson(o);
            t = gson.fromJson(toJson,c);
        }catch (Exception e){
            return null;
        }
        return t;
    }

    // Names the screens call for the helpers above.

    public static void loadImageWithOptionalPrefix(String url, SimpleDraweeView view, boolean addCdnPrefix) { loadCompanyHeadImageWithTag(url, view, addCdnPrefix); }

    /**
     * Same as loadImageWithOptionalPrefix: the tag records the address actually loaded.
     */
    public static void loadImage(String url, SimpleDraweeView view, boolean addCdnPrefix) { loadCompanyHeadImageWithTag(url, view, addCdnPrefix); }

    /**
     * An empty url leaves the view untouched, and keys without "http" get the CDN prefix.
     */
    public static void loadProductImage(String url, SimpleDraweeView view) { loadImageWithErrorPlaceholder(url, view); }

    public static void loadPicture(String url, SimpleDraweeView view) { loadImageWithErrorPlaceholder(url, view); }

    /**
     * Always adds the CDN prefix and center-crops without rounding.
     */
    public static void loadBackground(String url, SimpleDraweeView view) { loadCdnImage(url, view); }

    /**
     * Uses the player placeholder with no rounding of its own.
     */
    public static void loadAvatar(String url, SimpleDraweeView view) { loadPlayerImage(url, view); }

    /** True when the text has a character a name may not hold (see isValidName). */
    public static boolean containsSpecialChar(String str) { return !isValidName(str); }

    /**
     * Empty text returns false, since isValidName accepts it.
     */
    public static boolean containsIllegalChar(String str) { return !isValidName(str); }

    public static String removeCachePathPrefix(Context context, String path) { return stripExternalCachePath(context, path); }

    public static String formatAmount(double money) { return formatMoney(money); }

    public static String formatNumber(double money) { return formatMoney(money); }

    /**
     * Checks the path as given; a relative path resolves against the process's working directory.
     */
    public static boolean fileExists(String path) { return new File(path).exists(); }

    /**
     * Both rich-text aliases keep the part after the first "</style>" and turn newlines into
     * "<br/>".
     */
    public static String toRichText(String content) { return stripHtmlStyle(content); }

    public static String parseRichText(String content) { return stripHtmlStyle(content); }

    /**
     * addPeIcon rises and fades while headIcon pulses after both of those finish.
     */
    public static void startAddPeAnimation(android.widget.ImageView addPeIcon, android.view.View headIcon) { playShakeAnimation(addPeIcon, headIcon); }

    public static byte[] bitmapToBytes(Bitmap bitmap) { return bitmapToJpegBytes(bitmap); }

    /**
     * "abc" or an empty string gives 0.
     */
    public static int toInt(String str) { return parseIntSafe(str); }

    /**
     * Text like "12.5" gives 12.5, while "12,5" gives 0.
     */
    public static double parsePrice(String str) { return parseDoubleSafe(str); }

    /**
     * Clears login_info and the guide-page table only; the static login fields in MyApplication
     * keep their values.
     */
    public static void logout(Context context) { clearLocalDatabase(context); }

    public static void clearLoginInfo(Context context) { clearLocalDatabase(context); }

    public static int getHeadFrameResource(String achievementCode) { return getAvatarFrameRes(achievementCode); }

    public static int getHeadFrameRes(String achievementCode) { return getAvatarFrameRes(achievementCode); }

    public static String getCid(Context context) { return getClientId(context); }

    /**
     * Anything under a minute old, in the future or unparseable gives "刚刚".
     */
    public static String formatTime(String dateTime) { return formatRelativeTime(dateTime); }

    /**
     * Rounded to whole pixels, unlike dpToPxFloat.
     */
    public static int dp2px(Context context, float dpValue) { return dpToPx(context, dpValue); }

    public static GradientDrawable createRoundDrawable(int drawableRes, int cornerRadius, int shape, String color, String pressedColor) { return createRoundedDrawable(drawableRes, cornerRadius, shape, color, pressedColor); }

    public static GradientDrawable createBackground(int drawableRes, int cornerRadius, int shape, String color, String pressedColor) { return createRoundedDrawable(drawableRes, cornerRadius, shape, color, pressedColor); }

    /**
     * The suffix must include its dot; ".png" gives "yyyyMMdd/<millis>.png".
     */
    public static String createFileName(String suffix) { return generateFileName(suffix); }

    /**
     * Decimal addition, so 0.1 + 0.2 gives 0.3.
     */
    public static Double add(Double v1, Double v2) { return add2(v1, v2); }

    /**
     * Returns the display name, such as "未知", not the code; pass it to encode for the code.
     */
    public static String getOrigin(Context context) { return getChannelName(context); }

    /**
     * encode(getOrigin(context)) gives the channel code, e.g. "D01" when the channel is unknown.
     */
    public static String encode(String channelName) { return channelToCode(channelName); }
}
