package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;


import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SupSignInfo;
import com.pelvavik.baogu.new_activity.ClockInActivity;
import com.pelvavik.baogu.new_activity.MainActivity;

import app.market.chairman.MemberClockInFragment;
import app.market.chairman.MemberSignRefreshListener;
import app.ui.event.SupSignDialog;
import start.BackendRule;
import start.Player;
import start.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** J32: the daily clock-in, the season gift and the make-up sign-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its screenshot draws the screen
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClockInTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void framesFollowTheClock() { // the prize dialog's endless rotation would otherwise draw frames without end
        ShadowChoreographer.setPaused(true);
    }

    private MemberClockInFragment open() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, host, "13800138032");
        MainActivity main = Main.open(R.id.rb_personal);
        ClockInActivity screen = Screens.open(Main.tap(main.personalFragment.requireView().findViewById(R.id.btn_clock_in), ClockInActivity.class));
        MemberClockInFragment f = (MemberClockInFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue("no make-up info", Screens.runUntil(() -> f.supSignButton.getTag() != null, 15_000));
        return f;
    }

    @Test
    public void openingSignsTodayInAndShowsThePrize() throws Exception {
        MemberClockInFragment f = open();
        Screens.show(f.requireActivity());
        assertEquals("1", f.clockInCountText.getText().toString());
        assertTrue(f.fiscalText.getText().toString().matches("S\\d+财季已累计签到"));
        assertNotNull(f.getChildFragmentManager().findFragmentByTag("SignPrizeDialog"));
        assertEquals(14, f.adapter.getData().size());
        assertEquals(10011, Ask.gold(), 0.001);
    }

    /** This season's gift: the signed season's cell claims a kami ticket once; the unsigned seasons' cells take no tap. */
    @Test
    public void seasonGiftIsClaimedOnce() throws Exception {
        MemberClockInFragment f = open();
        new MemberSignRefreshListener(f).onRefresh(); // the first load may ask for the seasons before today is signed
        assertTrue(Screens.runUntil(() -> f.fiscalClockInText.getText().toString().equals("连续签到1个财季"), 15_000));
        assertFalse(f.season1KamiLayout.hasOnClickListeners());
        Screens.assertSeen(f.season3KamiLayout);
        assertTrue(f.season3KamiLayout.performClick());
        assertTrue(Screens.runUntil(() -> !f.season3KamiLayout.hasOnClickListeners(), 15_000));
        assertEquals(1, Ask.data("/api/wallet/rest/exchange/getExchangeListByCode?code=ACGN00005&state=1&currPage=1&pageSize=10").getAsJsonObject().getAsJsonArray("list").size());
    }

    /**
     * Making up missed days costs 5 PE a day, marks them on the calendar and leaves none to make up; then the button only says so.
     * More days than were missed are refused.
     */
    @Test
    public void makeUpSignInUsesTheMissedDays() throws Exception {
        MemberClockInFragment f = open();
        int missed = ((SupSignInfo) f.supSignButton.getTag()).getSupSignDays();
        if (missed > 0) { // none on a season's first day
            Screens.click(f.supSignButton);
            Screens.runUntil(() -> false, 300);
            SupSignDialog dialog = (SupSignDialog) f.getChildFragmentManager().findFragmentByTag("SupSignDialog");
            EditText days = dialog.daysInput;
            assertEquals(String.valueOf(missed), days.getText().toString());
            assertFalse(dialog.plusButton.isEnabled());
            assertEquals("花" + missed * 5 + "PE币补签", dialog.signCostView.getText().toString());
            Screens.show(f.requireActivity());
            days.setText(String.valueOf(missed + 7)); // more days than were missed: refused, nothing taken
            Screens.click(dialog.signCostView);
            assertTrue(Screens.runUntil(() -> "补签天数不正确".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 15_000));
            assertEquals(10011, Ask.gold(), 0.001);
            days.setText(String.valueOf(missed));
            Screens.click(dialog.signCostView);
            assertTrue(Screens.runUntil(() -> "补签成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 15_000));
            assertEquals(0, ((SupSignInfo) f.supSignButton.getTag()).getSupSignDays());
            assertEquals("calendar marks", 1 + missed, f.adapter.getData().stream().filter(d -> d.getSignState() == 1).count());
            assertEquals(10011 - 5 * missed, Ask.gold(), 0.001);
            assertEquals(1 + missed, Ask.data("/api/member/rest/biz/getMemberSign").getAsJsonObject().get("signDays").getAsInt());
        }
        Screens.click(f.supSignButton);
        assertTrue(Screens.runUntil(() -> "剩余可补签天数为0".equals(ShadowToast.getTextOfLatestToast()), 5_000));
    }
}
