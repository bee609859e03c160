/*
 * Drives the post detail screen under Robolectric against the backend that the rule runs. The
 * author's post is created through direct backend calls with the author's token, and only then
 * does the reader log in. The first test finds the post in the recommend feed, likes it, collects
 * it and follows the author, then checks both the screen and the backend's answers. The second
 * test opens the detail screen by post id and deletes the post behind it. Collecting then has to
 * show the backend's message and leave the collect state unchanged.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.new_activity.MainActivity;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.BackendRule;
import start.Player;
import start.Screens;

/** J20: a player reads someone's post, likes it, collects it and follows its author. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadProductTest {
    /**
     * A JUnit rule field must be public. Both tests use the same two phone numbers for author and
     * reader.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void likeCollectAndFollowAreCounted() throws Exception {
        // A plain Activity, set up only so that Player.logIn has an activity to work with.
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        LoginInfo author = Player.logIn(backend, start, "13800138020");
        // The post id is kept for the backend query at the end.
        String post = StandIn.call(author.getToken(), "/api/product/rest/product/createProduct", "content", "第一次画的同人图请多指教",
                "contentHtml", "<p>第一次画的同人图请多指教</p>").getAsJsonObject().get("productId").getAsString();
        // The reader logs in after the author's post exists, so the feed opened next is shown to
        // this second player.
        LoginInfo me = Player.logIn(backend, start, "13800138021");
        MainActivity main = Main.open(R.id.rb_product); // the post's card in the recommend feed
        ProductDetailActivity screen = Screens.open(Main.tap(Main.row(main.productFragment.recommendList, "第一次画的同人图请多指教"),
                ProductDetailActivity.class));
        // productInfo is filled once the detail answer arrives, and the text checks below wait on
        // it.
        assertTrue(Screens.runUntil(() -> screen.productInfo != null, 10_000));
        Made.waitShown(screen.contentView, "第一次画的同人图请多指教");
        Made.waitShown(screen.playerNameView, author.getNickName());
        // The follow icon shows while the author is not yet followed. It turns GONE at the tap
        // below.
        assertEquals(View.VISIBLE, screen.followView.getVisibility());

        Screens.click(screen.findViewById(R.id.iv_like_product));
        // The post is new, so the count goes from empty to exactly "1".
        assertTrue("like not shown", Screens.runUntil(() -> "1".equals(screen.likeCountView.getText().toString()), 10_000));
        // Collecting is not waited on in the screen. The backend query below checks it.
        Screens.click(screen.findViewById(R.id.iv_collect_product));
        Screens.click(screen.followView);
        assertTrue("follow not shown", Screens.runUntil(() -> screen.followView.getVisibility() == View.GONE, 10_000));

        // Asked with the reader's token, so collectType and followState describe this reader's
        // relation to the post.
        JsonObject seen = StandIn.call(me.getToken(), "/api/product/rest/product/getProductDetails", "productId", post).getAsJsonObject();
        assertEquals(1, seen.get("thumbs").getAsInt());
        assertEquals("collected", 1, seen.get("collectType").getAsInt());
        assertEquals("author followed", 2, seen.get("followState").getAsInt());
        // The author's gold is expected to total 10011, compared as a double within 0.001.
        assertEquals("author paid for the like", 10000 + 10 + 1, StandIn.call(author.getToken(),
                "/api/wallet/rest/wallet/getMyWalletByMemerId").getAsJsonObject().get("gold").getAsDouble(), 0.001);
    }

    /** The post is deleted while it is read: collecting it fails with the backend's reason and stays uncollected. */
    @Test
    public void collectingDeletedPostFails() throws Exception {
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        LoginInfo author = Player.logIn(backend, start, "13800138020");
        String post = StandIn.call(author.getToken(), "/api/product/rest/product/createProduct", "content", "第一次画的同人图请多指教")
                .getAsJsonObject().get("productId").getAsString();
        Player.logIn(backend, start, "13800138021");
        ProductDetailActivity screen = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(start, ProductDetailActivity.class).putExtra("productId", post)).setup().get();
        // Deletion waits until the screen has loaded, so the screen holds a post the backend no
        // longer has.
        assertTrue(Screens.runUntil(() -> screen.currentPriceView.getText().length() > 0, 10_000)); // its company row shown
        StandIn.call(author.getToken(), "/api/product/rest/product/delProduct", "productId", post);

        Screens.click(screen.findViewById(R.id.iv_collect_product));
        // Before any toast the latest text is null. String.valueOf turns it into "null", so the
        // equality check just keeps polling.
        assertTrue(Screens.runUntil(() -> "作品不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10_000));
        // 2 is the uncollected value, against the 1 that the first test reads after collecting.
        assertEquals("still not collected", 2, screen.productInfo.getCollectType());
    }
}
