/*
 * Tests of a post's page for its author and for another player. `open(phone)` always logs in the
 * author, creates a post through `StandIn`, and keeps the author's login and the post id in
 * fields. For the author's number it opens the post page through the recommend feed and returns
 * it; for any other number it logs that player in instead and returns null, so the caller builds
 * the page from the post id. The tests edit the post, delete it after a confirmation, and report
 * it, each checked on the backend or through a toast. The more dialog found by `more()` holds a
 * child fragment whose content differs between the author and other players.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.new_activity.CreateProductActivity;
import com.pelvavik.baogu.new_activity.MainActivity;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.dialog.product.ProductMoreDialog;
import app.ui.event.IosThemeTipsDialog;
import start.BackendRule;
import start.Player;
import start.Screens;

/** J21: the author edits or deletes a post from its page; another player reports it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditProductTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Set by `open()`; its token queries the post's details on the backend.
     */
    private LoginInfo author;
    /**
     * Id of the post `open()` creates.
     */
    private String post;

    @Test
    public void authorEditsPost() throws Exception {
        ProductDetailActivity page = open("13800138022");
        // No follow button on one's own post.
        assertEquals(View.GONE, page.followView.getVisibility());
        Screens.click(page.editButton);
        // The edit button starts `CreateProductActivity`; Robolectric only records the intent, so
        // the test opens it itself.
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(CreateProductActivity.class.getName(), edit.getComponent().getClassName());
        CreateProductActivity screen = Screens.open(edit);
        EditText text = screen.rv_rich_editor.findViewById(R.id.et_content);
        // The editor starts from the post's current text.
        assertEquals("第一次画的同人图请多指教大家轻点喷", text.getText().toString());
        text.requestFocus();
        text.setText("第二版改好了线稿请多指教大家轻点喷");
        Screens.click(screen.findViewById(R.id.tv_next));
        // "Next" saves and closes the editor, and the backend then holds the new text.
        assertTrue("not saved", Screens.runUntil(screen::isFinishing, 10_000));
        assertEquals("第二版改好了线稿请多指教大家轻点喷", StandIn.call(author.getToken(), "/api/product/rest/product/getProductDetails",
                "productId", post).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void authorDeletesPostAfterConfirming() throws Exception {
        ProductDetailActivity page = open("13800138022");
        // For the author, the more dialog's first child holds the delete button (`btn_more`).
        Fragment more = more(page);
        Screens.click(more.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.btn_more));
        Screens.runUntil(() -> false, 300);
        // The confirmation is nested one level deeper, in that child's own fragment manager, under
        // its class's simple name.
        IosThemeTipsDialog sure = (IosThemeTipsDialog) more.getChildFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentByTag(IosThemeTipsDialog.class.getSimpleName());
        Screens.click(sure.requireView().findViewById(R.id.btn_confirm));
        // Deletion counts as done when the details query for the post returns null.
        assertTrue("not deleted", Screens.runUntil(() -> {
            try {
                return StandIn.call(author.getToken(), "/api/product/rest/product/getProductDetails", "productId", post) == null;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }, 10_000));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void otherPlayerReportsPost() throws Exception {
        // For another player `open()` returns null, so the page is built below from the post id.
        open("13800138023");
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("productId", post)).setup().get();
        // Waits for the post to load, without asserting that it did.
        Screens.runUntil(() -> page.productInfo != null, 10_000);
        Fragment more = more(page);
        Screens.click(more.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.btn_more));
        Screens.runUntil(() -> false, 300);
        // For a non-author, the same child shows a list of report reasons instead of a delete
        // button.
        RecyclerView reasons = more.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.rv);
        Screens.show(page);
        // Picking the first reason sends the report, acknowledged with a toast.
        Screens.click(reasons.getChildAt(0));
        Screens.runUntil(() -> "非常感谢您的反馈，我们会尽快处理".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10_000);
        assertEquals("非常感谢您的反馈，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    /** The author's post page; with a second phone, that player logs in afterwards (the page is opened by the caller). */
    private ProductDetailActivity open(String phone) throws Exception {
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        author = Player.logIn(backend, start, "13800138022");
        post = StandIn.call(author.getToken(), "/api/product/rest/product/createProduct", "content", "第一次画的同人图请多指教大家轻点喷",
                "contentHtml", "<html><body><p class=\"content\">第一次画的同人图请多指教大家轻点喷</p></body></html>")
                .getAsJsonObject().get("productId").getAsString();
        // Any number but the author's logs that player in and skips opening the page.
        if (!phone.equals("13800138022")) {
            Player.logIn(backend, start, phone);
            return null;
        }
        MainActivity main = Main.open(R.id.rb_product); // the post's card in the recommend feed
        // Finds the post's card in the feed by its text and taps it through to the post page.
        ProductDetailActivity page = Screens.open(Main.tap(Main.row(main.productFragment.recommendList, "第一次画的同人图请多指教大家轻点喷"),
                ProductDetailActivity.class));
        assertTrue(Screens.runUntil(() -> page.productInfo != null, 10_000));
        Made.waitShown(page.contentView, "第一次画的同人图请多指教大家轻点喷");
        return page;
    }

    /** Taps "more" on the page; the more dialog once shown. */
    private static Fragment more(ProductDetailActivity page) throws InterruptedException {
        // Opens the more dialog and lets 300 ms of UI work run, so the fragment is added before
        // the lookup. The result is null if it never showed.
        Screens.click(page.findViewById(R.id.iv_more));
        Screens.runUntil(() -> false, 300);
        return page.getSupportFragmentManager().findFragmentByTag(ProductMoreDialog.class.getSimpleName());
    }
}
