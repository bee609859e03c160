package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.BindPhoneActivity;
import com.pelvavik.baogu.new_activity.LoginActivity;
import com.pelvavik.baogu.new_activity.VerificationValidCodeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.FirstTimePrefs;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import start.BackendRule;
import start.Screens;

/** J03: QQ / WeChat login, and binding a phone to a new QQ account. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    static final String PHONE = "13612345678";
    static final String OPEN_ID = "QQ-5E1A";

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void launched() {
        FirstTimePrefs.prefs = null; // as the launch screen leaves it for this install
        FirstTimePrefs.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void bindPhoneToNewQqAccount() throws Exception {
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, bindIntent()).setup().get();
        bind.phoneEdit.setText(PHONE);
        bind.checkIcon.performClick();
        bind.getCodeText.performClick();
        VerificationValidCodeActivity code = LoginByPhoneTest.codeScreen(Screens.next(5_000));
        LoginByPhoneTest.slide(code, true);
        assertTrue(Screens.runUntil(() -> backend.server.smsCode(PHONE) != null, 10_000));
        code.captchaView.editText.setText(backend.server.smsCode(PHONE));
        Intent next = Screens.next(15_000);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().matches(".*(MainActivity|NoviceGuidanceForShareActivity)"));
        assertTrue(LoginByPhoneTest.token() != null);
        // the QQ account now logs in as the phone's player
        FormBody form = new FormBody.Builder().add("grant_type", "openLogin").add("openType", "2").add("openId", OPEN_ID).build();
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("baogu.backend") + "/auth/oauth/token").post(form).build()).execute()) {
            JsonObject answer = JsonParser.parseString(r.body().string()).getAsJsonObject();
            assertEquals(200, answer.get("code").getAsInt());
            assertEquals("QQ昵称", answer.getAsJsonObject("data").get("nickName").getAsString());
        }
    }

    @Test
    public void bindPhoneWantsGoodNumberThenAgreement() throws Exception {
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, bindIntent()).setup().get();
        bind.phoneEdit.setText("1361234567");
        bind.checkIcon.performClick();
        bind.getCodeText.performClick();
        Screens.runUntil(() -> false, 300);
        assertEquals("号码好像不对哟，检查一下吧~", ShadowToast.getTextOfLatestToast());
        bind.phoneEdit.setText(PHONE);
        bind.checkIcon.performClick(); // untick
        bind.getCodeText.performClick();
        Screens.runUntil(() -> false, 300);
        assertEquals("请阅读和勾选协议~", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next(300));
    }

    @Test
    public void failedQqAuthorisationStaysOnLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        login.qqLoginIcon.performClick();
        assertTrue(Screens.runUntil(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        assertFalse(login.loadingDialog.isShowing());
        assertNull(Screens.next(300));
        assertNull(LoginByPhoneTest.token());
    }

    /** The Intent the login screen starts for a QQ account that has no phone yet. */
    static Intent bindIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("openId", OPEN_ID)
                .putExtra("openType", 2).putExtra("nickname", "QQ昵称").putExtra("headimgurl", "").putExtra("sex", "男");
    }
}
