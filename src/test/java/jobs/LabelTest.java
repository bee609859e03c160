/*
 * Runs at a fixed 360×640 dp xhdpi screen so that the plate grid and the lists lay out the same
 * way each run. One test has a first player create a company under the first fixed plate and post
 * about it. A second player then reaches the plate list from the posts tab, opens the label,
 * follows the post's author and toggles following the label, each checked through the backend. The
 * other test creates ten companies under one label, gives one a trade, and checks that the
 * reversed rise order survives loading the next page. `ask` and `follows` query the backend as
 * whoever is logged in at the moment.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyTabSelector;
import com.pelvavik.baogu.new_activity.LabelDetailActivity;
import com.pelvavik.baogu.new_activity.MarketPlateActivity;

import app.home.listeners.ProductMainFragment;
import app.label.shares.LabelSharesFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.BackendRule;
import start.Player;
import start.Screens;

/** J14: the plate list (as the posts tab's plate entry starts it) and a label (market plate) with its posts and stocks, followed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LabelTest {
    /**
     * The rule's backend holds all the data that `Made.post` creates here; each test logs in its
     * own numbers.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void labelShowsItsPostsAndStocksAndIsFollowed() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        // The first player's id is kept for the follow check at the end.
        String author = Player.logIn(backend, any, "13800138021").getId();
        // `getFixedPlate` answers with an array; the first plate's id becomes the label for
        // everything that follows.
        String label = Made.post("/api/company/rest/company/getFixedPlate", "{}").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        String company = Made.post("/api/company/rest/company/createCompany", "{\"name\":\"晨星工作室\",\"labelId\":\"" + label + "\"}")
                .getAsJsonObject().get("id").getAsString();
        // The post is tied to the company, and through the company's `labelId` to the label.
        Made.post("/api/product/rest/product/createProduct", "{\"content\":\"画了一只猫\",\"contentHtml\":\"<p>画了一只猫</p>\",\"companyId\":\"" + company + "\"}");
        // From here on, `Made.post` and `ask` act as the second player.
        Player.logIn(backend, any, "13800138022");

        ProductMainFragment posts = Main.open(R.id.rb_product).productFragment; // the posts tab's plate entry: its popular grid's last cell
        // The test waits for more than one discuss item, then for the company in the popular grid,
        // before it taps the grid's last cell, the plate entry.
        assertTrue(Screens.runUntil(() -> posts.discussAdapter.getData().size() > 1, 15_000));
        RecyclerView popular = posts.requireView().findViewById(R.id.rv_popular);
        Made.waitShown(popular, "晨星工作室");
        MarketPlateActivity plates = Screens.open(Main.tap(popular.getChildAt(popular.getChildCount() - 1), MarketPlateActivity.class));
        // `shown` joins texts one per line, so the plate row's price and name appear as
        // consecutive lines.
        Made.waitShown(plates.recyclerView, "1.00\n原创");
        SimpleDraweeView picture = plates.recyclerView.getChildAt(0).findViewById(R.id.sdv_img); // the label's own picture
        assertTrue(Screens.runUntil(() -> picture.getHierarchy().hasImage(), 10_000));
        // The picture's tag carries its address, which only has to name the label's png.
        assertTrue(String.valueOf(picture.getTag()).contains("label/" + label + ".png"));
        // The intent is captured at the tap, so showing the plate list afterwards does not affect
        // it.
        Intent next = Main.tap(plates.recyclerView.getChildAt(0), LabelDetailActivity.class);
        Screens.show(plates);
        assertEquals(label, next.getStringExtra("labelId"));
        LabelDetailActivity screen = Screens.open(next);
        Made.waitShown(screen.nameView, "原创");
        assertEquals("1.00", screen.priceView.getText().toString());
        RecyclerView labelPosts = screen.shareFragment.requireView().findViewById(R.id.rv);
        // `Main.row` finds the row of the newest posts' list that shows the post's text.
        View post = Main.row(labelPosts, "画了一只猫"); // in the newest posts' list
        Screens.show(screen);
        Screens.click(post.findViewById(R.id.follow_player_follow)); // follow the post's author
        // The author's id is wrapped in quotes so that an id containing it as a substring cannot
        // match. The follow is checked by polling the fans list of type 1.
        assertTrue(Screens.runUntil(() -> ask("/api/member/rest/biz/getUserFansList", "{\"type\":1}").toString().contains("\"" + author + "\""), 15_000));

        // The concern button toggles: the first click makes the followed-label count 1 and the
        // second brings it back to 0. This relies on the second player following no other label.
        Screens.click(screen.concernButton);
        assertTrue(Screens.runUntil(() -> follows() == 1, 15_000));
        Screens.click(screen.concernButton);
        assertTrue(Screens.runUntil(() -> follows() == 0, 15_000));

        MyTabSelector tabs = screen.findViewById(R.id.selector);
        // Tab index 2 lists the label's stocks, which must show the new company and the market's
        // own stock.
        Screens.click(tabs.tabViews[2]);
        Made.waitShown(screen.viewPager, "晨星工作室");
        Made.waitShown(screen.viewPager, "宝谷大市场");
    }

    /** The stocks' rise order, tapped again, is reversed; its next page keeps the reversed order: the one riser comes last. */
    @Test
    public void reversedRiseOrderKeepsItsOrderOnTheNextPage() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, any, "13800138023");
        String label = Made.post("/api/company/rest/company/getFixedPlate", "{}").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        String riser = Made.post("/api/company/rest/company/createCompany", "{\"name\":\"星河动漫\",\"labelId\":\"" + label + "\"}")
                .getAsJsonObject().get("id").getAsString();
        // Indices 1 to 9 add nine companies. With the riser that makes ten new companies, and with
        // the market's own stock eleven, so the second page holds exactly one.
        for (int i = 1; i < 10; i++) { // with the market's own stock, eleven: a page of ten and one more
            Made.post("/api/company/rest/company/createCompany", "{\"name\":\"工作室" + i + "\",\"labelId\":\"" + label + "\"}");
        }
        // The creator sells one share at 1.5 and a second player buys one at 1.5. The matched
        // trade is meant to make the riser the one stock that rose.
        Made.post("/api/shares/rest/sharesUser/createSellOrder", "{\"shareId\":\"" + riser + "\",\"price\":\"1.5\",\"shareNum\":\"1\"}");
        Player.logIn(backend, any, "13800138024");
        Made.post("/api/shares/rest/sharesUser/createBuyOrder", "{\"shareId\":\"" + riser + "\",\"price\":\"1.5\",\"shareNum\":\"1\"}");

        // The label is opened directly by intent here, not through the plate list.
        LabelDetailActivity screen = Screens.open(new Intent(any, LabelDetailActivity.class).putExtra("labelId", label));
        Screens.click(((MyTabSelector) screen.findViewById(R.id.selector)).tabViews[2]);
        LabelSharesFragment stocks = screen.productFragment;
        // The fragment's view exists only after its tab has been selected, so the test waits for
        // it before finding `rb_2`.
        assertTrue(Screens.runUntil(() -> stocks.getView() != null, 5_000));
        Screens.click(stocks.requireView().findViewById(R.id.rb_2)); // rise: the riser first
        // The first click on `rb_2` sorts by rise, which puts the riser first.
        assertTrue(Screens.runUntil(() -> !stocks.secondAdapter.getData().isEmpty()
                && riser.equals(stocks.secondAdapter.getData().get(0).getCompanyId()), 15_000));
        // A second click reverses the order; the only check is that the riser is no longer first.
        Screens.click(stocks.requireView().findViewById(R.id.rb_2)); // reversed
        assertTrue(Screens.runUntil(() -> !riser.equals(stocks.secondAdapter.getData().get(0).getCompanyId()), 15_000));
        Screens.show(screen);
        // Scrolling to the last loaded item makes the list fetch its next page. A total of 11
        // means the second page added one item, and that item at index 10 must be the riser,
        // placed last.
        stocks.secondList.scrollToPosition(stocks.secondAdapter.getItemCount() - 1); // to the list's end: its next page
        assertTrue(Screens.runUntil(() -> stocks.secondAdapter.getData().size() == 11, 15_000));
        assertEquals(riser, stocks.secondAdapter.getData().get(10).getCompanyId());
    }

    /** How many labels the backend says the logged-in player follows. */
    private static int follows() {
        // The answer's data holds a `list` array, and its size is the count.
        return ask("/api/company/rest/companyUser/getLabelFollowList", "{}").getAsJsonObject().get("list").getAsJsonArray().size();
    }

    /** The backend's answer (data) to the logged-in player. */
    private static JsonElement ask(String path, String json) {
        // `Made.post` can throw InterruptedException, which the conditions passed to `runUntil`
        // cannot throw. It is wrapped in an AssertionError so that an interrupt fails the test.
        try {
            return Made.post(path, json);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
