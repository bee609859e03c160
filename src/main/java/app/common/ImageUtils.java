/*
 * Static image helpers with no shared state: an upload size check, CDN URL building, file copy and
 * delete, reading pixel dimensions without decoding pixels, and capturing a view into a bitmap
 * that can be saved as a timestamped JPEG on external storage.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils {
    public static boolean isImageAcceptable(Context ctx, String imagePath) {
        // 判断文件大小必须是小于20M

        File imageFile = new File(imagePath);
        long imageFileSize = 0;
        // For a missing path or a directory the size stays 0 and no bounds can be read, so neither
        // limit trips and the method returns true.
        if (imageFile.exists() && imageFile.isFile())
            imageFileSize = imageFile.length();
        else com.orhanobut.logger.Logger.e("file doesn't exist or is not a file");

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        // 20 * 1024 * 1024 is 20,971,520 bytes; a side above 15000 pixels also rejects the image,
        // and the user sees a short toast.
        if (imageFileSize > 1024 * 1024 * 20 || options.outWidth > 15000 || options.outHeight > 15000) {

            Toast.makeText(ctx, "很遗憾，我们暂时还不能支持上传20M以上"
                    + "或长宽大于15000像素的图片", Toast.LENGTH_SHORT).show();

            return false;
        }

        return true;
    }

    public static String toCdnUrl(String rawCosUrl) {

        String cdnUrl = "", cdnWebpQueryPart = "?x-oss-process=image/format,webp";

        if (TextUtils.isEmpty(rawCosUrl))
            return cdnUrl;

        // A URL that already holds the CDN host is returned as is; otherwise, for example,
        // img/a.png becomes the host prefix, then img/a.png, then the webp query. Null or empty
        // input gives an empty string.
        if (rawCosUrl.contains("http://cdn.app.example/")) {
            cdnUrl = rawCosUrl;
        } else cdnUrl = "http://cdn.app.example/" + rawCosUrl + cdnWebpQueryPart;

        return cdnUrl;
    }

    public static void copyFile(File fromFile, File toFile) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        byte[] temp = new byte[1024];

        try {
            fis = new FileInputStream(fromFile);
            fos = new FileOutputStream(toFile);

            int length;
            // read returns -1 at end of stream, which ends the loop; exceptions are only printed,
            // so the caller gets no signal.
            while ((length = fis.read(temp)) > 0) {
                fos.write(temp, 0, length);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (fis != null) fis.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) file.delete();
    }

    public static String[] getImageSize(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        /**
         * 最关键在此，把options.inJustDecodeBounds = true;
         * 这里再decodeFile()，返回的bitmap为空
         * ，但此时调用options.outHeight时，已经包含了图片的高了
         */
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options); // 此时返回的bitmap为null
        return new String[] {"" + options.outWidth, "" + options.outHeight};
    }

    public static String getImageSizeKey(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Example: an 800 by 600 image gives the key 800#600.
        return options.outWidth + "#" + options.outHeight;
    }

    public static Bitmap captureView(View view) {

        view.clearFocus();
        view.setPressed(false);

        // 能够将Viewcatch
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color = view.getDrawingCacheBackgroundColor();

        // 将缓存背景颜色设置为透明
        view.setDrawingCacheBackgroundColor(0);
        // A cache built with a non-zero background is dropped, so the rebuild uses the transparent
        // background.
        if (color != 0) view.destroyDrawingCache();
        view.buildDrawingCache(); // 得到 Cache
        Bitmap cacheBitmap = view.getDrawingCache();

        if (cacheBitmap == null) return null;

        // The copy is needed because the cache bitmap is destroyed just below.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }

    public static String saveBitmap(Bitmap bitmap, String rootDir) {
        // 保存图片到磁盘

        // 1.获取外部存储目录，即 SDCard
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath();

        File appDir = new File(storePath, rootDir);

        if (!appDir.exists()) { // 2.如果外部目录不存在，则创建一个目录
            appDir.mkdirs();
        }
        // 3.创建文件并以当前系统时间戳，给定一个文件名
        long systemTime = System.currentTimeMillis();
        // The name is the local time to the second plus .jpg, so two saves in the same second
        // share one name.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(systemTime));
        String fileName = time + ".jpg";
        File file = new File(appDir, fileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100; the path is returned once finally has closed the stream, and any
            // failure returns an empty string.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();

            // 返回文件路径
            return file.getAbsolutePath();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
