/*
 * Drives the main screen's market tab against the backend that BackendRule provides. Each test
 * logs a player in through a plain activity, sets up companies and orders with REST posts, opens
 * the main screen on the market tab, and waits until the ranking list and the order list show the
 * expected text. The first test taps a ranked row and the rank icon and checks which screen each
 * one starts. The second switches the rank tabs, checks which stock each tab puts first, and
 * checks which flag the footer's more button sends.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.new_activity.MainActivity;
import com.pelvavik.baogu.new_activity.RankingActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import market.main.ui.MarketMainFragment;
import start.BackendRule;
import start.Player;
import start.Screens;

/** J05: the main screen's market tab: stock ranking and live orders, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MarketHomeTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void marketTabRanksStocksShowsOrdersAndOpensThem() throws Exception {
        // A bare activity serves only as the context handed to Player.logIn, since no screen of
        // the app is open yet.
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, any, "13800138031");
        // The new company's id is read from the post's JSON reply; the order to buy 20 of it at
        // 1.5 is later looked for under the company's name in the order list.
        String mine = Made.post("/api/company/rest/company/createCompany", "{\"name\":\"晨星工作室\"}").getAsJsonObject().get("id").getAsString();
        Made.post("/api/shares/rest/sharesUser/createBuyOrder", "{\"shareId\":\"" + mine + "\",\"price\":\"1.5\",\"shareNum\":\"20\"}");
        Made.post("/api/shares/rest/sharesUser/createBuyOrder", "{\"shareId\":\"" + Ask.marketCompany() + "\",\"price\":\"1\",\"shareNum\":\"30\"}");

        // Main.open drains what the main screen starts by itself, so the taps below see only the
        // screens they start.
        MainActivity main = Main.open(R.id.rb_market);
        Screens.runUntil(() -> main.marketFragment != null && main.marketFragment.isResumed(), 5_000);
        MarketMainFragment tab = main.marketFragment;
        RecyclerView rank = tab.requireView().findViewById(R.id.rv);
        // A ranking row reads name, code and price on separate lines, the code being the company
        // id zero-padded to six digits, so an id of 7 shows as 000007.
        Made.waitShown(rank, "宝谷大市场\n" + String.format("%06d", Integer.parseInt(Ask.marketCompany())) + "\n1.00\n");
        Made.waitShown(tab.requireView().findViewById(R.id.rv_order), "晨星工作室");
        Made.waitShown(tab.requireView().findViewById(R.id.rv_order), "宝谷大市场\n1.00\n30谷\n成交\n"); // the buy dealt at once
        Screens.assertSeen(Main.row(tab.requireView().findViewById(R.id.rv_order), "晨星工作室").findViewById(R.id.tv_sub_order_type)); // 买入
        Screens.show(main);

        // The stock screen opened from this row must show 宝谷大市场, so the market company is expected
        // in the ranking's first row.
        SharesMainActivity stock = Screens.open(Main.tap(rank.getChildAt(0), SharesMainActivity.class));
        Made.waitShown(stock.nameText, "宝谷大市场");
        Screens.show(stock);
        RankingActivity ranking = Screens.open(Main.tap(tab.requireView().findViewById(R.id.iv_rank_more), RankingActivity.class));
        Made.waitShown(ranking.getWindow().getDecorView(), "晨星工作室");
        Screens.show(ranking);
    }

    /**
     * rb_1 hot (value traded), rb_2 gainers then (tapped again) losers, rb_3 market value; "more" opens the rank list of
     * the tab's order.
     */
    @Test
    public void rankTabsSortTheStocksAndMoreOpensThatRank() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, any, "13800138032");
        String market = Ask.marketCompany();
        String mine = Made.post("/api/company/rest/company/createCompany", "{\"name\":\"晨星工作室\"}").getAsJsonObject().get("id").getAsString();
        Made.post("/api/shares/rest/sharesUser/createSellOrder", "{\"shareId\":\"" + mine + "\",\"price\":\"2\",\"shareNum\":\"10\"}");
        Player.logIn(backend, any, "13800138033");
        Made.post("/api/shares/rest/sharesUser/createBuyOrder", "{\"shareId\":\"" + mine + "\",\"price\":\"2\",\"shareNum\":\"10\"}");
        Made.post("/api/shares/rest/sharesUser/createBuyOrder", "{\"shareId\":\"" + market + "\",\"price\":\"1\",\"shareNum\":\"30\"}");

        MainActivity main = Main.open(R.id.rb_market);
        Screens.runUntil(() -> main.marketFragment != null && main.marketFragment.isResumed(), 5_000);
        MarketMainFragment tab = main.marketFragment;
        RecyclerView rank = tab.requireView().findViewById(R.id.rv);
        // By default the ranking sorts by value traded: 30 shares at 1 make 30 for the market
        // company, and 10 at 2 make 20 for the new one.
        first(rank, "宝谷大市场\n"); // 30 traded against 20
        assertEquals(View.GONE, tab.footerView.getVisibility());
        // Draining here keeps Screens.next below from returning a screen that the main screen
        // opened on its own.
        while (Screens.next(10) != null) { // what the main screen started itself
        }
        int[] tabs = {R.id.rb_2, R.id.rb_2, R.id.rb_3};
        String[] firsts = {"晨星工作室\n", "宝谷大市场\n", "晨星工作室\n"}; // up 100%, flat; worth 20000 against 10000
        for (int i = 0; i < 3; i++) {
            Screens.click(tab.requireView().findViewById(tabs[i]));
            first(rank, firsts[i]);
            assertEquals(View.VISIBLE, tab.footerView.getVisibility());
            Screens.click(tab.footerView.findViewById(R.id.btn_more));
            // The flag follows the tab: (i + 1) % 3 gives 1 for gainers, 2 for losers and 0 for
            // market value.
            assertEquals((i + 1) % 3, Screens.next(2_000).getIntExtra("flag", -1));
        }
    }

    private static void first(View list, String row) throws InterruptedException {
        assertTrue(Made.shown(list), Screens.runUntil(() -> Made.shown(list).startsWith(row), 15_000));
    }
}
