/*
 * Tests of the company creation screen against the shared backend. The first test walks the whole
 * flow. It grants a create ticket, opens the screen from the market tab, types the texts, picks a
 * nationality, and answers the logo and background album picks with generated pictures. It then
 * opens the label screen from the screen's own intent and hands its result back. After confirming
 * the ticket, it checks the backend's company list, the stored pictures and the spent ticket. The
 * other tests build the screen with `open(description)` and check the no-ticket path, the form
 * checks, a taken name, and late callback answers. Native graphics let `middle()` read the label
 * pictures' pixels.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.new_activity.CreateCompanyActivity;
import com.pelvavik.baogu.new_activity.MainActivity;
import com.pelvavik.baogu.new_activity.SelectMarketActivity;
import com.pelvavik.baogu.new_activity.StockCreateTicketListActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.presenter.AreaPresenter;
import app.presenter.CountResponseCallback;
import app.presenter.ExchangePresenter;
import app.presenter.MarketListCallback;
import app.presenter.SelectMarketPresenter;
import app.presenter.WalletExchangeCallback;
import app.ui.adapter.SelectMarketAdapter;
import app.ui.event.NoviceGuidanceDialog;
import start.BackendRule;
import start.Player;
import start.Screens;

/** J15: a player creates a company: logo and background picked and uploaded, texts typed, label chosen by its picture, ticket used. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the label pictures' colours
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CreateCompanyTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void createdCompanyIsListedWithItsPictures() throws Exception {
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        // A number other than the one `open()` uses, whose player the ticket-less test expects to
        // hold no ticket.
        LoginInfo me = Player.logIn(backend, start, "13800138015");
        // Grants one ACGN00001 ticket, the one the final submit spends; the end of the test checks
        // that none is left.
        StandIn.call(me.getToken(), "/api/wallet/rest/exchange/getExchangeByPE", "code", "ACGN00001", "number", "1");
        MainActivity main = Main.open(R.id.rb_market);
        CreateCompanyActivity screen = Screens.open(Main.tap(main.findViewById(R.id.iv_create), CreateCompanyActivity.class));
        // Waits until the nationality spinner holds choices, because item 0 is selected below.
        assertTrue(Screens.runUntil(() -> screen.provenanceSpinner.spinnerData.size() > 0, 10_000));

        ((EditText) screen.findViewById(R.id.et_name)).setText("晨星工作室");
        ((EditText) screen.findViewById(R.id.et_roleProvenance)).setText("原创动画");
        ((EditText) screen.findViewById(R.id.et_roleNationality)).setText("中国");
        ((EditText) screen.findViewById(R.id.et_description)).setText("一家做独立游戏和原创动画的小工作室欢迎入股");
        Screens.click(screen.provenanceSpinner);
        // The selection goes through the popup's listener, so the popup must exist first; waits up
        // to 2 s for its adapter.
        Screens.runUntil(() -> screen.provenanceSpinner.popupFragment.adapter != null, 2000);
        // Calls the listener directly with the first choice, as a tap on that row would.
        screen.provenanceSpinner.popupFragment.selectionListener.onSpinnerItemSelected(screen.provenanceSpinner.spinnerData.get(0));

        // The same album steps for the logo (`udv_head`) and then the background (`udv_bg`).
        for (int view : new int[]{R.id.udv_head, R.id.udv_bg}) {
            Screens.click(screen.findViewById(view));
            Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
            // Robolectric records the pick request instead of opening a gallery, so the test reads
            // it and answers it itself.
            ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            // A 300×200 picture from `StandIn` is returned as the picked image, which the screen
            // then uploads.
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(StandIn.picture(screen, 300, 200)));
        }
        // The bean's image paths are filled only when each upload ends, so both must be set before
        // the form can go on. Allows up to 20 s.
        assertTrue("pictures not uploaded", Screens.runUntil(() -> screen.companyBean.getHeadImg() != null
                && screen.companyBean.getBackgroundImg() != null, 20_000));

        Screens.click(screen.findViewById(R.id.iv_submit_next));
        // "Next" asks `SelectMarketActivity` for a result. Robolectric does not start it, so the
        // test builds it from the recorded intent.
        ShadowActivity.IntentForResult labels = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectMarketActivity.class.getName(), labels.intent.getComponent().getClassName());
        SelectMarketActivity markets = Screens.open(labels.intent);
        // Taps the guidance dialog's container to dismiss it before using the list.
        Screens.click(((NoviceGuidanceDialog) markets.getSupportFragmentManager().findFragmentByTag("NoviceGuidanceDialog")).container);
        assertTrue("no markets", Screens.runUntil(() -> markets.recyclerView.findViewHolderForAdapterPosition(0) != null, 10_000));
        int cells = markets.marketAdapter.markets.size() - 1; // the last cell opens the search
        Set<Integer> colours = new HashSet<>();
        // Passes only when every label cell shows a different centre colour, i.e. the pictures
        // loaded and are not all the same. Two cells with no bitmap both give 0 and would count
        // once.
        assertTrue("labels' pictures alike", Screens.runUntil(() -> {
            // Cleared on each poll so colours from an earlier pass don't count.
            colours.clear();
            for (int i = 0; i < cells; i++) {
                colours.add(middle(((SelectMarketAdapter.SelectMarketViewHolder) markets.recyclerView.findViewHolderForAdapterPosition(i)).imageView));
            }
            return colours.size() == cells;
        }, 10_000));
        Screens.show(markets);
        Screens.click(((SelectMarketAdapter.SelectMarketViewHolder) markets.recyclerView.findViewHolderForAdapterPosition(0)).imageView);
        // Tapping a label ends the label screen with its choice as the result.
        assertTrue(markets.isFinishing());
        // Hands that result back to the company screen under the original request, as the system
        // would.
        shadowOf(screen).receiveResult(labels.intent, Activity.RESULT_OK, shadowOf(markets).getResultIntent());
        // The chosen label's name is shown on the form.
        assertEquals(markets.marketAdapter.markets.get(0).getName(), screen.labelText.getText().toString());
        Screens.click(screen.findViewById(R.id.iv_submit));
        Dialog ticket = ShadowDialog.getLatestDialog();
        // Confirming the ticket dialog submits the company and spends the ticket; the screen then
        // closes.
        Screens.click(ticket.findViewById(R.id.tv_sure));
        assertTrue("screen not closed", Screens.runUntil(screen::isFinishing, 10_000));

        // Lists the companies this player chairs (type 1) and takes the first as the one just
        // made.
        JsonObject made = StandIn.call(me.getToken(), "/api/shares/rest/sharesUser/getChairmanCompanyList", "type", "1")
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("晨星工作室", made.get("name").getAsString());
        assertEquals("中国", made.get("roleNationality").getAsString());
        // The logo was uploaded under the company head-icon prefix.
        assertTrue(made.get("headImg").getAsString().startsWith("android/company-head-icon/"));
        // Both stored paths must resolve to files that `StandIn` holds.
        assertNotNull("logo not stored", StandIn.get(made.get("headImg").getAsString()));
        assertNotNull("background not stored", StandIn.get(made.get("backgroundImg").getAsString()));
        // One ticket granted and one spent leaves a `totalCount` of 0.
        assertEquals("ticket not used", 0, StandIn.call(me.getToken(), "/api/wallet/rest/exchange/getExchangeListByCode",
                "code", "ACGN00001").getAsJsonObject().get("totalCount").getAsInt());
    }

    /** With no create ticket the screen offers the ticket list, and leaves. */
    @Test
    public void withoutTicketPlayerIsSentToTicketList() throws Exception {
        // `null` leaves the form untouched; only the ticket check matters here.
        CreateCompanyActivity screen = open(null);
        assertTrue(Screens.runUntil(() -> screen.noCreateTicketDialog != null && screen.noCreateTicketDialog.isShowing(), 10_000));
        Screens.click(screen.noCreateTicketDialog.findViewById(R.id.tv_sure));
        // Its confirm button opens the ticket list and closes the creation screen.
        assertEquals(StockCreateTicketListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** An incomplete form names what is missing, logo first, and goes no further. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void incompleteFormIsRefusedWithItsReason() throws Exception {
        // A 16-character description, enough for the minimum of 15, but no pictures are set.
        CreateCompanyActivity screen = open("一家做独立游戏的小工作室欢迎入股");
        Screens.show(screen);
        Screens.click(screen.findViewById(R.id.iv_submit_next));
        // Both pictures are missing, yet only the logo is named, because the logo is checked
        // first.
        assertEquals("公司不能没有logo啊，快快补全角色头像吧", ShadowToast.getTextOfLatestToast());
        screen.companyBean.setHeadImg("android/company-head-icon/a.jpg"); // as its upload ends
        ((EditText) screen.findViewById(R.id.et_description)).setText("一家做独立游戏的小工作室欢迎");
        Screens.click(screen.findViewById(R.id.iv_submit_next));
        // This message shows while no background is set, so the description is checked before the
        // background.
        assertEquals("不能偷懒，简介最少15个字", ShadowToast.getTextOfLatestToast());
        // No refusal started the label screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** A name already listed: the backend's refusal is shown and the screen stays. */
    @Test
    public void takenNameIsRefused() throws Exception {
        CreateCompanyActivity screen = open("一家做独立游戏的小工作室欢迎入股");
        ((EditText) screen.findViewById(R.id.et_name)).setText("宝谷大市场");
        screen.companyBean.setHeadImg("android/company-head-icon/a.jpg");
        // Both image paths are set, so the form passes the local checks.
        screen.companyBean.setBackgroundImg("android/company-background/a.jpg");
        // Submits straight away without choosing a label, then confirms the ticket dialog.
        Screens.click(screen.findViewById(R.id.iv_submit));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // The refusal comes from the backend, so this waits for its toast.
        assertTrue(Screens.runUntil(() -> "名称已被使用".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10_000));
        assertFalse(screen.isFinishing());
    }

    /** The ticket count, the wallet and the market list that answer after the player left their screens show nothing. */
    @Test
    public void answersAfterTheScreensClosedAreDropped() throws Exception {
        CreateCompanyActivity screen = open(null);
        // Each callback is built while its screen is live, then answered after `Closed.leave`. The
        // test passes as long as none of the three late answers throws.
        CountResponseCallback count = new CountResponseCallback((AreaPresenter) screen.presenter);
        Closed.leave(screen);
        Closed.answer(count, "{\"code\":200,\"data\":[{\"num\":1}]}");
        // Opens the ticket list directly from an intent rather than through the no-ticket dialog.
        StockCreateTicketListActivity tickets = Screens.open(new Intent(screen, StockCreateTicketListActivity.class));
        WalletExchangeCallback wallet = new WalletExchangeCallback((ExchangePresenter) tickets.presenter);
        Closed.leave(tickets);
        Closed.answer(wallet, "{\"code\":200,\"data\":{\"gold\":1}}");
        SelectMarketActivity markets = Screens.open(new Intent(screen, SelectMarketActivity.class));
        MarketListCallback list = new MarketListCallback((SelectMarketPresenter) markets.presenter);
        Closed.leave(markets);
        Closed.answer(list, "{\"code\":200,\"data\":[]}");
    }

    /** The colour in the middle of the picture a view shows (0 for none). */
    private static int middle(ImageView view) {
        // No drawable, or one that is not a bitmap, gives 0, since `instanceof` is false for null.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The centre pixel; for a 300×200 bitmap that is (150, 100).
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /** The screen for a logged-in player, texts typed (description given) and a nationality chosen. */
    private CreateCompanyActivity open(String description) throws Exception {
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, start, "13800138016");
        // Built directly rather than reached from the market tab, for a player (…016) granted no
        // ticket.
        CreateCompanyActivity screen = Robolectric.buildActivity(CreateCompanyActivity.class).setup().get();
        // Waits for the spinner's choices, as the selection below reads item 0.
        assertTrue(Screens.runUntil(() -> screen.provenanceSpinner.spinnerData.size() > 0, 10_000));
        if (description != null) {
            ((EditText) screen.findViewById(R.id.et_name)).setText("晨星工作室");
            ((EditText) screen.findViewById(R.id.et_roleProvenance)).setText("原创动画");
            ((EditText) screen.findViewById(R.id.et_roleNationality)).setText("中国");
            ((EditText) screen.findViewById(R.id.et_description)).setText(description);
            Screens.click(screen.provenanceSpinner);
            // Picks the first nationality through the popup's listener, as in the full flow.
            screen.provenanceSpinner.popupFragment.selectionListener.onSpinnerItemSelected(screen.provenanceSpinner.spinnerData.get(0));
        }
        return screen;
    }
}
