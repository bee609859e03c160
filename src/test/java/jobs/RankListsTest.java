package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.new_activity.RankingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.BackendRule;
import start.Player;
import start.Screens;

/** J12: the rank lists (RankingActivity, as the market tab's rank icon starts it): stocks, then players. */
@RunWith(RobolectricTestRunner.class)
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
        screen.findViewById(R.id.rb_2).performClick(); // players: my own rank row shows me
        Made.waitShown(shown, "\n" + me.getNickName() + "\n");
    }

    /** In the player rank, another player's row shows; a tap opens their page, its follow icon follows them (the backend holds it). */
    @Test
    public void followFromThePlayerRankAndOpenThePlayer() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        LoginInfo star = Player.logIn(backend, any, "13800138052");
        Player.logIn(backend, any, "13800138053");
        RankingActivity screen = Robolectric.buildActivity(RankingActivity.class, new Intent(any, RankingActivity.class)).setup().get();
        View shown = screen.getWindow().getDecorView();
        screen.findViewById(R.id.rb_2).performClick();
        Made.waitShown(shown, star.getNickName());
        View row = row(shown, star.getNickName());
        row.performClick();
        Intent next = Screens.next(2_000);
        assertEquals(PersonalInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(star.getId(), next.getStringExtra("memberId"));
        row.findViewById(R.id.iv_follow).performClick();
        assertTrue(Screens.runUntil(() -> follows().contains("\"" + star.getId() + "\""), 15_000));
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
            return Made.post("/api/member/rest/biz/getUserFansList", "{\"type\":2}").toString();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
