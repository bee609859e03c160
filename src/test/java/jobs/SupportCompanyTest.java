/*
 * Has one player found a company that wants two supporters, then checks how other players support
 * it. raising makes the company through StandIn as the founder and leaves a supporter logged in.
 * One test goes through the collect screen and its support dialog, one opens the company's page
 * with the backend stopped and shares it, and one calls the support endpoint directly to watch the
 * company's state change.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.CompanyCollectActivity;
import com.pelvavik.baogu.component.CollectSupportDialog;
import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.new_activity.CollectActivity;
import com.pelvavik.baogu.new_activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.fragment.CollectCompanyListFragment;
import start.BackendRule;
import start.Player;
import start.Screens;

/** J16: another player supports a company that is raising funds, with PE, from the collect list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SupportCompanyTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** A founder's company that wants two supporters; then the supporter logs in. The company's id. */
    private String raising(String supporter) throws Exception {
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        LoginInfo founder = Player.logIn(backend, start, "13800138031");
        // recruitmentNum 2 asks for two supporters; the id is read from the created company's
        // data.
        String id = StandIn.call(founder.getToken(), "/api/company/rest/company/createCompany", "name", "晨星工作室", "recruitmentNum", "2")
                .getAsJsonObject().get("id").getAsString();
        // The supporter is logged in last, so what the test does next is done as the supporter.
        Player.logIn(backend, start, supporter);
        return id;
    }

    private static String type(CollectSupportDialog dialog, String pe) throws InterruptedException {
        // Clearing the toasts first means the toast read below is the one this click produced.
        ShadowToast.reset();
        dialog.peEdit.setText(pe);
        Screens.click(dialog.findViewById(R.id.tv_collect_support));
        Screens.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 1_000); // frames (and the toast after them) follow the clock
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void supportIsRecordedAndTheDialogKeepsItsLimits() throws Exception {
        String id = raising("13800138032");
        MainActivity main = Main.open(R.id.rb_product);
        CollectActivity screen = Screens.open(Main.tap(main.findViewById(R.id.iv_collect), CollectActivity.class));
        Screens.show(screen);
        Screens.click(screen.actionBar.finishImage); // from the circle to the list
        CollectCompanyListFragment list = screen.collectPresenter;
        // The list holds only the one raising company, whose row button reads 支持.
        assertTrue("raising company not listed", Screens.runUntil(() -> list.adapter != null && list.adapter.getData().size() == 1, 15_000));
        Made.waitShown(list.recyclerView, "晨星工作室");
        assertEquals("支持", ((TextView) list.recyclerView.getChildAt(0).findViewById(R.id.tv_company_introduce)).getText().toString());
        Screens.click(list.recyclerView.getChildAt(0).findViewById(R.id.tv_company_introduce));
        assertTrue("no support dialog", Screens.runUntil(() -> list.supportDialog != null && list.supportDialog.isShowing(), 15_000));
        CollectSupportDialog dialog = list.supportDialog;
        Screens.show(screen);
        assertEquals("你最多还可以支持10000PE币", dialog.peText.getText().toString());
        // The bounds are 50 and 10000 PE: 49 falls below and 10001 above, and each is answered
        // with its own toast.
        assertEquals("每只谷票最少支持50PE币哦", type(dialog, "49"));
        assertEquals("太贪心啦！！您最多只能支持10000PE！", type(dialog, "10001"));
        // 300 lies within the bounds; its success toast may come later, so it is polled for.
        type(dialog, "300");
        assertTrue(Screens.runUntil(() -> "支持成功！".equals(ShadowToast.getTextOfLatestToast()), 15_000));
        JsonObject row = Ask.data("/api/company/rest/company/getCollectUserList?companyId=" + id + "&currPage=1&pageSize=20")
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(300, row.get("collectGold").getAsDouble(), 0.001);
        // The supporter's gold drops by the 300 supported, from 10000 to 9700.
        assertEquals(9700, Ask.gold(), 0.001);
    }

    /** A raising company's page (the older one) shared to QQ while its page could not load hands over the page's link. */
    @Test
    public void pageSharedBeforeItLoadedHandsOverItsLink() throws Exception {
        String id = raising("13800138035");
        // With the server stopped the page cannot load, so the share has only the company id from
        // the Intent to build its link from.
        backend.server.stop(); // the network is lost
        // CompanyCollectActivity takes companyId as an int, so the string id is parsed.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CompanyCollectActivity.class).putExtra("companyId", Integer.parseInt(id));
        CompanyCollectActivity page = Screens.open(open);
        page.shareListener.onShareQq();
        // The link ends in the company id, as raise/12 for company 12.
        assertTrue(ShareTest.handedToQq().stream().anyMatch(sent -> sent.contains("targetUrl=http://share.shares.example/raise/" + id)));
    }

    /** The stand-in's rules: no more than the player's PE; listed once enough players support it. */
    @Test
    public void supportNeedsThePeAndEnoughSupportersList() throws Exception {
        String id = raising("13800138033");
        // 10001 is more PE than the supporter has, so the backend refuses it with PE余额不足.
        assertEquals("PE余额不足", Ask.answer("/api/company/rest/company/partakeCollect", "companyId", id, "collectAmount", "10001").get("msg").getAsString());
        assertEquals(200, Ask.answer("/api/company/rest/company/partakeCollect", "companyId", id, "collectAmount", "100").get("code").getAsInt());
        // After one of the two wanted supporters the state reads 3; a second player's support
        // below moves it to 5.
        assertEquals(3, Ask.data("/api/company/rest/company/getCompanyDetailById?companyId=" + id).getAsJsonObject().get("state").getAsInt());
        Player.logIn(backend, Robolectric.buildActivity(Activity.class).setup().get(), "13800138034");
        Ask.answer("/api/company/rest/company/partakeCollect", "companyId", id, "collectAmount", "100");
        assertEquals(5, Ask.data("/api/company/rest/company/getCompanyDetailById?companyId=" + id).getAsJsonObject().get("state").getAsInt());
    }
}
