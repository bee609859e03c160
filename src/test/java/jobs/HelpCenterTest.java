/*
 * Drives the help centre under Robolectric, reached from the main screen's personal tab by a
 * logged-in player, against the backend that the rule sets up. It covers reading a question list
 * and going back to it, the about page's single article, and the feedback form. `open` logs a
 * player in, reaches the help centre, taps one of its buttons and returns the screen that the tap
 * starts. `filledForm` builds on `open`. `submit` taps the action bar's submit text and reads back
 * the latest toast. One test points the backend address at a local HTTP server that answers every
 * path with a 502 HTML page, so the form's error path runs without the backend's own answer.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.new_activity.HelpCenterActivity;
import com.pelvavik.baogu.new_activity.HelpCenterDetailContentActivity;
import com.pelvavik.baogu.new_activity.HelpCenterFeedbackActivity;
import com.pelvavik.baogu.new_activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.net.BackendAddress;
import start.BackendRule;
import start.Player;
import start.Screens;

/** J34: help centre articles and the feedback form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its screenshots draw the screens
public class HelpCenterTest {
    /**
     * Every test here logs in through this rule, so each one depends on the backend it provides.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Opens the help centre from the main screen's "personal" tab as a logged-in player and taps one of its three buttons. */
    <T extends Activity> T open(int button, Class<T> screen) throws Exception {
        // A bare Activity serves only as the context for the login, and the main screen is built
        // after it, so the personal tab starts with a player already logged in.
        Player.logIn(backend, Robolectric.buildActivity(Activity.class).setup().get(), "13512345678");
        MainActivity main = Main.open(R.id.rb_personal);
        // `Main.tap` gives the intent that the tap starts, and `Screens.open` builds that screen
        // from it; the personal fragment's view must already exist for `requireView` to succeed.
        HelpCenterActivity help = Screens.open(Main.tap(main.personalFragment.requireView().findViewById(R.id.rl_help), HelpCenterActivity.class));
        Screens.show(help);
        // The caller's class fixes the type of the screen returned for the chosen button.
        return Screens.open(Main.tap(help.findViewById(button), screen));
    }

    @Test
    public void readQuestionThenBackToList() throws Exception {
        // The third button opens the detail screen in its question-list form. The questions load
        // asynchronously, so the test polls for up to 10 s until the first row is bound.
        HelpCenterDetailContentActivity page = open(R.id.btn_type_3, HelpCenterDetailContentActivity.class);
        assertTrue(Screens.runUntil(() -> page.recyclerView.findViewHolderForAdapterPosition(0) != null, 10_000));
        // This type is expected to list exactly three questions.
        assertEquals(3, page.questionAdapter.getData().size());
        Screens.show(page);
        // Tapping a row switches this same activity to its content layout and shows the question's
        // title.
        Screens.click(page.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(View.VISIBLE, page.contentLayout.getVisibility());
        assertEquals("如何获得PE？", page.questionText.getText().toString());
        // The action bar's back view returns to the list instead of finishing the screen, which
        // the last two asserts check.
        Screens.click(((MyActionBar) page.findViewById(R.id.my_actionbar)).backView);
        assertEquals(View.VISIBLE, page.recyclerView.getVisibility());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aboutPageShowsOneArticle() throws Exception {
        // The second button shows one article directly, so the test waits on the question text
        // rather than on list rows, and the list stays gone.
        HelpCenterDetailContentActivity page = open(R.id.btn_type_2, HelpCenterDetailContentActivity.class);
        assertTrue(Screens.runUntil(() -> page.questionText.getText().toString().equals("关于"), 10_000));
        assertEquals(View.GONE, page.recyclerView.getVisibility());
    }

    @Test
    public void sendFeedback() throws Exception {
        // A filled form that the backend accepts finishes itself, and the success toast is read
        // once it is finishing.
        HelpCenterFeedbackActivity form = filledForm();
        Screens.show(form);
        submit(form);
        assertTrue(Screens.runUntil(form::isFinishing, 10_000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** A page that isn't the backend's answer (a proxy's error page) shows the network error; the form stays open. */
    @Test
    public void feedbackAnsweredByAnErrorPageShowsTheNetworkError() throws Exception {
        HelpCenterFeedbackActivity form = filledForm();
        // Port 0 lets the system pick a free port, which is read back from `getAddress` when the
        // backend address is set.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers 502 with an HTML body instead of the app's JSON envelope.
        proxy.createContext("/", exchange -> {
            byte[] page = "<html><body><h1>502 Bad Gateway</h1></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        proxy.start();
        // The form was opened and filled against the real backend first, so only the submit goes
        // to this server.
        System.setProperty(BackendAddress.PROPERTY, "http://127.0.0.1:" + proxy.getAddress().getPort());
        try {
            submit(form);
            // The expected text comes from the app's own string resource, so the test does not
            // depend on its wording.
            String error = form.getString(R.string.network_error);
            assertTrue(Screens.runUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()), 10_000));
            assertFalse(form.isFinishing());
        } finally {
            // `stop(0)` returns without waiting for open exchanges. It sits in `finally` so that a
            // failed assert still frees the port.
            proxy.stop(0);
        }
    }

    /** The feedback form with its type, classification, content and QQ given. */
    private HelpCenterFeedbackActivity filledForm() throws Exception {
        // The first button opens the feedback form. Picking `type_2` and `classify_1` sets the
        // type and classification, so only the text fields are left to fill.
        HelpCenterFeedbackActivity form = open(R.id.btn_type_1, HelpCenterFeedbackActivity.class);
        Screens.click(form.findViewById(R.id.type_2));
        Screens.click(form.findViewById(R.id.classify_1));
        form.contentEdit.setText("登录后看不到我的持股");
        form.qqEdit.setText("10001");
        return form;
    }

    @Test
    public void feedbackFormAsksForWhatIsMissing() throws Exception {
        // Each step supplies the one item just reported missing and expects the next message. This
        // pins the form's checking order: type, classification, content, contact, then phone
        // format.
        HelpCenterFeedbackActivity form = open(R.id.btn_type_1, HelpCenterFeedbackActivity.class);
        assertEquals("请选择反馈类型", submit(form));
        Screens.click(form.findViewById(R.id.type_1));
        assertEquals("请选择问题分类", submit(form));
        Screens.click(form.findViewById(R.id.classify_3));
        assertEquals("请填写反馈内容", submit(form));
        // Content of spaces only counts as empty.
        form.contentEdit.setText("  ");
        assertEquals("请填写反馈内容", submit(form));
        form.contentEdit.setText("买单一直不成交");
        assertEquals("请留下QQ或手机号，方便我们联系你", submit(form));
        // An 11-digit number that starts with 12 is rejected on its format.
        form.phoneEdit.setText("12345678901");
        assertEquals("手机号格式不正确", submit(form));
        // The condition never holds, so this simply runs the looper for half a second; none of the
        // rejected submits may have finished the form.
        Screens.runUntil(() -> false, 500);
        assertFalse(form.isFinishing());
    }

    /** Taps the action bar's submit text; the toast it shows. */
    static String submit(HelpCenterFeedbackActivity form) throws InterruptedException {
        // The feedback form's action bar has a different id (`actionBar`) from the detail screen's
        // (`my_actionbar`).
        Screens.click(((MyActionBar) form.findViewById(R.id.actionBar)).finishView);
        // Running the looper for 100 ms lets the toast be posted. If no new toast appears, the
        // returned text is whatever toast came last.
        Screens.runUntil(() -> false, 100);
        return ShadowToast.getTextOfLatestToast();
    }
}
