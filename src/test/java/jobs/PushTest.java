/*
 * Hands payloads to GeTuiIntentService the way a push would arrive and checks which screen each
 * one starts. The screen depends on msgCode and on the params, a JSON string nested inside the
 * payload. push starts the service with the payload as UTF-8 bytes and returns the next started
 * Intent, or null if none comes within 300 ms. msg builds the payloads. The last test checks that
 * the push settings screen shows the server's switches and that one tap is saved there and read
 * back by a fresh screen.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;

import com.igexin.sdk.GTIntentService;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.AssetsActivity;
import com.pelvavik.baogu.activity.SettingActivity;
import com.pelvavik.baogu.activity.StaticWebActivity;
import com.pelvavik.baogu.new_activity.NoticeActivity;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;
import com.pelvavik.baogu.new_activity.PushSettingActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;
import com.pelvavik.baogu.service.GeTuiIntentService;

import java.nio.charset.StandardCharsets;

import start.BackendRule;
import start.Player;
import start.Screens;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J28: a push handed to GeTuiIntentService opens its screen; the push settings screen keeps its switches on the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its screenshot draws the screen
public class PushTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The push as the GeTui stand-in hands it over; the screen it starts, or null. */
    private static Intent push(String payload) throws InterruptedException {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), GeTuiIntentService.class)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8));
        // The service is created before the start command is given, as in a real service's
        // lifecycle.
        Robolectric.buildService(GeTuiIntentService.class, in).create().startCommand(0, 1);
        return Screens.next(300);
    }

    @Test
    public void noticePushOpensTheNotices() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, any, "13800138028");
        Intent next = push(msg("0101", new JSONObject()));
        assertEquals(NoticeActivity.class.getName(), next.getComponent().getClassName());
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK, so the started
        // Intent must carry it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        NoticeActivity screen = Screens.open(next);
        Made.waitShown(screen.findViewById(R.id.rv), "欢迎来到宝谷");
    }

    /** A payload: msgCode and params (JSON text inside the JSON), or no params when null. */
    private static String msg(String code, JSONObject params) throws JSONException {
        JSONObject m = new JSONObject().put("msgCode", code);
        // For example, msg("0304", {"companyId":"1002"}) gives
        // {"msgCode":"0304","params":"{\"companyId\":\"1002\"}"}, with params as a string, not an
        // object. A null params leaves the key out.
        return (params == null ? m : m.put("params", params.toString())).toString();
    }

    @Test
    public void payloadCodesChooseTheScreen() throws Exception {
        Intent stock = push(msg("0304", new JSONObject().put("companyId", "1002")));
        assertEquals(SharesMainActivity.class.getName(), stock.getComponent().getClassName());
        assertEquals("1002", stock.getStringExtra("companyId"));
        assertEquals(AssetsActivity.class.getName(), push(msg("0402", new JSONObject())).getComponent().getClassName());
        // Each row holds a link type, the screen it must start, and the extra that must carry the
        // link's value.
        String[][] links = {{"1", ProductDetailActivity.class.getName(), "productId"}, {"2", SharesMainActivity.class.getName(), "companyId"},
                {"3", StaticWebActivity.class.getName(), "jumpAddress"}, {"4", PersonalInformationActivity.class.getName(), "memberId"}};
        for (String[] l : links) { // 0501: the first link of the nested params
            // For row "3" the nested text is [{"type":"3","value":"v3"},{}], which must start
            // StaticWebActivity with jumpAddress "v3". The empty second entry shows only the first
            // link is used.
            String nested = new JSONArray().put(new JSONObject().put("type", l[0]).put("value", "v" + l[0])).put(new JSONObject()).toString();
            Intent to = push(msg("0501", new JSONObject().put("params", nested)));
            assertEquals(l[1], to.getComponent().getClassName());
            assertEquals("v" + l[0], to.getStringExtra(l[2]));
        }
        // A 0501 push with no nested links still starts the notices screen.
        assertEquals(NoticeActivity.class.getName(), push(msg("0501", new JSONObject())).getComponent().getClassName());
        assertEquals(NoticeActivity.class.getName(), push(msg("0101", null)).getComponent().getClassName()); // no params: an empty object
        // An unknown code and a payload that is not JSON must both start nothing within the 300 ms
        // wait.
        assertNull(push(msg("0999", new JSONObject())));
        assertNull(push("not json"));
    }

    @Test
    public void switchesShowAndSaveTheServerSetting() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, any, "13800138029");
        SettingActivity settings = Screens.open(PersonalCentreTest.tap(PersonalCentreTest.personalTab(), R.id.rl_setting, SettingActivity.class));
        PushSettingActivity screen = Screens.open(Main.tap(settings.findViewById(R.id.fl_push), PushSettingActivity.class));
        // The screen clears initializing once it has read the server's switches, so checks before
        // that would see defaults.
        assertTrue(Screens.runUntil(() -> !screen.initializing, 15_000));
        Switch trade = screen.findViewById(R.id.sw_trade);
        assertTrue(trade.isChecked());
        Screens.show(screen);
        Screens.click(trade);
        // The tap's save is checked on the server itself by polling until transSwitch reads 2.
        // InterruptedException is wrapped because the lambda cannot throw it.
        assertTrue(Screens.runUntil(() -> {
            try {
                return Ask.data("/api/member/rest/biz/getMemberNotifySwitch").getAsJsonObject().get("transSwitch").getAsInt() == 2;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }, 15_000));
        // A fresh screen reads the saved state. Trade must now be off and message still on,
        // showing that only the tapped switch changed.
        PushSettingActivity again = Robolectric.buildActivity(PushSettingActivity.class, new Intent(any, PushSettingActivity.class)).setup().get();
        assertTrue(Screens.runUntil(() -> !again.initializing, 15_000));
        assertFalse(((Switch) again.findViewById(R.id.sw_trade)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.sw_message)).isChecked());
    }
}
