/*
 * Checks the main screen's personal tab against the backend. openTab logs a player in, creates a
 * company for them and opens the tab, so the counts and lists the tab shows have one company to
 * reflect. The tests compare what the tab shows with the login and backend values. They also tap
 * each row through tap, checking the started screen and the extras it carries. personalTab and tap
 * are also used by the package's other tests.
 */
package jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.new_activity.ClockInActivity;
import com.pelvavik.baogu.new_activity.MainActivity;
import com.pelvavik.baogu.new_activity.MyExchangeActivity;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.new_activity.PersonalSharesActivity;

import app.personal.ui.PersonalMainFragment;
import app.util.CommonUtils;
import start.BackendRule;
import start.Player;
import start.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J29: the main screen's "personal" tab: the player's name, PE, counts, and the rows that open the personal screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its screenshot draws the screen
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonalCentreTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The main screen's personal tab, as the logged-in player opens it. */
    static PersonalMainFragment personalTab() throws InterruptedException {
        // Main.open waits for whichever fragment is current; this line then waits for the personal
        // tab's own fragment to resume.
        MainActivity main = Main.open(R.id.rb_personal);
        Screens.runUntil(() -> main.personalFragment != null && main.personalFragment.isResumed(), 5_000);
        return main.personalFragment;
    }

    /**
     * Holds the player that openTab logged in, which the tests read to compare names and ids.
     */
    private LoginInfo me;

    private PersonalMainFragment openTab(String phone) throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        me = Player.logIn(backend, any, phone);
        // This company is what the tab's manager count of 1 and the managed-shares list reflect.
        Made.post("/api/company/rest/company/createCompany", "{\"name\":\"晨星工作室\"}");
        return personalTab();
    }

    /** Taps a row of the tab; the Intent it starts, which must name the screen. */
    static Intent tap(PersonalMainFragment tab, int row, Class<?> screen) throws InterruptedException {
        return Main.tap(tab.requireView().findViewById(row), screen);
    }

    @Test
    public void tabShowsMeAndOpensMyScreens() throws Exception {
        PersonalMainFragment tab = openTab("13800138029");
        Made.waitShown(tab.myManagerCountView, "1");
        assertEquals(me.getNickName(), tab.nameView.getText().toString());
        Screens.assertSeen(tab.headView);
        // The assets text must match the backend's figure as formatted by CommonUtils.formatMoney.
        Made.waitShown(tab.assetsView, CommonUtils.formatMoney(Ask.data("/api/wallet/rest/wallet/getUserAssets").getAsDouble()));
        ClockInActivity clockIn = Screens.open(tap(tab, R.id.btn_clock_in, ClockInActivity.class));
        // The counter reads 1 after the clock-in screen has been opened once.
        Made.waitShown(clockIn.getWindow().getDecorView(), "财季已累计签到\n1\n");
        Intent profile = tap(tab, R.id.rl_title, PersonalInformationActivity.class);
        assertEquals(me.getId(), profile.getStringExtra("memberId"));
        PersonalInformationActivity page = Screens.open(profile);
        Made.waitShown(page.nameText, me.getNickName());
        Intent managed = tap(tab, R.id.rl_my_manager, PersonalSharesActivity.class);
        // The managed row sends type 2 together with the player's id.
        assertEquals(2, managed.getIntExtra("type", -1));
        assertEquals(me.getId(), managed.getStringExtra("memberId"));
        PersonalSharesActivity shares = Screens.open(managed);
        Made.waitShown(shares.getWindow().getDecorView(), "晨星工作室");
        Made.waitShown(shares.getWindow().getDecorView(), " 入职"); // its date: "yyyy/MM/dd 入职"
        Screens.show(shares);
    }

    /** Each ticket row shows how many of its ticket the player has and opens that ticket's list. */
    @Test
    public void ticketRowsCountAndOpenTheirTickets() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, any, "13800138030");
        // Before the tab opens, the player exchanges PE for two of the ACGN00003 ticket; openTab
        // then logs the same player in again.
        Ask.data("/api/wallet/rest/exchange/getExchangeByPE", "code", "ACGN00003", "number", "2");
        PersonalMainFragment tab = openTab("13800138030");
        // Only the title-change ticket row counts the two; the other ticket rows stay at x0.
        Made.waitShown(tab.titleCountView, "x2");
        assertEquals("x0", tab.kamiCountView.getText().toString());
        Screens.show(tab.requireActivity());
        assertEquals("x0", tab.informationCountView.getText().toString());
        assertEquals("ACGN00003", tap(tab, R.id.rl_coupon_title_modify, MyExchangeActivity.class).getStringExtra("code"));
        // Each ticket row passes its own code to MyExchangeActivity.
        assertEquals("ACGN00004", tap(tab, R.id.rl_discount, MyExchangeActivity.class).getStringExtra("code"));
    }
}
