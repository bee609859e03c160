/*
 * Drives the main screen's product tab against the backend that BackendRule provides. In the first
 * test one player posts and a second player follows them. The test then taps a recommended post, a
 * popular-grid cell, the random-buy button and the follow tab's like button, and checks the screen
 * or text each tap produces. The second test seeds 31 posts, so the recommend list must fetch a
 * second page once it is flung to its end. The @Before step pauses frames and reloads
 * FirstTimePrefs before any activity is built, so both tests start from the same first-run
 * preferences.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyTabHostViewGroup;
import com.pelvavik.baogu.new_activity.MainActivity;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import app.common.FirstTimePrefs;
import app.home.listeners.ProductMainFragment;
import start.BackendRule;
import start.Player;
import start.Screens;

/** J06: the main screen's product tab (the one it opens on): recommended posts that open, and random buy. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductFeedTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void framesFollowTheClock() { // a new player's prize dialog turns without end
        // With the choreographer paused, frame callbacks run only as the test clock advances, so
        // an animation that never ends cannot keep the main looper busy forever.
        ShadowChoreographer.setPaused(true);
        FirstTimePrefs.prefs = null; // as the launch screen leaves it for this install
        FirstTimePrefs.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void recommendFeedShowsPostsAndRandomBuyOpensAStock() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        // The post below is made straight after this login and before the second player logs in,
        // so the order of these calls decides who the author is.
        String author = Player.logIn(backend, any, "13800138041").getId();
        Made.post("/api/product/rest/product/createProduct", "{\"content\":\"画了一只猫\",\"contentHtml\":\"<p>画了一只猫</p>\"}");
        Player.logIn(backend, any, "13800138042");
        Ask.data("/api/member/rest/biz/userFollow", "memberId", author, "type", "1"); // the 关注 feed: the author's posts

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment field is read just below, so this waits up to 5000 ms for it to exist and
        // be resumed.
        Screens.runUntil(() -> main.productFragment != null && main.productFragment.isResumed(), 5_000);
        ProductMainFragment tab = main.productFragment;
        Made.waitShown(tab.recommendList, "画了一只猫");
        // Tapping the first row must start ProductDetailActivity; it is opened so its content can
        // be checked.
        ProductDetailActivity post = Screens.open(Main.tap(tab.recommendList.getChildAt(0), ProductDetailActivity.class));
        Made.waitShown(post.contentView, "画了一只猫");
        // Each poll waits 10 ms and the loop stops at the first null, so later Screens.next calls
        // see only what the popular grid and the random-buy button start.
        while (Screens.next(10) != null) { // what the post's screen started itself
        }
        RecyclerView popular = tab.requireView().findViewById(R.id.rv_popular);
        Made.waitShown(popular, "宝谷大市场"); // the popular grid: a company's cell opens the company
        // The grid's last child is the extra cell rather than a company, and it must be on screen.
        Screens.assertSeen(popular.getChildAt(popular.getChildCount() - 1).findViewById(R.id.fl_more)); // the plate list's cell
        Screens.show(main);
        Screens.click(popular.getChildAt(0));
        // Tapping the first popular cell must start the stock screen within 2000 ms.
        assertEquals(SharesMainActivity.class.getName(), Screens.next(2_000).getComponent().getClassName());
        Screens.click(tab.requireView().findViewById(R.id.btn_shares_buy_random));
        Intent next = Screens.next(5_000);
        assertEquals(SharesMainActivity.class.getName(), next.getComponent().getClassName());
        // Random buy has to name the chosen company in the companyId extra, because the stock
        // screen opened next shows that company.
        assertTrue(next.hasExtra("companyId"));
        SharesMainActivity stock = Screens.open(next);
        Made.waitShown(stock.nameText, "宝谷大市场");

        // tabViews[1] is the second tab, the follow feed, where the followed author's post
        // appears.
        Screens.click(((MyTabHostViewGroup) tab.requireView().findViewById(R.id.th)).tabViews[1]); // 关注: the author's card
        View card = Main.row(tab.followList, "画了一只猫");
        Screens.click(card.findViewById(R.id.rl_follow_product_like));
        // The second player is the only one who likes the post, so the like count must go from
        // nothing to exactly "1".
        Made.waitShown(card.findViewById(R.id.tv_follow_product_like), "1");
        Screens.show(main);
    }

    /** The recommend feed shows 30 posts a page, and the next page as the player scrolls near the end. */
    @Test
    public void recommendFeedPagesOnAsItScrolls() throws Exception {
        Player.logIn(backend, Robolectric.buildActivity(Activity.class).setup().get(), "13800138043");
        for (int i = 0; i < 31; i++) {
            Made.post("/api/product/rest/product/createProduct", "{\"content\":\"第" + i + "张\",\"contentHtml\":\"<p>第" + i + "张</p>\"}");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.runUntil(() -> main.productFragment != null && main.productFragment.isResumed(), 5_000);
        ProductMainFragment tab = main.productFragment;
        assertTrue(Screens.runUntil(() -> tab.recommendAdapter.getData().size() == 30, 15_000));
        tab.recommendList.scrollBy(0, 100_000); // flung to the end
        assertTrue("no next page", Screens.runUntil(() -> tab.recommendAdapter.getData().size() > 30, 15_000));
    }
}
