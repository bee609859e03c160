/*
 * Tests drive the chairman page of the business tab against the backend that BackendRule provides,
 * setting up companies and job applications through direct StandIn API calls rather than screens.
 * The first test opens MainActivity on the business tab, waits for the hire list to show the new
 * company, publishes a job and checks the backend's planned job count rose by one. The second
 * hosts a ChairmanFragment alone in a plain FragmentActivity and walks from the fire tab's company
 * list to its staff list. It fires one employee there, then fires the same row again.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.new_activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.market.chairman.BusinessChairmanHireFragment;
import app.market.chairman.ChairmanFireStaffFragment;
import app.market.chairman.ChairmanFireSupervisorFragment;
import app.market.chairman.ChairmanFragment;
import start.BackendRule;
import start.Player;
import start.Screens;

/** J33: a chairman opens the business tab's chairman page and posts a job for the company. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChairmanTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void chairmanPostsJobForCompany() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginInfo me = Player.logIn(backend, host, "13800138033");
        // The backend returns the created company's id, which later calls use to query that
        // company's staff data.
        String company = StandIn.call(me.getToken(), "/api/company/rest/company/createCompany", "name", "晨星工作室")
                .getAsJsonObject().get("id").getAsString();
        MainActivity main = Main.open(R.id.rb_business); // its first page: the chairman's
        // The casts assume the chairman page is pages[0] and its first child is the hire list.
        ChairmanFragment page = (ChairmanFragment) main.businessFragment.pages[0];
        BusinessChairmanHireFragment hire = (BusinessChairmanHireFragment) page.firstFragment;
        // The list loads asynchronously, so the test polls until the adapter exists and holds
        // exactly the one company created above.
        assertTrue("company not listed", Screens.runUntil(() -> hire.hireAdapter != null && hire.hireAdapter.getData().size() == 1, 10_000));
        assertEquals("晨星工作室", hire.hireAdapter.getItem(0).getSharesName());
        // The count is read before publishing so the later check compares against it rather than a
        // fixed number.
        int jobs = plannedJobs(me, company);
        Screens.show(main);

        RecyclerView rows = hire.requireView().findViewById(R.id.rv);
        Screens.click(Main.row(rows, "晨星工作室").findViewById(R.id.btn_publish));
        // A plan state of 2 on the row is taken as the sign that the publish request was answered.
        assertTrue("job not posted", Screens.runUntil(() -> hire.hireAdapter.getItem(0).getPlanState() == 2, 10_000));
        assertEquals(jobs + 1, plannedJobs(me, company));
        // Tapping the tab already shown first, then the other one, exercises both the reselect and
        // the switch paths of the tab selector.
        Screens.click(page.tabSelector.tabViews[0]); // the tab shown, then the next one
        Screens.click(page.tabSelector.tabViews[1]);
        assertEquals(1, page.viewPager.getCurrentItem());
    }

    /** The chairman fires an employee from the company's staff page; firing the same row again is refused. */
    @Test
    public void chairmanFiresStaffOnce() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The employee logs in and gets a token before the chairman, so it can apply to the
        // chairman's company below.
        LoginInfo staff = Player.logIn(backend, host, "13800138034");
        LoginInfo me = Player.logIn(backend, host, "13800138033");
        String company = StandIn.call(me.getToken(), "/api/company/rest/company/createCompany", "name", "晨星工作室")
                .getAsJsonObject().get("id").getAsString();
        StandIn.call(staff.getToken(), "/api/company/rest/company/applyJob", "companyId", company);
        ChairmanFragment page = new ChairmanFragment();
        // commitNow builds the fragment's views at once, so viewPager and fireFragment can be used
        // on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.viewPager.setCurrentItem(1, false); // the "fire" tab
        assertTrue(Screens.runUntil(() -> page.fireFragment.companyFragment != null
                && ((ChairmanFireSupervisorFragment) page.fireFragment.companyFragment).adapter.getData().size() == 1, 10_000));
        ChairmanFireSupervisorFragment companies = (ChairmanFireSupervisorFragment) page.fireFragment.companyFragment;
        // Tapping fire on the company row is what fills staffFragment with that company's
        // employees.
        Screens.click(((RecyclerView) companies.requireView().findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.btn_fire));
        ChairmanFireStaffFragment people = (ChairmanFireStaffFragment) page.fireFragment.staffFragment;
        assertTrue(Screens.runUntil(() -> people.adapter != null && people.adapter.getData().size() == 1, 10_000));

        // The button is kept from before the first firing so the second tap below hits the very
        // same row.
        View fire = ((RecyclerView) people.requireView().findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.btn_fire);
        Screens.show(host);
        Screens.click(fire);
        assertTrue("not fired", Screens.runUntil(() -> "解雇成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10_000));
        // The backend's staff list for the company must be empty after the firing.
        assertEquals(0, StandIn.call(me.getToken(), "/api/company/rest/company/getChairmanStaffList", "companyId", company)
                .getAsJsonArray().size());
        Screens.click(fire);
        // The wait's result is not asserted; the assertEquals after it reports the actual toast
        // text on failure.
        Screens.runUntil(() -> "该员工已被解雇".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000);
        assertEquals("该员工已被解雇", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the company's planJobs figure from the backend, using the chairman's token.
     */
    private static int plannedJobs(LoginInfo me, String company) throws Exception {
        return StandIn.call(me.getToken(), "/api/company/rest/company/getShareStaffList", "companyId", company)
                .getAsJsonObject().get("planJobs").getAsInt();
    }
}
