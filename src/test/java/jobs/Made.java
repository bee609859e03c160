package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.util.CommonUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A test's data made through the app's own HTTP client as the logged-in player; and what a view shows. */
final class Made {
    private Made() {
    }

    /** Posts a JSON body to a backend path; the answer's data (the answer must succeed). */
    static JsonElement post(String path, String json) throws InterruptedException {
        BlockingQueue<String> answer = new ArrayBlockingQueue<>(1);
        CommonUtils.post("http://rest.service.example" + path, RequestBody.create(MediaType.get("application/json; charset=utf-8"), json),
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        answer.add(e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        answer.add(response.body().string());
                    }
                });
        String body = answer.poll(15, TimeUnit.SECONDS);
        JsonObject env = JsonParser.parseString(String.valueOf(body)).getAsJsonObject();
        assertEquals(body, 200, env.get("code").getAsInt());
        return env.get("data");
    }

    /** The texts a view and its shown children show, one a line. */
    static String shown(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Waits (running the main looper) until the view shows the text. Each look passes on stuck layout requests: a list whose
     * data came while its parents were being laid out keeps its request to itself until a later pass reaches it.
     */
    static void waitShown(View v, String text) throws InterruptedException {
        assertTrue("not shown: " + text + "\n" + shown(v), start.Screens.runUntil(() -> {
            passOnLayoutRequests(v);
            return shown(v).contains(text);
        }, 15_000));
    }

    private static void passOnLayoutRequests(View v) {
        if (v.isLayoutRequested()) {
            v.requestLayout();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            passOnLayoutRequests(((ViewGroup) v).getChildAt(i));
        }
    }
}
