/*
 * Opens the two stock-list screens directly by intent, as a player who has just created a company.
 * Each test waits until the company's name appears, then follows a tap to the company page and
 * checks the company id passed along. A third test opens the company page, leaves it, and then
 * feeds company, holding and wallet answers straight to the page presenter's callbacks.
 * `Made.post` creates the data through the app's HTTP client as the logged-in player, and
 * `Made.waitShown` polls the view tree for text while the looper runs.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.new_activity.CompanyActivity;
import com.pelvavik.baogu.new_activity.MyStockListActivity;
import com.pelvavik.baogu.new_activity.StockListActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.presenter.CompanyDetailCallback;
import app.presenter.CompanyTradePresenter;
import app.presenter.StockHoldCallback;
import app.presenter.WalletInfoCallback;

import start.BackendRule;
import start.Player;
import start.Screens;

/** J36: the stock list screens (StockListActivity, MyStockListActivity; only orphans start them): stocks, a tap opens the company. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HoldingsTest {
    /**
     * Each test logs in its own phone number through this rule, so the players do not share
     * holdings.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void stockListShowsListedStocksAndOpensOne() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, any, "13800138061");
        // `createCompany` answers with the new company's id, which the tapped row must pass on as
        // the `companyId` extra.
        String id = Made.post("/api/company/rest/company/createCompany", "{\"name\":\"晨星工作室\"}").getAsJsonObject().get("id").getAsString();
        StockListActivity screen = Robolectric.buildActivity(StockListActivity.class, new Intent(any, StockListActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_stock_list);
        Made.waitShown(list, "晨星工作室");
        Screens.show(screen);
        // The row at index 1 is tapped, not the first one; the id assert below is what confirms it
        // belongs to the new company.
        Intent next = Main.tap(list.getChildAt(1), CompanyActivity.class);
        assertEquals(id, next.getStringExtra("companyId"));
        CompanyActivity company = Screens.open(next);
        Made.waitShown(company.getWindow().getDecorView(), "晨星工作室");
        // The holding loads separately from the company details, so the test polls for up to 15 s.
        // The company's creator is expected to hold 10000 of its shares.
        assertTrue("holding not shown", Screens.runUntil(() -> company.currentStockHoldNum != null, 15_000)); // sell needs it
        assertEquals(10000, company.currentStockHoldNum.getSharesNum());
        Screens.show(company);
    }

    /** My holdings (MyStockListActivity): the stocks I hold, a tap opens the company. */
    @Test
    public void myStockListShowsMyHoldingsAndOpensOne() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, any, "13800138062");
        String id = Made.post("/api/company/rest/company/createCompany", "{\"name\":\"晨星工作室\"}").getAsJsonObject().get("id").getAsString();
        MyStockListActivity screen = Robolectric.buildActivity(MyStockListActivity.class, new Intent(any, MyStockListActivity.class)).setup().get();
        Made.waitShown(screen.recyclerView, "晨星工作室");
        Screens.show(screen);
        // The whole shown text doubles as the failure message, so a failing assert reports what
        // the list actually held.
        String shown = Made.shown(screen.recyclerView);
        assertEquals(shown, -1, shown.indexOf("宝谷大市场")); // held by the house, not me
        // In this list the new company is the row at index 0.
        Intent next = Main.tap(screen.recyclerView.getChildAt(0), CompanyActivity.class);
        assertEquals(id, next.getStringExtra("companyId"));
        CompanyActivity company = Screens.open(next);
        Made.waitShown(company.getWindow().getDecorView(), "晨星工作室");
    }

    /** The company page's answers (company, holding, wallet) that come after the player closed it show nothing. */
    @Test
    public void companyAnswersAfterThePageClosedAreDropped() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, any, "13800138063");
        String id = Made.post("/api/company/rest/company/createCompany", "{\"name\":\"晨星工作室\"}").getAsJsonObject().get("id").getAsString();
        CompanyActivity company = Screens.open(new Intent(any, CompanyActivity.class).putExtra("companyId", id));
        // The cast requires the page's presenter to be a `CompanyTradePresenter`; the callbacks
        // below are built around it directly instead of coming from real requests.
        CompanyTradePresenter presenter = (CompanyTradePresenter) company.presenter;
        // Leaving comes first, so each answer below reaches a presenter whose page is already
        // gone.
        Closed.leave(company);
        // Each body is a code-200 envelope with a small data object of the kind that callback
        // reads.
        Closed.answer(new CompanyDetailCallback(presenter), "{\"code\":200,\"data\":{\"name\":\"晨星工作室\"}}");
        Closed.answer(new StockHoldCallback(presenter), "{\"code\":200,\"data\":{\"sharesNum\":1}}");
        Closed.answer(new WalletInfoCallback(presenter), "{\"code\":200,\"data\":{\"gold\":1}}");
    }
}
