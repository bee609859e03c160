package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.new_activity.MainActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;
import com.pelvavik.baogu.new_activity.TradingHallActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.presenter.TradAllAndDealtOrdersPresenter;
import app.presenter.TradUnDealOrdersPresenter;
import start.BackendRule;
import start.Player;
import start.Screens;

/** J10: the trading hall's tabs: all orders, my open buy/sell orders, dealt trades. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TradingHallTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private String companyId;

    private TradingHallActivity open(String... buys) throws Exception {
        Player.logIn(backend, Robolectric.buildActivity(Activity.class).setup().get(), "13800138010");
        companyId = Ask.marketCompany();
        for (int i = 0; i < buys.length; i += 2) {
            Ask.data("/api/shares/rest/sharesUser/createBuyOrder", "shareId", companyId, "price", buys[i], "shareNum", buys[i + 1]);
        }
        MainActivity main = Main.open(R.id.rb_market); // the market tab's trading-hall icon
        Screens.runUntil(() -> main.marketFragment != null && main.marketFragment.isResumed(), 5_000);
        return Screens.open(Main.tap(main.marketFragment.requireView().findViewById(R.id.iv_trade_hall), TradingHallActivity.class));
    }

    /** The list of a tab's fragment, once it holds n rows. */
    private static RecyclerView list(Fragment tab, int n) throws InterruptedException {
        RecyclerView list = tab.getView().findViewById(R.id.rv_trad_all_list);
        assertTrue("rows: expected " + n, Screens.runUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == n, 15_000));
        Made.waitShown(list, " / "); // its rows on the screen
        return list;
    }

    private static String row(RecyclerView list, int i, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsShowOrdersAndTradesAndOpenTheStock() throws Exception {
        TradingHallActivity hall = open("0.99", "10", "1.00", "5");
        assertTrue(Screens.runUntil(() -> hall.titleView.getText().toString().matches("距离本次S\\d+财季结束还有\\d+天"), 15_000));
        RecyclerView all = list(hall.allOrderFragment, 3); // my dealt buy, my open buy, the house's offer
        assertEquals("成交价/成交量", row(all, 0, R.id.tv_num_and_price_content));
        assertEquals("1.00 / 5", row(all, 0, R.id.tv_num_and_price));
        Screens.show(hall);

        hall.tabHost.clickTab(2);
        Screens.runUntil(() -> false, 300);
        assertEquals("1.00 / 5", row(list(hall.dealtOrderFragment, 1), 0, R.id.tv_num_and_price));

        hall.tabHost.clickTab(1);
        Screens.runUntil(() -> false, 300);
        RecyclerView mine = list(hall.orderTabFragment.buyOrderFragment, 1);
        assertEquals("0.99 / 10", row(mine, 0, R.id.tv_num_and_price));
        Screens.show(hall);
        Intent stock = Main.tap(mine.findViewHolderForAdapterPosition(0).itemView, SharesMainActivity.class);
        assertEquals(companyId, stock.getStringExtra("companyId"));
        assertTrue(stock.getBooleanExtra("isShowSellDialog", false));
        SharesMainActivity page = Screens.open(stock);
        Made.waitShown(page.nameText, "宝谷大市场");
    }

    /** The all-orders and my-orders tabs' requests, failing after the player left the hall, show nothing on the closed screen. */
    @Test
    public void ordersFailingAfterTheHallClosedAreDropped() throws Exception {
        TradingHallActivity hall = open();
        hall.tabHost.clickTab(1);
        Screens.runUntil(() -> false, 300);
        TradAllAndDealtOrdersPresenter orders = (TradAllAndDealtOrdersPresenter) hall.allOrderFragment.presenter;
        TradUnDealOrdersPresenter mine = (TradUnDealOrdersPresenter) hall.orderTabFragment.buyOrderFragment.presenter;
        Closed.leave(hall);
        backend.server.stop(); // the network is lost
        Closed.answeredQuietly(() -> orders.loadTotalShares(1, 1, 10, true));
        Closed.answeredQuietly(() -> mine.loadUnDealOrders(1, 1, 10, true));
    }

    /**
     * A new player's first trading hall (the older screen, as its market page starts it) shows the newbie guide over three sample
     * orders; 跳过 drops them. Opened again, it has no guide and lists the orders.
     */
    @Test
    public void firstHallShowsTheGuideOnceAndSkipDropsTheSamples() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, any, "13800138019");
        Intent intent = new Intent(any, com.pelvavik.baogu.activity.TradingHallActivity.class);
        com.pelvavik.baogu.activity.TradingHallActivity hall = Screens.open(intent);
        View decor = hall.getWindow().getDecorView();
        assertTrue("no guide", Screens.runUntil(() -> decor.findViewById(R.id.btn_next) != null, 5_000)); // the guide's page
        Screens.show(hall);
        Screens.click(((View) decor.findViewById(R.id.btn_next).getParent()).findViewById(R.id.btn_skip));
        assertTrue(Screens.runUntil(() -> hall.tradingHalls.stream().noneMatch(t -> "加藤惠".equals(t.getCompanyName())), 5_000));
        assertTrue(Screens.runUntil(() -> hall.tradingHalls.stream().anyMatch(t -> "宝谷大市场".equals(t.getCompanyName())), 15_000)); // the house's offer

        com.pelvavik.baogu.activity.TradingHallActivity again = Screens.open(intent);
        assertTrue(Screens.runUntil(() -> again.tradingHalls.size() == 1, 15_000)); // the house's offer alone
        assertEquals(null, again.getWindow().getDecorView().findViewById(R.id.btn_next));
    }

    /** Paging of the all-orders tab (10 a page) ends after the last page; the sell tab lists only my open sell orders. */
    @Test
    public void allOrdersPageToTheEndAndSellTabListsMyOpenSells() throws Exception {
        TradingHallActivity hall = open("1.00", "5", "0.91", "1", "0.92", "1", "0.93", "1", "0.94", "1", "0.95", "1", "0.96", "1", "0.97", "1",
                "0.98", "1", "0.99", "1");
        Ask.data("/api/shares/rest/sharesUser/createSellOrder", "shareId", companyId, "price", "1.05", "shareNum", "3");
        BaseQuickAdapter<?, ?> all = (BaseQuickAdapter<?, ?>) hall.allOrderFragment.recyclerView.getAdapter();
        assertTrue(Screens.runUntil(() -> all.getData().size() >= 10, 15_000));
        all.getLoadMoreModule().loadMoreToLoading(); // scrolled to the end
        list(hall.allOrderFragment, 12); // 10 buys, my sell, the house's offer
        assertEquals(0, hall.allOrderFragment.pageNum);
        all.getLoadMoreModule().loadMoreToLoading();
        list(hall.allOrderFragment, 12);

        hall.tabHost.clickTab(1);
        Screens.runUntil(() -> false, 300);
        TabLayout tabs = hall.orderTabFragment.getView().findViewById(R.id.tab_trading);
        tabs.getTabAt(1).select();
        Screens.runUntil(() -> false, 300);
        assertEquals("1.05 / 3", row(list(hall.orderTabFragment.sellOrderFragment, 1), 0, R.id.tv_num_and_price));
    }
}
