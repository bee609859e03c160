package jobs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.net.BackendAddress;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What a test asks the backend stand-in directly (state before and after the user's action), and a picture to pick. */
final class StandIn {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private StandIn() {
    }

    /** POSTs form fields (name, value, ...) as the token's player; the answer's data (null for a failure code). */
    static JsonElement call(String token, String path, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i + 1 < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(System.getProperty(BackendAddress.PROPERTY) + path)
                .header("x-token", token).post(body.build()).build();
        try (Response response = HTTP.newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return answer.get("code").getAsInt() == 200 ? answer.get("data") : null;
        }
    }

    /** A stored picture's bytes (GET /oss/key), or null. */
    static byte[] get(String key) throws IOException {
        Request request = new Request.Builder().url(System.getProperty(BackendAddress.PROPERTY) + "/oss/" + key).build();
        try (Response response = HTTP.newCall(request).execute()) {
            byte[] bytes = response.body().bytes();
            return response.header("Content-Type", "").startsWith("image/") ? bytes : null;
        }
    }

    /** A picture in the app's cache as the gallery returns it. */
    static Uri picture(Activity activity, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 90, 40));
        File file = new File(activity.getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
