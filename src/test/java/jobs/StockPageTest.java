/*
 * Checks a stock's page, SharesMainActivity, against what the backend holds. logIn signs in one
 * player, keeps their id in me and returns the market company's id; open builds the page for a
 * company id and waits until the company and its holders have loaded. The tests tap the page's
 * buttons and dialogs, then poll the backend through followed and answer until it reflects the
 * tap, since a tap's request may land after the click returns.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.SharesCardDialog;
import com.pelvavik.baogu.new_activity.CompanyProfileActivity;
import com.pelvavik.baogu.new_activity.MainActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;
import com.pelvavik.baogu.new_activity.SharesOrderHistoryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.BackendRule;
import start.Player;
import start.Screens;

/** J07: a stock's page, as a logged-in player opens it from a list (Intent extra companyId). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StockPageTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * The logged-in player's member id, set by logIn; the holders test uses it to follow that
     * player and to read that player's follow list.
     */
    private String me;

    private String logIn() throws Exception {
        me = Player.logIn(backend, Robolectric.buildActivity(Activity.class).setup().get(), "13800138007").getId();
        // The tests open this company, the one the market rank shows as 宝谷大市场.
        return Ask.marketCompany();
    }

    private SharesMainActivity open(String companyId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharesMainActivity.class).putExtra("companyId", companyId);
        SharesMainActivity page = Robolectric.buildActivity(SharesMainActivity.class, intent).setup().get();
        // Waiting for both the company and a non-empty holder list means both loads have finished
        // before a test reads the page's views.
        assertTrue("company not shown", Screens.runUntil(() -> page.companyInfo != null && page.holderAdapter.getData().size() > 0, 15_000));
        return page;
    }

    @Test
    public void pageShowsTheStockAndFollowReachesTheBackend() throws Exception {
        String companyId = logIn();
        MainActivity main = Main.open(R.id.rb_market); // the market tab's rank list, as a player opens a stock
        // The fragment may not exist yet right after the tab is chosen, hence the null check
        // before isResumed.
        Screens.runUntil(() -> main.marketFragment != null && main.marketFragment.isResumed(), 5_000);
        RecyclerView rank = main.marketFragment.requireView().findViewById(R.id.rv);
        Made.waitShown(rank, "宝谷大市场");
        // The first rank row must start the page for the same company logIn returned.
        Intent intent = Main.tap(rank.getChildAt(0), SharesMainActivity.class);
        assertEquals(companyId, intent.getStringExtra("companyId"));
        SharesMainActivity page = Screens.open(intent);
        assertTrue("company not shown", Screens.runUntil(() -> page.companyInfo != null && page.holderAdapter.getData().size() > 0, 15_000));
        assertEquals("宝谷大市场", page.nameText.getText().toString());
        assertEquals("1.00", page.priceText.getText().toString());
        assertEquals("1人", page.holderNumText.getText().toString());
        assertEquals("1", page.fansNumText.getText().toString()); // the founder
        Screens.show(page);
        Screens.click(page.findViewById(R.id.btn_share_more)); // 更多: the stock's figures in a sheet
        Screens.runUntil(() -> page.shareMoreDialog.isResumed(), 5_000);
        Made.waitShown(page.shareMoreDialog.requireView(), "1.00\n");
        Screens.show(page);
        Screens.click(page.shareMoreDialog.requireView().findViewById(R.id.iv_close));

        Screens.click(page.findViewById(R.id.btn_concern));
        // The count changes on screen at once, 1 to 2, while the stored follow is polled for
        // below.
        assertEquals("2", page.fansNumText.getText().toString());
        // ifFollow reads 1 once the follow is stored and 2 once it is undone.
        assertTrue("follow not stored", Screens.runUntil(() -> followed(page.companyId) == 1, 15_000));
        Screens.click(page.findViewById(R.id.btn_sub_concern)); // the second button undoes it
        assertEquals("1", page.fansNumText.getText().toString());
        assertTrue("unfollow not stored", Screens.runUntil(() -> followed(page.companyId) == 2, 15_000));

        Screens.click(page.findViewById(R.id.iv_more_function)); // share, then its stock card: the change the page shows
        // Lets 300 ms pass so the function sheet is attached and can be found by its tag.
        Screens.runUntil(() -> false, 300);
        DialogFragment more = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("SharesMoreFunctionDialog");
        // The seventh row of the sheet opens the stock card.
        Screens.click(((RecyclerView) more.getDialog().findViewById(R.id.rv)).getChildAt(6));
        Screens.runUntil(() -> false, 300);
        SharesCardDialog card = (SharesCardDialog) page.getSupportFragmentManager().findFragmentByTag("SharesCardDialog");
        assertEquals("宝谷大市场", card.companyNameText.getText().toString());
        Screens.assertSeen(card.companyNameText);
        assertEquals("0.00%", page.priceRateText.getText().toString());
        // The card shows the same change as the page, 0.00% here as no trade has been made in this
        // test.
        assertEquals("0.00%", card.priceFloatRateText.getText().toString());
        Screens.show(page);
        card.dismiss();

        CompanyProfileActivity profile = Screens.open(Main.tap(page.findViewById(R.id.tv_desc), CompanyProfileActivity.class));
        Made.waitShown(profile.nameText, "宝谷大市场");
        Screens.show(profile);
    }

    /** The order ticker: an empty placeholder that opens nothing; once a trade is made, its price, and a tap opens the history. */
    @Test
    public void orderTickerShowsTradesAndOpensHistory() throws Exception {
        String companyId = logIn();
        SharesMainActivity page = open(companyId);
        // The flipper's tag reads 0 while it shows the empty placeholder, and a tap then starts no
        // activity.
        assertTrue(Screens.runUntil(() -> "0".equals(page.orderFlipper.getTag()), 15_000));
        Screens.click(page.orderFlipper);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A buy order of 10 shares at 1.05; the page is opened again so it loads the orders anew.
        Ask.data("/api/shares/rest/sharesUser/createBuyOrder", "shareId", companyId, "price", "1.05", "shareNum", "10");
        SharesMainActivity again = open(companyId);
        assertTrue(Screens.runUntil(() -> "1".equals(again.orderFlipper.getTag()), 15_000));
        // The ticker shows 1.00, not the 1.05 the order asked, and the quarter profit of 10.00
        // below equals 10 shares at that 1.00.
        assertEquals("1.00", ((TextView) again.orderFlipper.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        Screens.click(again.findViewById(R.id.btn_share_more)); // 更多: 季度利润 counts this season's trades
        Screens.runUntil(() -> again.shareMoreDialog.isResumed(), 5_000);
        assertEquals("10.00", ((TextView) again.shareMoreDialog.requireView().findViewById(R.id.tv_quarter_profit)).getText().toString());
        Screens.click(again.shareMoreDialog.requireView().findViewById(R.id.iv_close));
        Intent history = Main.tap(again.orderFlipper, SharesOrderHistoryActivity.class);
        assertEquals(companyId, history.getStringExtra("companyId"));
        SharesOrderHistoryActivity orders = Screens.open(history);
        // The history lists the trade as a buy at 1.00 per 谷.
        Made.waitShown(orders.getWindow().getDecorView(), "买入\n1.00/谷\n");
        Screens.show(orders);
    }

    private static int followed(String companyId) {
        // Reads ifFollow from the company's details as the player logged in at the time.
        return answer("/api/company/rest/company/getCompanyDetailById?companyId=" + companyId).getAsJsonObject().get("ifFollow").getAsInt();
    }

    /**
     * Turns the checked InterruptedException into an AssertionError so the call fits inside
     * runUntil conditions.
     */
    private static JsonElement answer(String path) {
        try {
            return Ask.data(path);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** All holders in their dialog, most shares first: one who follows the player back reads 互相关注; following the house player reaches the backend. */
    @Test
    public void holdersDialogFollowsAHolder() throws Exception {
        String companyId = logIn();
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        String friend = Player.logIn(backend, any, "13800138036").getId();
        // The friend buys 10 shares and follows me; then me logs back in and follows the friend,
        // so the two follow each other.
        Ask.data("/api/shares/rest/sharesUser/createBuyOrder", "shareId", companyId, "price", "1.00", "shareNum", "10");
        Ask.data("/api/member/rest/biz/userFollow", "memberId", me, "type", "1");
        Player.logIn(backend, any, "13800138007");
        Ask.data("/api/member/rest/biz/userFollow", "memberId", friend, "type", "1");
        SharesMainActivity page = open(companyId);
        Screens.click(page.findViewById(R.id.rl_more));
        Screens.runUntil(() -> false, 300);
        RecyclerView list = page.commentFragment.getView().findViewById(R.id.rv);
        // Two holders: the one at row 0, who holds most shares, then the friend with 10.
        assertTrue(Screens.runUntil(() -> page.commentFragment.holderAdapter.getData().size() == 2, 15_000));
        assertEquals(friend, page.commentFragment.holderAdapter.getItem(1).getMemberId());
        assertEquals("互相关注", followWord(list, 1));
        Screens.show(page);
        assertEquals("关注", followWord(list, 0));
        // Row 0 reads 关注 until tapped and 已关注 right after; the backend is polled below.
        Screens.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_state));
        assertEquals("已关注", followWord(list, 0));
        String house = page.commentFragment.holderAdapter.getItem(0).getMemberId();
        // The follow counts only once row 0's member id appears, quoted, in me's follow list of
        // type 1.
        assertTrue("holder not followed", Screens.runUntil(() -> answer("/api/member/rest/biz/getUserFansList?type=1&memberId=" + me)
                .getAsJsonObject().getAsJsonArray("list").toString().contains("\"" + house + "\""), 15_000));
    }

    /** The follow button's word on a row of the holders' list, as the phone shows it. */
    private static String followWord(RecyclerView list, int row) {
        Screens.assertSeen(list); // its window laid out as the phone's next frame
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btn_state)).getText().toString();
    }
}
