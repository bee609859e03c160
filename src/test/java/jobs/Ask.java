package jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.pelvavik.baogu.new_activity.SharesMainActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import app.util.CommonUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.Screens;

/** Asks the backend stand-in, through the app's own client (as the logged-in player), what it holds now. */
final class Ask {
    private Ask() {
    }

    /** The whole answer ({code, msg, data}) to a GET, or to a form POST when name/value pairs are given. */
    static JsonObject answer(String path, String... form) throws InterruptedException {
        AtomicReference<String> body = new AtomicReference<>();
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                body.set("{\"code\":0,\"msg\":\"" + e + "\"}");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body.set(response.body().string());
            }
        };
        if (form.length == 0) {
            CommonUtils.getRequest("http://api.example" + path, callback);
        } else {
            FormBody.Builder b = new FormBody.Builder();
            for (int i = 0; i < form.length; i += 2) {
                b.add(form[i], form[i + 1]);
            }
            CommonUtils.postForm("http://api.example" + path, b.build(), callback);
        }
        assertTrue("no answer to " + path, Screens.runUntil(() -> body.get() != null, 15_000));
        return JsonParser.parseString(body.get()).getAsJsonObject();
    }

    static JsonElement data(String path, String... form) throws InterruptedException {
        return answer(path, form).get("data");
    }

    /** The id of the market's seeded company (the house player sells half its shares at 1.00). */
    static String marketCompany() throws InterruptedException {
        return data("/api/shares/rest/sharesUser/getSharesMarketRank?type=3").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Shares of a company the logged-in player holds and can sell: {sharesNum, canSellSharesNum}. */
    static JsonObject holding(String companyId) throws InterruptedException {
        return data("/api/shares/rest/sharesUser/getCanSellSharesNum?shareId=" + companyId).getAsJsonObject();
    }

    /** Opens the stock's page, waits for its buy/sell bar, taps the button; the Intent of the trade screen it starts, or null. */
    static Intent tapOnStockPage(String companyId, int button) throws InterruptedException {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), SharesMainActivity.class).putExtra("companyId", companyId);
        FragmentManager fm = Robolectric.buildActivity(SharesMainActivity.class, page).setup().get().getSupportFragmentManager();
        assertTrue("no buy/sell bar", Screens.runUntil(() -> fm.findFragmentByTag("CompanyTransactionFragment") != null, 15_000));
        Screens.click(fm.findFragmentByTag("CompanyTransactionFragment").getView().findViewById(button));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The logged-in player's PE. */
    static double gold() throws InterruptedException {
        return data("/api/wallet/rest/wallet/getMyWalletByMemerId").getAsJsonObject().get("gold").getAsDouble();
    }
}
