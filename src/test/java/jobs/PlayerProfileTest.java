package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.new_activity.ChatActivity;
import com.pelvavik.baogu.new_activity.MainActivity;
import com.pelvavik.baogu.new_activity.PersonalAttentionMoreActivity;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;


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
import org.robolectric.shadows.ShadowToast;

/** J24: another player's profile page, as the feed's author link opens it; following them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its screenshot draws the screen
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayerProfileTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private Activity any;
    private LoginInfo author, viewer;

    /** The author posts, then the viewer logs in and opens the author's page. */
    private PersonalInformationActivity openAuthor() throws Exception {
        any = Robolectric.buildActivity(Activity.class).setup().get();
        author = Player.logIn(backend, any, "13800138024");
        Ask.data("/api/member/rest/biz/updateUserInfo", "signature", "画画的人");
        Made.post("/api/product/rest/product/createProduct", "{\"content\":\"我的第一幅画\"}");
        viewer = Player.logIn(backend, any, "13800138025");
        MainActivity main = Main.open(R.id.rb_product); // the post's card in the recommend feed, then its author
        ProductDetailActivity post = Screens.open(Main.tap(Main.row(main.productFragment.recommendList, "我的第一幅画"), ProductDetailActivity.class));
        Made.waitShown(post.playerNameView, author.getNickName());
        PersonalInformationActivity page = Screens.open(Main.tap(post.findViewById(R.id.product_player_head_image), PersonalInformationActivity.class));
        Made.waitShown(page.nameText, author.getNickName());
        return page;
    }

    private static int fans(String memberId) throws InterruptedException {
        return Ask.data("/api/member/rest/biz/getUserFansList?currPage=1&pageSize=10&type=2&memberId=" + memberId)
                .getAsJsonObject().getAsJsonArray("list").size();
    }

    @Test
    public void profileShowsThePlayerAndFollowingCounts() throws Exception {
        PersonalInformationActivity page = openAuthor();
        Screens.show(page);
        assertEquals("画画的人", page.signatureText.getText().toString());
        assertEquals("0", page.fansNumText.getText().toString());
        Made.waitShown(page.findViewById(R.id.vp), "我的第一幅画");
        Screens.assertSeen(Main.row(page.findViewById(R.id.vp), "我的第一幅画").findViewById(R.id.sdv_img)); // the post's cover
        assertEquals("+ 关注", page.concernButton.getText().toString());
        Screens.click(page.concernButton);
        assertTrue(Screens.runUntil(() -> "关注成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 15_000));
        assertEquals("已关注", page.concernButton.getText().toString());
        // the page's 粉丝 row lists its fans: the viewer; the viewer's 关注 tab lists the author, and so does its more button
        PersonalAttentionMoreActivity fans = fansList(page);
        assertEquals("粉丝", ((MyActionBar) fans.findViewById(R.id.my_actionbar)).titleView.getText().toString());
        View fan = Main.row(fans.findViewById(R.id.rv), viewer.getNickName());
        PersonalInformationActivity viewers = Screens.open(Main.tap(fan, PersonalInformationActivity.class));
        PersonalAttentionMoreActivity more = followedList(viewers, author);
        assertEquals("关注", ((MyActionBar) more.findViewById(R.id.my_actionbar)).titleView.getText().toString());
        assertEquals("已关注", state(more, author)); // followed one way
    }

    /** The follow button's word on the player's row of a 关注 or 粉丝 list. */
    private static String state(Activity list, LoginInfo player) throws InterruptedException {
        return ((TextView) Main.row(list.findViewById(R.id.rv), player.getNickName()).findViewById(R.id.btn_state)).getText().toString();
    }

    /** Opens the page's 粉丝 list from its 粉丝 row. */
    private static PersonalAttentionMoreActivity fansList(PersonalInformationActivity page) throws Exception {
        return Screens.open(Main.tap(page.findViewById(R.id.rl_fans), PersonalAttentionMoreActivity.class));
    }

    /** Opens the page's 关注 list through its 关注 tab, whose short list shows the player. */
    private static PersonalAttentionMoreActivity followedList(PersonalInformationActivity page, LoginInfo player) throws Exception {
        Screens.click(page.tabSelector.tabViews[2]);
        assertTrue(Screens.runUntil(() -> page.dynamicFragment.getView() != null, 5_000));
        View followed = page.dynamicFragment.requireView();
        Made.waitShown(followed.findViewById(R.id.rv_neighbor), player.getNickName());
        return Screens.open(Main.tap(followed.findViewById(R.id.btn_neighbor_more), PersonalAttentionMoreActivity.class));
    }

    /** The author follows the viewer back: the viewer's follow shows 互相关注, and so does the page opened again. */
    @Test
    public void followingOneWhoFollowsBackShowsBoth() throws Exception {
        PersonalInformationActivity page = openAuthor();
        Player.logIn(backend, any, "13800138024");
        Ask.data("/api/member/rest/biz/userFollow", "memberId", viewer.getId(), "type", "1");
        Player.logIn(backend, any, "13800138025");
        assertEquals("+ 关注", page.concernButton.getText().toString());
        Screens.click(page.concernButton);
        assertTrue(Screens.runUntil(() -> "互相关注".equals(page.concernButton.getText().toString()), 15_000));
        PersonalInformationActivity again = Screens.open(page.getIntent());
        Made.waitShown(again.nameText, author.getNickName());
        assertEquals("互相关注", again.concernButton.getText().toString());
        Screens.show(again);
        // 我的 › one's own page: the author's row reads 互相关注 in its 粉丝 list and in its 关注 list
        PersonalInformationActivity mine = Screens.open(PersonalCentreTest.tap(PersonalCentreTest.personalTab(), R.id.rl_title,
                PersonalInformationActivity.class));
        Made.waitShown(mine.nameText, viewer.getNickName());
        PersonalAttentionMoreActivity fans = fansList(mine);
        assertEquals("互相关注", state(fans, author));
        Screens.show(fans);
        assertEquals("互相关注", state(followedList(mine, author), author));
    }

    /** Unfollow goes back to "+ 关注"; the chat button opens the chat with this player; one's own page has neither. */
    @Test
    public void unfollowChatAndOwnPage() throws Exception {
        PersonalInformationActivity page = openAuthor();
        Screens.click(page.concernButton);
        assertTrue(Screens.runUntil(() -> "关注成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 15_000));
        AppBarLayout header = page.findViewById(R.id.appbar);
        header.setExpanded(false, false); // scrolled up: the bar's follow button shows
        Screens.click(page.followTextButton);
        assertTrue(Screens.runUntil(() -> "已取消关注".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 15_000));
        assertEquals("+ 关注", page.followTextButton.getText().toString());
        assertEquals(0, fans(author.getId()));

        header.setExpanded(true, false); // back down to the chat button
        Screens.click(page.chatButton);
        Intent chat = Screens.next(1000);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(author.getId(), chat.getStringExtra("friend_jid"));

        Intent own = new Intent(any, PersonalInformationActivity.class).putExtra("memberId", author.getId());
        Player.logIn(backend, any, "13800138024");
        PersonalInformationActivity mine = Robolectric.buildActivity(PersonalInformationActivity.class, own).setup().get();
        Made.waitShown(mine.nameText, author.getNickName());
        assertEquals(View.GONE, mine.concernButton.getVisibility());
        assertEquals(View.INVISIBLE, mine.chatButton.getVisibility());
    }
}
