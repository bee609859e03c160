package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.BindPhoneActivity;
import com.pelvavik.baogu.activity.SettingActivity;
import com.pelvavik.baogu.new_activity.LoginActivity;
import com.pelvavik.baogu.new_activity.MainActivity;
import com.pelvavik.baogu.new_activity.NoviceGuidanceForShareActivity;
import com.pelvavik.baogu.new_activity.VerificationValidCodeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.FirstTimePrefs;
import app.presenter.BasePresenter;
import app.presenter.LoginInfoCallback;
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
        ShadowChoreographer.setPaused(true); // a new player's prize dialog turns without end
        FirstTimePrefs.prefs = null; // as the launch screen leaves it for this install
        FirstTimePrefs.init(RuntimeEnvironment.getApplication());
    }

    /** A new QQ account binds a phone and reaches the main screen; after logging out, QQ logs straight in. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qqLoginBindsAPhoneThenLogsStraightIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree)); // first-run privacy dialog
        Screens.click(login.qqLoginIcon);
        Intent toBind = Screens.next(20_000); // QQ agreed; the backend knows no such openId; QQ's profile fetched
        assertEquals(BindPhoneActivity.class.getName(), toBind.getComponent().getClassName());
        String openId = toBind.getStringExtra("openId");
        assertTrue(toBind.getStringExtra("nickname"), toBind.getStringExtra("nickname").startsWith("QQ用户"));
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, toBind).setup().get();
        bind.phoneEdit.setText(PHONE);
        Screens.click(bind.checkIcon);
        Screens.show(bind);
        Screens.click(bind.getCodeText);
        VerificationValidCodeActivity code = LoginByPhoneTest.codeScreen(Screens.next(5_000));
        LoginByPhoneTest.slide(code, true);
        assertTrue(Screens.runUntil(() -> backend.server.smsCode(PHONE) != null, 10_000));
        code.captchaView.editText.setText(backend.server.smsCode(PHONE));
        Intent guide = Screens.next(15_000); // a new player is shown the guide first
        assertEquals(NoviceGuidanceForShareActivity.class.getName(), guide.getComponent().getClassName());
        Screens.click(Robolectric.buildActivity(NoviceGuidanceForShareActivity.class, guide).setup().get().btnPass);
        MainActivity main = mainScreen(Screens.next(5_000));
        assertEquals(toBind.getStringExtra("nickname"), Ask.data("/api/member/rest/biz/getUserInfo").getAsJsonObject()
                .get("nickName").getAsString()); // the phone's player, named after the QQ account
        // log out from the settings, then QQ again
        Screens.click(main.findViewById(R.id.rb_personal));
        Screens.runUntil(() -> main.personalFragment != null && main.personalFragment.isResumed(), 5_000);
        while (Screens.next(10) != null) { // what the main screen started itself
        }
        Screens.click(main.personalFragment.requireView().findViewById(R.id.rl_setting));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, Screens.next(5_000)).setup().get();
        Screens.click(settings.findViewById(R.id.tv_login_out));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.login_out_yes));
        Intent toLogin = Screens.next(5_000);
        assertNull(LoginByPhoneTest.token());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        Screens.click(again.qqLoginIcon);
        mainScreen(Screens.next(15_000));
        assertEquals(openId, again.openId);
        assertTrue(LoginByPhoneTest.token() != null);
    }

    /** The WeChat icon hands a sign-in request to the WeChat SDK, which passes it to WeChat's own screen. */
    @Test
    public void weChatIconHandsTheRequestToWeChat() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(login.wechatLoginIcon);
        Intent toWeChat = Screens.next(1_000);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertNull(LoginByPhoneTest.token());
    }

    /** QQ's login answer after the player left the login screen shows nothing. */
    @Test
    public void loginAnsweredAfterTheScreenClosedIsDropped() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginInfoCallback answer = new LoginInfoCallback((BasePresenter) login.presenter);
        Closed.leave(login);
        Closed.answer(answer, "{\"code\":200,\"data\":{}}");
    }

    static MainActivity mainScreen(Intent intent) throws Exception {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Screens.open(intent);
    }

    @Test
    public void bindPhoneWantsGoodNumberThenAgreement() throws Exception {
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, bindIntent()).setup().get();
        bind.phoneEdit.setText("1361234567");
        Screens.click(bind.checkIcon);
        Screens.click(bind.getCodeText);
        Screens.runUntil(() -> false, 300);
        assertEquals("号码好像不对哟，检查一下吧~", ShadowToast.getTextOfLatestToast());
        bind.phoneEdit.setText(PHONE);
        Screens.click(bind.checkIcon); // untick
        Screens.click(bind.getCodeText);
        Screens.runUntil(() -> false, 300);
        assertEquals("请阅读和勾选协议~", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next(300));
    }

    /** The Intent the login screen starts for a QQ account that has no phone yet. */
    static Intent bindIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("openId", OPEN_ID)
                .putExtra("openType", 2).putExtra("nickname", "QQ昵称").putExtra("headimgurl", "").putExtra("sex", "男");
    }
}
