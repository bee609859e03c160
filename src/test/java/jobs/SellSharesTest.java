package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.new_activity.NewSellDialogActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.presenter.SellOrderCallback;
import app.presenter.SellOrderPresenter;
import start.BackendRule;
import start.Player;
import start.Screens;

/** J09: selling shares from a stock's page; the player first buys 100 shares from the house's offer at 1.00. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SellSharesTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private String companyId;

    private void logIn(int bought) throws Exception {
        Player.logIn(backend, Robolectric.buildActivity(Activity.class).setup().get(), "13800138009");
        companyId = Ask.marketCompany();
        if (bought > 0) {
            Ask.data("/api/shares/rest/sharesUser/createBuyOrder", "shareId", companyId, "price", "1.00", "shareNum", String.valueOf(bought));
        }
    }

    private NewSellDialogActivity openSell() throws Exception {
        logIn(100);
        return Screens.open(Ask.tapOnStockPage(companyId, R.id.iv_company_sell));
    }

    /** Types price and number, taps sell, confirms; returns the toast shown (null if the confirm dialog came up and was confirmed). */
    private static String sell(NewSellDialogActivity sell, String price, String num) throws java.io.IOException {
        ShadowToast.reset();
        sell.etPrice.setText(price);
        sell.etNum.setText(num);
        Screens.click(sell.findViewById(R.id.iv_sell));
        shadowOf(Looper.getMainLooper()).idle();
        if (sell.sellDialog == null || !sell.sellDialog.isShowing()) {
            return ShadowToast.getTextOfLatestToast();
        }
        Screens.show(sell);
        Screens.click(sell.sellDialog.findViewById(R.id.trading_ok));
        return null;
    }

    @Test
    public void sellOrderIsPlacedAndItsSharesAreHeldBack() throws Exception {
        NewSellDialogActivity screen = openSell();
        assertEquals("100", screen.tvBuyCount.getText().toString());
        assertNull(sell(screen, "1.05", "40"));
        assertTrue("sell screen not closed", Screens.runUntil(screen::isFinishing, 15_000));
        assertEquals(66666, shadowOf(screen).getResultCode());
        JsonObject held = Ask.holding(companyId);
        assertEquals(100, held.get("sharesNum").getAsInt());
        assertEquals(60, held.get("canSellSharesNum").getAsInt());
        JsonObject order = Ask.data("/api/shares/rest/sharesUser/getNoDealShares?type=2&currPage=1&pageSize=10").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(40, order.get("number").getAsInt());
        assertEquals(1.05, order.get("price").getAsDouble(), 0.001);
    }

    /** Without shares the page's sell button only says so. */
    @Test
    public void sellWithoutSharesOpensNothing() throws Exception {
        logIn(0);
        assertNull(Ask.tapOnStockPage(companyId, R.id.iv_company_sell));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您还没有持有当前公司的谷票哦~", ShadowToast.getTextOfLatestToast());
    }

    /** The screen's own checks: limits, zero, more than held; the number stepper stops at what can be sold. */
    @Test
    public void limitsAndHoldingAreCheckedBeforeTheOrder() throws Exception {
        NewSellDialogActivity screen = openSell();
        assertEquals("超过涨停价格", sell(screen, "1.11", "10"));
        assertEquals("低于跌停价格", sell(screen, "0.89", "10"));
        assertEquals("不能为0！！！", sell(screen, "1.00", "0"));
        assertEquals("超过你的持谷数啦", sell(screen, "1.00", "101"));
        screen.etNum.setText("100");
        Screens.click(screen.findViewById(R.id.iv_num_add));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100", screen.etNum.getText().toString());
        assertEquals("超过你的持谷数啦", ShadowToast.getTextOfLatestToast());
        Screens.show(screen); // each figure under its name: the price, the limits it stays within, the shares held
        assertEquals(100, Ask.holding(companyId).get("canSellSharesNum").getAsInt());
    }

    /** The sale's answer after the player left the screen shows nothing. */
    @Test
    public void answerAfterTheScreenClosedIsDropped() throws Exception {
        NewSellDialogActivity screen = openSell();
        SellOrderCallback sale = new SellOrderCallback((SellOrderPresenter) screen.presenter);
        Closed.leave(screen);
        Closed.answer(sale, "{\"code\":200}");
    }

    /** Shares put up for sale after the page was loaded: the backend refuses, the screen shows its message and stays open. */
    @Test
    public void backendRefusalIsShownAndTheScreenStays() throws Exception {
        NewSellDialogActivity screen = openSell();
        Ask.data("/api/shares/rest/sharesUser/createSellOrder", "shareId", companyId, "price", "1.10", "shareNum", "80");
        assertNull(sell(screen, "1.00", "50"));
        assertTrue(Screens.runUntil(() -> "可卖股数不足".equals(ShadowToast.getTextOfLatestToast()), 15_000));
        assertFalse(screen.isFinishing());
        assertFalse(screen.loadingDialog.isShowing());
    }
}
