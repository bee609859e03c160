/*
 * Tests check the collect screen reached from the main screen's collect icon, against the backend
 * BackendRule provides. The first test creates two companies, one given a recruitmentNum so it
 * stays raising funds. It then walks three nested tab levels down to the "my collect" status tabs.
 * Each nested fragment and its views appear only after its tab is selected, so the test polls with
 * runUntil before touching them. It checks that the raising company's start time and the listed
 * company both show. The second test only switches tabs before opening the screen.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.new_activity.CollectActivity;
import com.pelvavik.baogu.new_activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.fragment.CollectStatusTabFragment;
import app.fragment.CollectTabFragment;
import start.BackendRule;
import start.Player;
import start.Screens;

/** J17: a founder follows the state of the companies raising funds: "my collect", "listed". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollectTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void myListedCompanyIsShown() throws Exception {
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        LoginInfo me = Player.logIn(backend, start, "13800138017");
        StandIn.call(me.getToken(), "/api/company/rest/company/createCompany", "name", "晨星工作室");
        StandIn.call(me.getToken(), "/api/company/rest/company/createCompany", "name", "星河动漫", "recruitmentNum", "3"); // raising funds
        MainActivity main = Main.open(R.id.rb_product);
        CollectActivity screen = Screens.open(Main.tap(main.findViewById(R.id.iv_collect), CollectActivity.class));
        screen.tabLayout.getTabAt(1).select(); // "我的募集"
        // The tab's fragment is created on selection, so its tabLayout may be null until the poll
        // succeeds.
        assertTrue(Screens.runUntil(() -> screen.myCollectFragment != null && screen.myCollectFragment.tabLayout != null, 10_000));
        CollectTabFragment mine = screen.myCollectFragment;
        mine.tabLayout.getTabAt(1).select(); // "募集": my companies by state
        assertTrue(Screens.runUntil(() -> mine.collectFragment.tabLayout != null, 10_000));
        CollectStatusTabFragment status = mine.collectFragment;
        Made.waitShown(status.requireView(), "开始时间："); // 募集中: the company raising funds, since when
        status.tabLayout.getTabAt(1).select();
        // Exactly one listed company is expected, so the company still raising funds must not be
        // in this list.
        assertTrue("listed company not shown", Screens.runUntil(() -> status.listedFragment != null
                && status.listedFragment.adapter != null && status.listedFragment.adapter.getData().size() == 1, 10_000));
        assertEquals("晨星工作室", status.listedFragment.adapter.getItem(0).getName());
        Made.waitShown(status.listedFragment.requireView(), "晨星工作室");
        Screens.show(screen);
    }

    /** Back on the posts tab from another tab, its title bar shows the collect icon again. */
    @Test
    public void collectIconComesBackWithThePostsTab() throws Exception {
        Player.logIn(backend, Robolectric.buildActivity(Activity.class).setup().get(), "13800138017");
        MainActivity main = Main.open(R.id.rb_market);
        // Starting on the market tab and then tapping the product tab is what brings the collect
        // icon back into view.
        Screens.click(main.findViewById(R.id.rb_product));
        // Opening CollectActivity from the icon is the whole check; no assertion follows it.
        Screens.open(Main.tap(main.findViewById(R.id.iv_collect), CollectActivity.class));
    }
}
