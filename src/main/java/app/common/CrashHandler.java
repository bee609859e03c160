/*
 * Records a crash report when a thread dies from an uncaught exception. The app version and every
 * readable Build field go into a key=value map, and the stack trace of the throwable and each of
 * its causes is appended. The text is written to a timestamped file in the app's crash folder on
 * external storage, when that storage is mounted. After that, ActivityCollector.finishAll runs and
 * the crash is passed to the stored defaultHandler. The shared instance keeps the context, the
 * handler and the map, so entries from earlier calls stay in the map.
 */
package app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * The handler that gets the crash once the report step has finished.
	 */
	public Thread.UncaughtExceptionHandler defaultHandler;

	public static CrashHandler instance = new CrashHandler();

	public Context context;

	/**
	 * Report entries keyed by name; a later put with the same key replaces the earlier value.
	 */
	public Map<String, String> deviceInfo = new HashMap<String, String>();

	public DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo info = packageManager.getPackageInfo(
					context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (info != null) {
				String versionName = info.versionName == null ? "null"
						: info.versionName;
				String versionCode = info.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("CrashHandler",
					"an error occured when collect package info", e);
		}

		// Each declared Build field is read with a null receiver, which works for static fields. A
		// field that throws, including one whose value is null, is logged and skipped, so the rest
		// are still collected.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
				Log.d("CrashHandler",
						field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				Log.e("CrashHandler",
						"an error occured when collect crash info", e);
			}
		}

		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}

		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		Throwable cause = throwable;
		// Prints the throwable's trace, then the trace of each cause in turn, until getCause
		// returns null.
		do {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		} while (cause != null);
		printWriter.close();
		String result = writer.toString();
		sb.append(result);

		FileOutputStream fos = null;
		try {
			long timetamp = System.currentTimeMillis();
			String time = dateFormat.format(new Date());

			// Joining the formatted time with the millisecond timestamp keeps file names distinct
			// for crashes within the same second.
			String filename = "crash-" + time + "-" + timetamp + ".txt";
			// If external storage is not mounted, no file is written and the report text is
			// dropped.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String path = Environment.getExternalStorageDirectory()
						+ "/Android/data/" + context.getPackageName()
						+ "/crash" + File.separator;
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				fos = new FileOutputStream(path + filename);
				fos.write(sb.toString().getBytes());
			}
		} catch (Exception e) {
			Log.e("CrashHandler", "an error occured while writing file...",
					e);
		} finally {
			// Closing in finally releases the stream even when the write throws.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		
		ActivityCollector.finishAll();
		
		// Forwarding comes last, so the report step has finished before the previous handler acts.
		defaultHandler.uncaughtException(thread, throwable);
	}

}
