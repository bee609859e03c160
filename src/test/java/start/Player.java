/*
 * Logs a test player in through the app's own login requests: it asks for an SMS code, takes that
 * code from backend.server, posts the login form and saves the returned LoginInfo with
 * CommonUtils.saveLoginInfo. Both answers arrive through callbacks into one shared list, while
 * Screens.runUntil runs the main looper until each one comes.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvavik.baogu.entity.LoginInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.api.LoginCallback;
import app.network.ResponseHandler;
import app.presenter.LoginPresenter;
import app.util.CommonUtils;
import okhttp3.FormBody;

/** A player logged in through the app's own login requests, and kept where the app keeps its login. */
public final class Player {
    private Player() {
    }

    /** Asks for the SMS code, logs in with it, as VerificationSeekListener and VerificationValidCodeActivity do. */
    public static LoginInfo logIn(BackendRule backend, Activity activity, String phone) throws InterruptedException {
        // Synchronized because the callbacks add to it while the test thread reads its size; index
        // 0 holds the code request's answer and index 1 holds the login's.
        List<Object> answers = Collections.synchronizedList(new ArrayList<>());
        LoginPresenter login = new LoginPresenter(activity);
        CommonUtils.post("http://api.example/api/member/rest/login/sendCaptch",
                new FormBody.Builder().add("phone", phone).add("type", "1").build(),
                new ResponseHandler(login, (ok, msg, permissions) -> answers.add(ok ? "sent" : msg)));
        assertTrue("no answer to sendCaptch", Screens.runUntil(() -> answers.size() > 0, 15_000));
        // On failure the callback adds the server's message instead of "sent", so the failing
        // assertion shows that message.
        assertEquals("sent", answers.get(0));
        // The captch value is the code that backend.server gives for this phone, so it is read
        // only after the code request has answered.
        FormBody form = new FormBody.Builder().add("originCode", CommonUtils.channelToCode(CommonUtils.getChannelName(activity)))
                .add("phone", phone).add("captch", backend.server.smsCode(phone)).build();
        CommonUtils.postWithHeader("https://rest.service.example/api/member/rest/login/login", "clientId",
                CommonUtils.getClientId(activity), form, new LoginCallback(login.model, login, answers::add));
        assertTrue("no answer to login", Screens.runUntil(() -> answers.size() > 1, 15_000));
        // A null result passed to the callback fails the next assertion.
        LoginInfo me = (LoginInfo) answers.get(1);
        assertNotNull("login failed", me);
        CommonUtils.saveLoginInfo(me, activity);
        return me;
    }
}
