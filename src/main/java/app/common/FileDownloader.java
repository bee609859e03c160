/*
 * Acts as an OkHttp callback that streams a response body into a file at the external storage
 * root, named after the URL's last path segment. It reports progress to a DownloadListener after
 * each buffer read, then calls onComplete once the body is written and flushed. Transport
 * failures, non-2xx status codes and I/O errors all go to onError instead.
 */
package app.common;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Downloads a file via OkHttp and saves it to the external storage directory.
 */
public final class FileDownloader implements Callback {

    public final String url;
    public final DownloadListener listener;

    public FileDownloader(String url, DownloadListener listener) {
        this.url = url;
        this.listener = listener;
    }

    /**
     * Transport failures are logged and reported to the listener.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        Log.i("DOWNLOAD", "download failed");
        listener.onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Takes the text after the last slash, so a URL ending in /files/app.apk saves as app.apk.
        file = new File(file, url.substring(url.lastIndexOf("/") + 1));
        try {
            is = response.body().byteStream();
            if (!response.isSuccessful()) {
                // Thrown inside the try so the catch forwards it to onError before any file is
                // opened.
                throw new IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength();
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Gives the percentage of bytes written against the declared length; for example,
                // 1024 of 4096 gives 25.
                int progress = (int) (sum * 1.0f / total * 100);
                listener.onProgress(progress);
            }
            fos.flush();
            listener.onComplete(file);
        } catch (Exception e) {
            listener.onError(e);
        } finally {
            // Closes both streams on every path and ignores close errors, so they cannot replace
            // the outcome already reported.
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }
}
