/*
 * Uploads one local file by PUT on its own thread and reports progress as a percent to an optional
 * listener. upload builds the target with urlFor, wraps the file in a ProgressBody, keeps the Call
 * in uploadTask, then posts the thread start to the main looper. While bytes stream,
 * ProgressBody.writeTo reports 0 to 99; the thread then reports 100 or -1 from the reply. Both
 * paths go through report, which reads progressListener once per call.
 */
package app.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.net.BackendAddress;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * 把本地图片上传到图片存储：在后台线程里把文件内容 PUT 到 存储地址/key。存储地址是图片域名；
 * 系统属性 "baogu.backend" 设了后端地址时改为 后端地址/oss/key。进度（0-100，100 为上传完成，-1 为失败）
 * 在后台线程里交给 progressListener；上传在主线程下一轮才开始，所以 upload 之后再设监听也来得及。
 */
public class OssUploader {
    public static final String STORAGE_BASE = "http://cdn.example/";
    /**
     * One client shared by every uploader; each upload makes a new Call on it.
     */
    public static final OkHttpClient client = new OkHttpClient();

    public final Context context;
    /**
     * volatile because the caller's thread sets it while the upload thread reads it in report.
     */
    public volatile ProgressListener progressListener;
    /** The running upload; cancel() stops it. */
    public Call uploadTask;

    public OssUploader(Context context) {
        this.context = context;
    }

    public void upload(final String key, final String path) {
        // The URL is resolved here, so the backend property's value at the time of the call picks
        // the target.
        Request request = new Request.Builder().url(urlFor(key)).put(new ProgressBody(new File(path))).build();
        final Call call = client.newCall(request);
        // Each upload overwrites this, so only the latest call is held.
        uploadTask = call;
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the reply; a non-2xx status reports -1 without
                // throwing.
                try (Response response = call.execute()) {
                    report(response.isSuccessful() ? 100 : -1);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A network error and a cancelled call both land here as IOException and
                    // report -1.
                    report(-1);
                }
            }
        }, "oss-upload");
        // Started on the main looper's next turn: callers set progressListener right after upload(), and a quick
        // upload would otherwise end before it is set.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                thread.start();
            }
        });
    }

    public static String urlFor(String key) {
        // Only one leading slash is dropped, e.g. "/a.jpg" becomes "a.jpg", so joining with a base
        // that ends in "/" gives no double slash.
        String name = key.startsWith("/") ? key.substring(1) : key;
        String base = System.getProperty(BackendAddress.PROPERTY);
        if (base == null || base.isEmpty()) {
            return STORAGE_BASE + name;
        }
        return (base.endsWith("/") ? base : base + "/") + "oss/" + name;
    }

    public void report(int progress) {
        // Copied to a local so a listener cleared between the null check and the call cannot
        // throw.
        ProgressListener listener = progressListener;
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    /**
     * The file's bytes; reports the share written so far, up to 99 (100 waits for the reply).
     */
    public class ProgressBody extends RequestBody {
        public final File file;

        public ProgressBody(File file) {
            this.file = file;
        }

        @Override
        public MediaType contentType() {
            return MediaType.get("application/octet-stream");
        }

        @Override
        public long contentLength() {
            // A known length lets OkHttp send a Content-Length header rather than a chunked body.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The floor of 1 keeps the division below off zero; an empty file never enters the
            // loop and reports nothing here.
            long total = Math.max(1, file.length());
            long written = 0;
            int last = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, n);
                    written += n;
                    // Example: a 20000-byte file reports 40 after 8192 bytes and 81 after 16384;
                    // at 20000 it would be 100, capped to 99.
                    int percent = (int) Math.min(99, written * 100 / total);
                    // last drops repeats, so the listener hears each percent once per pass even
                    // when many small reads round to the same value.
                    if (percent != last) {
                        last = percent;
                        report(percent);
                    }
                }
            }
        }
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }
}
