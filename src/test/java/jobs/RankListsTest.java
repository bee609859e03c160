package jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.new_activity.RankingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.BackendRule;
import start.Player;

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
        RankingActivity screen = Robolectric.buildActivity(RankingActivity.class, new Intent(any, RankingActivity.class)).setup().get();
        View shown = screen.getWindow().getDecorView();
        Made.waitShown(shown, "晨星工作室");
        screen.findViewById(R.id.rb_2).performClick(); // players: my own rank row shows me
        Made.waitShown(shown, "\n" + me.getNickName() + "\n");
    }
}
