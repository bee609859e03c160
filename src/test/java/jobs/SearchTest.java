/*
 * Exercises the search screen that the main screen's title-bar icons open. Each test first sets up
 * data through the backend: a company owned by one player, or a second player to search for. It
 * then types words into the search field and waits for result rows to show. The stock test covers
 * an empty result, the six-digit code and opening the stock page with its id. The player and label
 * test loops over two tab descriptions: it follows the first row, polls the backend until the
 * follow is stored, searches again to see it, opens the row's page and clears the field.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyTabSelector;
import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.new_activity.LabelDetailActivity;
import com.pelvavik.baogu.new_activity.MainActivity;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.new_activity.SearchActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.BackendRule;
import start.Player;
import start.Screens;

/** J13: search stocks, labels and players (SearchActivity, as MainActivity's search icon starts it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the pictures decoded
public class SearchTest {
    /**
     * A JUnit rule field must be public.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The search screen, as the main screen's title-bar icon opens it. */
    private static SearchActivity search(MainActivity main) throws Exception {
        // Main.tap is given the activity class expected to start, and Screens.open turns the
        // intent it returns into the running screen.
        return Screens.open(Main.tap(main.findViewById(R.id.iv_plate), SearchActivity.class));
    }

    /** The magnifier beside the title opens the same search screen. */
    @Test
    public void searchIconOpensSearch() throws Exception {
        // The throwaway Activity only serves the login.
        Player.logIn(backend, Robolectric.buildActivity(Activity.class).setup().get(), "13800138011");
        // The test passes if the search icon on the product tab starts SearchActivity and that
        // screen opens.
        Screens.open(Main.tap(Main.open(R.id.rb_product).findViewById(R.id.iv_search), SearchActivity.class));
    }

    @Test
    public void typedWordFindsAPlayersCompanyAndOpensIt() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, any, "13800138011");
        // The company belongs to the first player. Logging in the second player means the search
        // is made by someone other than its owner.
        String id = Made.post("/api/company/rest/company/createCompany", "{\"name\":\"晨星工作室\"}").getAsJsonObject().get("id").getAsString();
        Player.logIn(backend, any, "13800138012");

        SearchActivity screen = search(Main.open(R.id.rb_product));
        RecyclerView list = screen.findViewById(R.id.rv);
        ((EditText) screen.findViewById(R.id.et_search)).setText("无此股票");
        // A condition that is never true makes runUntil just let 1 s pass before the empty result
        // is checked.
        Screens.runUntil(() -> false, 1_000);
        Made.waitShown(list, "暂无搜索结果"); // nothing found: the empty view's picture and word
        Screens.show(screen);
        ((EditText) screen.findViewById(R.id.et_search)).setText("晨星");
        Made.waitShown(list, "晨星工作室");
        // The stock code is the company id zero-padded to six digits, so id "42" would show as
        // "000042".
        assertTrue(Made.shown(list).contains(String.format("%06d", Integer.parseInt(id))));
        Intent next = Main.tap(list.getChildAt(0), SharesMainActivity.class);
        assertEquals(id, next.getStringExtra("companyId"));
        SharesMainActivity stock = Screens.open(next);
        Made.waitShown(stock.nameText, "晨星工作室");
    }

    @Test
    public void playerAndLabelTabsFollowAndOpenTheirPages() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        LoginInfo star = Player.logIn(backend, any, "13800138013");
        LoginInfo me = Player.logIn(backend, any, "13800138014");
        MainActivity main = Main.open(R.id.rb_product);
        // Each entry holds the tab index into MyTabSelector.tabViews, the word typed, and the type
        // sent to the backend search in followState. Players use tab 2, the star's nickname and
        // type 3. Labels use tab 1, "原创" and type 2.
        String[][] tabs = {{"2", star.getNickName(), "3"}, {"1", "原创", "2"}}; // players, labels: tab, word, search type
        for (String[] tab : tabs) {
            SearchActivity screen = search(main);
            // "关注" is the row's follow-button text before the follow.
            RecyclerView list = find(screen, tab, "关注");
            if (tab[0].equals("1")) { // a label's row shows its picture
                SimpleDraweeView picture = list.getChildAt(0).findViewById(R.id.sdv_head);
                assertTrue(Screens.runUntil(() -> picture.getHierarchy().hasImage(), 10_000));
            }
            Screens.click(list.getChildAt(0).findViewById(R.id.btn_state));
            // Polls the backend rather than the screen, so only a stored follow passes.
            assertTrue("follow not stored", Screens.runUntil(() -> followState(me, tab) == 2, 10_000));
            // A second search screen, opened from the same main screen, must now show "已关注".
            list = find(search(main), tab, "已关注"); // a new search shows the stored follow
            // A player row must start PersonalInformationActivity and a label row must start
            // LabelDetailActivity. Only the player intent carries a memberId to check.
            Intent next = Main.tap(list.getChildAt(0), tab[0].equals("2") ? PersonalInformationActivity.class : LabelDetailActivity.class);
            if (tab[0].equals("2")) {
                assertEquals(star.getId(), next.getStringExtra("memberId"));
            }
            Activity page = Screens.open(next);
            // The opened page shows the searched word, either the player's nickname or the label's
            // name.
            Made.waitShown(page.getWindow().getDecorView(), tab[1]);
            // Clears the pass's first search screen, not the one opened for the second search.
            Screens.click(screen.findViewById(R.id.iv_clear)); // clearing empties the list and hides the clear icon
            assertEquals(0, screen.resultAdapter.getData().size());
            assertEquals(View.INVISIBLE, screen.clearButton.getVisibility());
        }
    }

    /** The first search result's follow state, as the backend answers the player. */
    private static int followState(LoginInfo me, String[] tab) {
        // IOException is wrapped in AssertionError so this method can sit inside the lambda given
        // to runUntil, which cannot throw checked exceptions.
        try {
            // Reads only the first list entry, so the word must bring the wanted player or label
            // first.
            return StandIn.call(me.getToken(), "/api/company/rest/company/search", "word", tab[1], "type", tab[2])
                    .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().get("followState").getAsInt();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks the tab, types the word, waits for the row: its follow button's text, then the name. */
    private static RecyclerView find(SearchActivity screen, String[] tab, String state) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.rv);
        // The tab index arrives as a string and is parsed to pick the tab view.
        Screens.click(((MyTabSelector) screen.findViewById(R.id.selector)).tabViews[Integer.parseInt(tab[0])]);
        ((EditText) screen.findViewById(R.id.et_search)).setText(tab[1]);
        // A row shows the button text, then the name, each ended by a newline. Matching the pair
        // ties the follow state to that row's name.
        Made.waitShown(list, state + "\n" + tab[1] + "\n");
        return list;
    }
}
