package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.BuyDialogActivity;
import com.pelvavik.baogu.entity.Company;
import com.pelvavik.baogu.new_activity.ExchangeForDiscountSelectionActivity;
import com.pelvavik.baogu.new_activity.NewBuyDialogActivity;

import app.presenter.BuyOrderCallback;
import app.presenter.BuyOrderPresenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import start.BackendRule;
import start.Player;
import start.Screens;

/** J08: buying shares from a stock's page (the house player offers 5000 shares at 1.00; a new player has 10000 PE). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BuySharesTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private String companyId;

    private NewBuyDialogActivity openBuy() throws Exception {
        Player.logIn(backend, Robolectric.buildActivity(Activity.class).setup().get(), "13800138008");
        companyId = Ask.marketCompany();
        return Screens.open(Ask.tapOnStockPage(companyId, R.id.iv_company_buy));
    }

    /** Types price and number, taps buy, confirms; returns the toast shown (null if the confirm dialog came up and was confirmed). */
    private static String buy(NewBuyDialogActivity buy, String price, String num) throws java.io.IOException {
        ShadowToast.reset();
        buy.priceInput.setText(price);
        buy.numInput.setText(num);
        Screens.click(buy.findViewById(R.id.iv_buy));
        shadowOf(Looper.getMainLooper()).idle();
        if (buy.buyDialog == null || !buy.buyDialog.isShowing()) {
            return ShadowToast.getTextOfLatestToast();
        }
        Screens.show(buy);
        Screens.click(buy.buyDialog.findViewById(R.id.trading_ok));
        return null;
    }

    @Test
    public void buyOrderIsPlacedAndDealtAgainstTheOffer() throws Exception {
        NewBuyDialogActivity screen = openBuy();
        assertEquals("1.10", screen.riseLimitText.getText().toString());
        assertEquals(null, buy(screen, "1.00", "100"));
        assertTrue("buy screen not closed", Screens.runUntil(screen::isFinishing, 15_000));
        assertEquals(66666, shadowOf(screen).getResultCode());
        assertEquals(100, Ask.holding(companyId).get("sharesNum").getAsInt());
        assertEquals(9900, Ask.gold(), 0.001);
    }

    /** The screen's own checks stop an order before anything is sent; price and number steppers stop at the limits. */
    @Test
    public void limitsAndMoneyAreCheckedBeforeTheOrder() throws Exception {
        NewBuyDialogActivity screen = openBuy();
        assertEquals("超过涨停价格", buy(screen, "1.11", "10"));
        assertEquals("低于跌停价格", buy(screen, "0.89", "10"));
        assertEquals("不能为0！！！", buy(screen, "1.00", "0"));
        assertEquals("超过该谷票的释谷数啦", buy(screen, "1.00", "10001"));
        assertEquals("可用PE币不够", buy(screen, "1.10", "9091"));
        screen.priceInput.setText("1.09");
        Screens.click(screen.findViewById(R.id.iv_price_add));
        Screens.click(screen.findViewById(R.id.iv_price_add));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.1", screen.priceInput.getText().toString());
        assertEquals("超过涨停价格", ShadowToast.getTextOfLatestToast());
        Screens.show(screen); // each figure under its name: the price, the limits it stays within, the PE
        assertEquals(0, Ask.holding(companyId).get("sharesNum").getAsInt());
        assertEquals(10000, Ask.gold(), 0.001);
    }

    /** PE spent after the page was loaded: the backend refuses, the screen shows its message and stays open. */
    @Test
    public void backendRefusalIsShownAndTheScreenStays() throws Exception {
        NewBuyDialogActivity screen = openBuy();
        Ask.data("/api/shares/rest/sharesUser/createBuyOrder", "shareId", companyId, "price", "0.99", "shareNum", "10000");
        assertEquals(null, buy(screen, "1.00", "200"));
        assertTrue(Screens.runUntil(() -> "PE余额不足".equals(ShadowToast.getTextOfLatestToast()), 15_000));
        assertFalse(screen.isFinishing());
        assertFalse(screen.loadingDialog.isShowing());
    }

    /** An order that answers after the player left the buy screen shows nothing and ends nothing. */
    @Test
    public void orderAnsweredAfterTheScreenClosedIsDropped() throws Exception {
        NewBuyDialogActivity screen = openBuy();
        BuyOrderCallback order = new BuyOrderCallback((BuyOrderPresenter) screen.presenter);
        Closed.leave(screen);
        Closed.answer(order, "{\"code\":200}");
    }

    /** A discount coupon picked on its screen takes 20% off the PE the order needs. */
    @Test
    public void discountCouponLowersThePrice() throws Exception {
        NewBuyDialogActivity screen = openBuy();
        Ask.data("/api/wallet/rest/exchange/getExchangeByPE", "code", "ACGN00004", "number", "1");
        Screens.click(screen.findViewById(R.id.rl_discount));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        ExchangeForDiscountSelectionActivity coupons = Screens.open(pick);
        assertTrue(Screens.runUntil(() -> coupons.adapter.getData().size() == 1, 15_000));
        RecyclerView list = coupons.findViewById(R.id.rv);
        Made.waitShown(list, "8折买入券");
        Screens.click(list.findViewHolderForAdapterPosition(0).itemView);
        Screens.show(coupons);
        coupons.onBackPressed();
        shadowOf(screen).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        screen.priceInput.setText("1.00");
        screen.numInput.setText("100");
        assertEquals("80.00", screen.peNeedText.getText().toString());
        assertEquals("20.00", screen.discountTotalText.getText().toString());
    }

    /** The older buy screen, as the older company page opens it, takes its coupon from the same picker. */
    @Test
    public void olderBuyScreenOpensTheCouponPicker() throws Exception {
        Player.logIn(backend, Robolectric.buildActivity(Activity.class).setup().get(), "13800138008");
        Company company = new Company();
        company.setCompanyId(Integer.parseInt(Ask.marketCompany()));
        BuyDialogActivity screen = Screens.open(new Intent(RuntimeEnvironment.getApplication(), BuyDialogActivity.class).putExtra("company", company));
        Screens.click(screen.findViewById(R.id.rl_discount));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(888, pick.requestCode);
        assertEquals(ExchangeForDiscountSelectionActivity.class.getName(), pick.intent.getComponent().getClassName());
    }
}
