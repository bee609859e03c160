/*
 * Robolectric tests of the assets screen against the backend set up by BackendRule. Each test logs
 * a player in, places two buy orders through the app's client, opens the assets screen from the
 * personal tab, and waits for the totals and both order rows. The first test checks the totals and
 * the detail screen, then closes the open order through its swipe menu and confirm dialog and asks
 * the backend for the balance. The second checks the dealt row and the trading-time countdown.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.AssetsActivity;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.new_activity.AssetsDetailActivity;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import start.BackendRule;
import start.Player;
import start.Screens;

/** J11: my assets and my orders; an open order closed from its row's swipe menu. The player bought 100 at 1.00 and bids 0.95 for 10. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its screenshot draws the screen
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AssetsTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Both orders are for the seeded company. The method returns only once the adapter holds both
     * orders and the total and holding texts are filled, so assertions do not race the network.
     */
    private AssetsActivity open() throws Exception {
        Player.logIn(backend, Robolectric.buildActivity(Activity.class).setup().get(), "13800138011");
        String companyId = Ask.marketCompany();
        Ask.data("/api/shares/rest/sharesUser/createBuyOrder", "shareId", companyId, "price", "1.00", "shareNum", "100");
        Ask.data("/api/shares/rest/sharesUser/createBuyOrder", "shareId", companyId, "price", "0.95", "shareNum", "10");
        AssetsActivity assets = Screens.open(PersonalCentreTest.tap(PersonalCentreTest.personalTab(), R.id.rl_assets, AssetsActivity.class));
        assertTrue("no orders", Screens.runUntil(() -> assets.tradeOrderAdapter.getData().size() == 2
                && assets.holdStockValueText.getText().length() > 0 && assets.totalAssetsText.getText().length() > 0, 15_000));
        Made.waitShown(assets.tradeListView, "全部成交");
        return assets;
    }

    /** The row's swipe menu (right side), or null when it has none. */
    private static SwipeMenuView menu(View v) {
        // Depth-first search; a SwipeMenuView with no children counts as no menu.
        if (v instanceof SwipeMenuView && ((ViewGroup) v).getChildCount() > 0) {
            return (SwipeMenuView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SwipeMenuView m = menu(((ViewGroup) v).getChildAt(i));
            if (m != null) {
                return m;
            }
        }
        return null;
    }

    private static View row(AssetsActivity assets, int order) {
        return assets.tradeListView.findViewHolderForAdapterPosition(order + 1).itemView; // position 0: the header
    }

    @Test
    public void assetsShownAndAnOpenOrderClosed() throws Exception {
        AssetsActivity assets = open();
        assertEquals("10,000.00", assets.totalAssetsText.getText().toString()); // 9890.50 PE + 9.50 bid + 100 shares at 1.00
        assertEquals("9,890.50", assets.canUsePeText.getText().toString());
        assertEquals("100.00", assets.holdStockValueText.getText().toString());
        Screens.show(assets);
        MyActionBar bar = assets.findViewById(R.id.my_assets_bar);
        AssetsDetailActivity details = Screens.open(Main.tap(bar.finishView, AssetsDetailActivity.class)); // "其他明细"
        Made.waitShown(details.getWindow().getDecorView(), "买入宝谷大市场\n宝谷大市场\n");
        Screens.show(details);
        Screens.click(details.findViewById(R.id.rb_4)); // 卖出: none yet
        assertTrue(Screens.runUntil(() -> details.adapter.getData().isEmpty(), 15_000));

        SwipeMenuLayout swiped = (SwipeMenuLayout) row(assets, 0); // the player swipes the row open: its slide done at once
        swiped.smoothOpenRightMenu(0);
        swiped.computeScroll();
        // The row is looked up again after it is opened, and the first child of its menu is
        // tapped.
        Screens.click(menu(row(assets, 0)).getChildAt(0));
        // The close prompt is the latest dialog Robolectric has recorded.
        Dialog close = ShadowDialog.getLatestDialog();
        assertTrue(close.isShowing());
        Screens.click(close.findViewById(R.id.trading_ok));
        // Waits for the backend's answer to set the first order's state code to 3.
        assertTrue(Screens.runUntil(() -> assets.tradeOrderAdapter.getData().get(0).getState() == 3, 15_000));
        // The 9,890.50 available plus the 9.50 held by the 0.95 × 10 bid gives 9,900.
        assertEquals(9900, Ask.gold(), 0.001);
        // The backend must report no open orders left.
        assertEquals(0, Ask.data("/api/shares/rest/sharesUser/getNoDealShares?type=1").getAsJsonObject().get("totalCount").getAsInt());
    }

    /** Only an open order can be closed: a dealt one has no menu; today's trading time counts down. */
    @Test
    public void dealtOrderHasNoCloseAndTradingTimeCountsDown() throws Exception {
        AssetsActivity assets = open();
        assertEquals("全部成交", ((TextView) row(assets, 1).findViewById(R.id.tv_order_state)).getText().toString());
        // A dealt row has no swipe menu, or only an empty one.
        assertEquals(null, menu(row(assets, 1)));
        // Within 5 seconds, the countdown must show two digits each for hours, minutes and
        // seconds.
        assertTrue(Screens.runUntil(() -> assets.timeText.getText().toString().matches("\\d\\d时\\d\\d分\\d\\d秒"), 5_000));
    }
}
