package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.new_activity.RankingActivity;
import com.pelvavik.baogu.new_activity.RankingLastSeasonActivity;
import com.pelvavik.baogu.utils.MyApplication;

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

/** J12: the rank lists (RankingActivity, as the market tab's rank icon starts it): stocks, then players. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RankListsTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void companyAndPlayerRanksShowTheBackendsState() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        LoginInfo me = Player.logIn(backend, any, "13800138051");
        Made.post("/api/company/rest/company/createCompany", "{\"name\":\"晨星工作室\"}");
        RankingActivity screen = Screens.open(Main.tap(Main.open(R.id.rb_market).findViewById(R.id.iv_rank), RankingActivity.class));
        View shown = screen.getWindow().getDecorView();
        Made.waitShown(shown, "晨星工作室");
        Screens.runUntil(() -> screen.listFragment.tabHost.getIndex() == 1, 5_000); // it opens on 总值 after 500 ms
        screen.listFragment.tabHost.setIndex(3); // rise/fall: a whole page, both stocks
        assertTrue(Screens.runUntil(() -> screen.listFragment.priceFragment.getView() != null, 5_000));
        Made.waitShown(screen.listFragment.priceFragment.requireView(), "宝谷大市场");
        Made.waitShown(screen.listFragment.priceFragment.requireView(), "晨星工作室");
        Screens.show(screen);
        assertEquals(1, screen.listFragment.priceFragment.pageNumber); // no second page asked for
        assertEquals("玩家榜", ((TextView) screen.findViewById(R.id.rb_2)).getText().toString());
        Screens.click(screen.findViewById(R.id.rb_2)); // players: my own rank row shows me
        Made.waitShown(shown, "\n" + me.getNickName() + "\n");
        Screens.show(screen);
    }

    /** In the player rank, another player's row shows; a tap opens their page, its follow icon follows them (the backend holds it). */
    @Test
    public void followFromThePlayerRankAndOpenThePlayer() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        LoginInfo star = Player.logIn(backend, any, "13800138052");
        Player.logIn(backend, any, "13800138053");
        RankingActivity screen = Robolectric.buildActivity(RankingActivity.class, new Intent(any, RankingActivity.class)).setup().get();
        View shown = screen.getWindow().getDecorView();
        Screens.click(screen.findViewById(R.id.rb_2));
        Made.waitShown(shown, star.getNickName());
        View row = row(shown, star.getNickName());
        Screens.click(row);
        Intent next = Screens.next(2_000);
        assertEquals(PersonalInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(star.getId(), next.getStringExtra("memberId"));
        Screens.click(row.findViewById(R.id.iv_follow));
        assertTrue(Screens.runUntil(() -> follows().contains("\"" + star.getId() + "\""), 15_000));
    }

    /**
     * Seasons of 15 s: last season's list is empty until a season ends; then this season's list counts its own trades, and
     * the header's review opens last season's ranks as kept when it ended: its number, a company of then, not one made after.
     */
    @Test
    public void lastSeasonShowsTheRanksKeptWhenItEnded() throws Throwable {
        backend.restart("baogu.season", "15");
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        LoginInfo me = Player.logIn(backend, any, "13800138054");
        Made.post("/api/company/rest/company/createCompany", "{\"name\":\"晨星工作室\"}"); // 100 PE for the ticket: -100.00 last season
        String buy = "{\"shareId\":\"" + Ask.marketCompany() + "\",\"price\":\"1\",\"shareNum\":\"95\"}";
        Made.post("/api/shares/rest/sharesUser/createBuyOrder", buy); // 95 traded last season
        JsonObject season = Ask.data("/api/shares/rest/sharesUser/getFiscalInformation").getAsJsonObject();
        assertEquals("[]", Ask.data("/api/wallet/rest/rankList/rankList?type=7").getAsJsonObject().get("preCompIncomeList").toString());
        long end = season.get("endTime").getAsLong();
        Screens.runUntil(() -> System.currentTimeMillis() > end, 20_000);
        Made.post("/api/company/rest/company/createCompany", "{\"name\":\"星河动漫\"}"); // and -100.00 this season
        Made.post("/api/shares/rest/sharesUser/createBuyOrder", buy); // and 95 this season
        RankingActivity ranks = incomeRanks(any);
        Made.waitShown(ranks.getWindow().getDecorView(), "宝谷大市场\n95.00\n"); // this season's income alone
        Screens.click(row(ranks.getWindow().getDecorView(), "上财季盈利榜单回顾"));
        Intent next = Screens.next(2_000);
        assertEquals(RankingLastSeasonActivity.class.getName(), next.getComponent().getClassName());
        RankingLastSeasonActivity last = Robolectric.buildActivity(RankingLastSeasonActivity.class, next).setup().get();
        View shown = last.getWindow().getDecorView();
        Made.waitShown(shown, "晨星工作室");
        Screens.show(last);
        assertTrue(Made.shown(shown).contains(last.getString(R.string.rank_company_last_season_title, season.get("number").getAsInt())));
        assertFalse(Made.shown(shown).contains("星河动漫"));
        assertEquals(-100, Ask.data("/api/wallet/rest/rankList/getMemberIncomeDataById?type=2&memberId=" + me.getId()).getAsJsonObject()
                .get("income").getAsDouble(), 0.001);
        Screens.click(ranks.findViewById(R.id.rb_2)); // this season's players: my income starts again, this season's ticket alone
        assertTrue(Screens.runUntil(() -> ranks.memberFragment.valueFragment != null
                && me.getNickName().contentEquals(ranks.memberFragment.valueFragment.nameText.getText()), 15_000));
        assertEquals("-100.00", ranks.memberFragment.valueFragment.incomeText.getText().toString());
    }

    /** The notice above the company income ranks, once dismissed, stays away when the ranks open again; the screen's size stays. */
    @Test
    public void dismissedNoticeStaysAway() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, any, "13800138055");
        int height = MyApplication.screenHeight;
        View shown = incomeRanks(any).getWindow().getDecorView();
        Made.waitShown(shown, NOTICE);
        Screens.click(row(shown, NOTICE).findViewById(R.id.v_dismiss));
        assertTrue(Screens.runUntil(() -> !Made.shown(shown).contains(NOTICE), 5_000));
        assertEquals(height, MyApplication.screenHeight); // the floating buttons are placed by it
        assertFalse(Made.shown(incomeRanks(any).getWindow().getDecorView()).contains(NOTICE));
    }

    private static final String NOTICE = "股票按本财季的收益排名，财季结束时榜单留作回顾";

    /** The ranking screen, opened anew, on its company income tab (收益) once its last-season review row shows. */
    private static RankingActivity incomeRanks(Activity any) throws Exception {
        RankingActivity ranks = Robolectric.buildActivity(RankingActivity.class, new Intent(any, RankingActivity.class)).setup().get();
        Screens.runUntil(() -> ranks.listFragment.tabHost.getIndex() == 1, 5_000); // it opens on 总值; back to 收益
        ranks.listFragment.tabHost.setIndex(0);
        Made.waitShown(ranks.getWindow().getDecorView(), "上财季盈利榜单回顾");
        return ranks;
    }

    /** The list row (a RecyclerView's child) that shows the text. */
    private static View row(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            while (!(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = row(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The players the logged-in player follows, as the backend answers them. */
    private static String follows() {
        try {
            return Made.post("/api/member/rest/biz/getUserFansList", "{\"type\":1}").toString();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
