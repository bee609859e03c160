/*
 * Checks the message screen's replies and likes tabs for a player whose comments a second player
 * answered and liked. The second player acts through REST posts under its own login, then the
 * first player logs back in, so the screen is read as the receiving player. The first test reaches
 * the screen from the personal tab and checks the rows each tab renders. The second builds the
 * screen directly and checks that the likes tab loads ten likes, then fetches the eleventh once
 * the list is scrolled to its end.
 */
package jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.new_activity.MainActivity;
import com.pelvavik.baogu.new_activity.MyMessageActivity;

import com.pelvavik.baogu.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

import app.database.ChatDatabaseHelper;
import app.database.DatabaseManager;
import start.BackendRule;
import start.Player;
import start.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J26: the replies and likes a player received, on the message screen's second and third tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyMessagesTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void repliesAndLikesReceivedAreListed() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, any, "13800138026");
        String post = Made.post("/api/product/rest/product/createProduct", "{\"content\":\"一幅画\"}").getAsJsonObject().get("productId").getAsString();
        // This is the id of the player's own comment, which the fan below replies to and likes.
        String mine = Made.post("/api/product/rest/product/comment", "{\"productId\":\"" + post + "\",\"content\":\"欢迎评论\"}")
                .getAsJsonObject().getAsJsonObject("commentModel").get("id").getAsString();
        LoginInfo fan = Player.logIn(backend, any, "13800138027");
        Made.post("/api/product/rest/product/comment", "{\"productId\":\"" + post + "\",\"content\":\"画得真好\"}");
        Made.post("/api/product/rest/comment/reply", "{\"parentId\":\"" + mine + "\",\"content\":\"来了\"}");
        Made.post("/api/product/rest/comment/thumbs", "{\"commentId\":\"" + mine + "\"}");
        // Logging back in makes the original player the one whose messages are fetched.
        Player.logIn(backend, any, "13800138026");

        MainActivity main = Main.open(R.id.rb_personal);
        MyMessageActivity screen = Screens.open(Main.tap(main.personalFragment.requireView().findViewById(R.id.btn_my_message), MyMessageActivity.class));
        screen.tabHostGroup.clickTab(1);
        assertTrue(Screens.runUntil(() -> screen.viewPager.getCurrentItem() == 1, 5_000));
        // Two entries are expected: the fan's comment on the post and the fan's reply to the
        // player's comment.
        assertTrue(Screens.runUntil(() -> screen.contactFragment.replyAdapter != null && screen.contactFragment.replyAdapter.getData().size() == 2, 15_000));
        Made.waitShown(screen.findViewById(R.id.vp), "画得真好");
        String replies = Made.shown(screen.contactFragment.requireView());
        Screens.show(screen);
        // A reply row puts the replier's nickname and the reply on consecutive lines, and it
        // quotes the replied-to comment after 我：.
        assertTrue(replies, replies.contains(fan.getNickName() + "\n来了"));
        assertTrue(replies, replies.contains("我：欢迎评论"));

        screen.tabHostGroup.clickTab(2);
        assertTrue(Screens.runUntil(() -> screen.viewPager.getCurrentItem() == 2, 5_000));
        // The single like comes from the fan's thumbs on the player's comment; this wait allows up
        // to 30 seconds.
        assertTrue(Screens.runUntil(() -> screen.notificationFragment.adapter != null && screen.notificationFragment.adapter.getData().size() == 1, 30_000));
        Made.waitShown(screen.notificationFragment.requireView(), "赞了这个评论");
        String likes = Made.shown(screen.notificationFragment.requireView());
        assertTrue(likes, likes.contains(fan.getNickName()));
    }

    /** Eleven likes: the likes tab shows ten, and scrolling to its end pages the eleventh in (not the replies). */
    @Test
    public void moreLikesArePagedIn() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, any, "13800138028");
        String post = Made.post("/api/product/rest/product/createProduct", "{\"content\":\"一幅画\"}").getAsJsonObject().get("productId").getAsString();
        List<String> mine = new ArrayList<>();
        // Eleven comments are made, one more than the ten that the likes tab's first load holds.
        for (int i = 0; i < 11; i++) {
            mine.add(Made.post("/api/product/rest/product/comment", "{\"productId\":\"" + post + "\",\"content\":\"第" + i + "条\"}")
                    .getAsJsonObject().getAsJsonObject("commentModel").get("id").getAsString());
        }
        Player.logIn(backend, any, "13800138029");
        for (String comment : mine) {
            Made.post("/api/product/rest/comment/thumbs", "{\"commentId\":\"" + comment + "\"}");
        }
        Player.logIn(backend, any, "13800138028");
        // The screen is built directly below rather than through the main screen, so the chat
        // database manager is set up before it.
        DatabaseManager.initializeInstance(new ChatDatabaseHelper(any, MyApplication.imageCacheName));

        MyMessageActivity screen = Robolectric.buildActivity(MyMessageActivity.class, new Intent(any, MyMessageActivity.class)).setup().get();
        screen.tabHostGroup.clickTab(2);
        assertTrue(Screens.runUntil(() -> screen.notificationFragment.adapter != null && screen.notificationFragment.adapter.getData().size() == 10, 15_000));
        RecyclerView list = screen.notificationFragment.requireView().findViewById(R.id.rv);
        // Positions 0 to 9 are loaded, so asking for 10 scrolls the list to its end, and that is
        // what pages in the next likes.
        list.scrollToPosition(10);
        assertTrue("next page not loaded", Screens.runUntil(() -> screen.notificationFragment.adapter.getData().size() == 11, 15_000));
    }
}
