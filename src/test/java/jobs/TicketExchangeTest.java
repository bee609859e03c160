/*
 * Drives the ticket-exchange screens under Robolectric against the backend the rule starts: each
 * test logs a player in, taps an entry on the personal tab and opens the screen that tap starts.
 * openCreateTickets waits for the wallet to load before it opens the exchange dialog. exchange
 * feeds that dialog a count and returns the toast it raises. tickets and Ask.gold then read the
 * backend directly, so each result is checked on the screen and on the server.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.StockTicketExchangeDialog;
import com.pelvavik.baogu.new_activity.MyExchangeActivity;
import com.pelvavik.baogu.new_activity.MyExchangeForKamiActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import start.BackendRule;
import start.Player;
import start.Screens;

/** J18: tickets bought with PE (a new player has 10000 PE), as the "my" page opens their screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its screenshots draw the screens
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TicketExchangeTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Returns the create-tickets screen with its exchange dialog already open, for a player with
     * no tickets yet.
     */
    private MyExchangeActivity openCreateTickets() throws Exception {
        Player.logIn(backend, Robolectric.buildActivity(Activity.class).setup().get(), "13800138018");
        Intent intent = PersonalCentreTest.tap(PersonalCentreTest.personalTab(), R.id.rl_coupon_create, MyExchangeActivity.class);
        assertEquals("ACGN00001", intent.getStringExtra("code"));
        MyExchangeActivity screen = Screens.open(intent);
        // Waits for both the wallet data and a zero count, so the dialog opened next has the
        // balance to show and each test starts from no tickets.
        assertTrue(Screens.runUntil(() -> screen.walletBean != null && "0".contentEquals(screen.stockTicketNumView.getText()), 15_000));
        Screens.click(screen.findViewById(R.id.iv_my_stock_tickets));
        return screen;
    }

    private static String exchange(StockTicketExchangeDialog dialog, String count) throws InterruptedException {
        // Clears earlier toasts, so a toast left by the previous call is never returned as this
        // call's answer.
        ShadowToast.reset();
        dialog.ticketInput.setText(count);
        Screens.click(dialog.exchangeButton);
        // The wait's result is ignored: with no toast within a second this returns null, and the
        // caller's assertEquals fails.
        Screens.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 1_000); // frames (and the toast after them) follow the clock
        return ShadowToast.getTextOfLatestToast();
    }

    private static int tickets(String code) throws InterruptedException {
        // Counts the player's tickets of this code with state 1, taken from the list's totalCount
        // rather than its rows.
        return Ask.data("/api/wallet/rest/exchange/getExchangeListByCode?code=" + code + "&state=1").getAsJsonObject().get("totalCount").getAsInt();
    }

    @Test
    public void createTicketsBoughtWithPe() throws Exception {
        MyExchangeActivity screen = openCreateTickets();
        StockTicketExchangeDialog dialog = screen.exchangeDialog;
        assertEquals("可用PE币：10,000.00", dialog.peText.getText().toString());
        dialog.ticketInput.setText("2");
        // At 100 PE a ticket, 2 tickets cost 200, which the button shows before anything is sent.
        assertEquals("200PE币", dialog.exchangeButton.getText().toString());
        Screens.click(dialog.exchangeButton);
        // A valid count closes the dialog at once, before the backend answers.
        assertFalse(dialog.isShowing());
        assertTrue(Screens.runUntil(() -> "2".contentEquals(screen.stockTicketNumView.getText())
                && screen.fragmentType1.adapter.getData().size() == 2, 15_000));
        assertEquals(2, tickets("ACGN00001"));
        // 10000 minus 2 × 100 leaves 9800.
        assertEquals(9800, Ask.gold(), 0.001);
    }

    /** The dialog's checks: a count is needed, not 0, and no more than the PE pays for (100 a ticket). */
    @Test
    public void exchangeDialogChecksTheCount() throws Exception {
        MyExchangeActivity screen = openCreateTickets();
        StockTicketExchangeDialog dialog = screen.exchangeDialog;
        assertEquals("要输入要兑换的张数哦~", exchange(dialog, ""));
        assertEquals("兑换的张数不能为0哦~", exchange(dialog, "0"));
        // 101 × 100 = 10100 PE, above the 10000 held.
        assertEquals("当前可用PE币不足哦", exchange(dialog, "101"));
        assertEquals("当前可用PE币不足哦", exchange(dialog, "21474837")); // its price passes int's range
        // After every rejected count the dialog stays open.
        assertTrue(dialog.isShowing());
        Screens.show(screen);
        assertEquals(0, tickets("ACGN00001"));
    }

    /** Kami cards: at most 100 at a time, 50 PE each, as the button says. */
    @Test
    public void kamiCardsCappedAtHundredAndPaidAsShown() throws Exception {
        Player.logIn(backend, Robolectric.buildActivity(Activity.class).setup().get(), "13800138018");
        MyExchangeForKamiActivity screen = Screens.open(PersonalCentreTest.tap(PersonalCentreTest.personalTab(), R.id.rl_kami, MyExchangeForKamiActivity.class));
        assertTrue(Screens.runUntil(() -> "可用PE币：10,000.00".contentEquals(screen.availableView.getText()), 15_000));
        screen.exchangeInput.setText("250");
        // The input clamps 250 down to the 100-card cap as it is typed.
        assertEquals("100", screen.exchangeInput.getText().toString());
        // 100 cards at 50 PE each: 5000.
        assertEquals("5000PE币兑换", screen.exchangeButton.getText().toString());
        Screens.show(screen);
        Screens.click(screen.exchangeButton);
        assertTrue(Screens.runUntil(() -> "100".contentEquals(screen.countView.getText()), 15_000));
        assertEquals("兑换", screen.exchangeButton.getText().toString());
        assertEquals(5000, Ask.gold(), 0.001);
    }
}
