/*
 * Robolectric tests of a product's comment screen, reached as a player would reach it, against the
 * backend that `BackendRule` provides. Each test starts with `open()`. It logs in an author, who
 * makes a post and comments on it. It then logs in a second player, who goes from the recommend
 * feed to the post page and then to its comments. The `product` field carries the post id from
 * `open()` to `comments()`, which reads the backend's comment list. Tests act through the screen's
 * views and check both the adapter's data and the backend. Two tests hand canned JSON straight to
 * presenter callbacks through `Closed`, to check that late answers change nothing.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonArray;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;
import com.pelvavik.baogu.entity.CommentSecondLevelBean;
import com.pelvavik.baogu.new_activity.CommentDetailActivity;
import com.pelvavik.baogu.new_activity.MainActivity;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;

import app.dialog.comment.CommentMoreDialog;
import app.presenter.CommentListPresenter;
import app.presenter.CommentReplyLikeCallback;
import app.presenter.ProductCommentCallback;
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

/** J22: the comment page of a product, as the product page opens it: comment, reply, like, delete, report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Set by `open()` and read by `comments()`, so `comments()` gives a useful query only after
     * `open()` has run.
     */
    private String product;

    /** An author's post with one comment of the author's; the viewer logged in; the comment page open. */
    private CommentDetailActivity open() throws Exception {
        // A bare activity, used only as the `Activity` that `Player.logIn` takes.
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, any, "13800138022");
        // Made while the author (…022) is logged in, so both the post and the comment "谢谢观看" below
        // belong to the author.
        product = Made.post("/api/product/rest/product/createProduct", "{\"content\":\"一幅画\",\"contentHtml\":\"<p>一幅画</p>\"}")
                .getAsJsonObject().get("productId").getAsString();
        Made.post("/api/product/rest/product/comment", "{\"productId\":\"" + product + "\",\"content\":\"谢谢观看\"}");
        // From here on the viewer (…023) is logged in. Comments sent in the tests are the viewer's
        // own, and "谢谢观看" is another player's, which decides what the long-press dialog offers.
        Player.logIn(backend, any, "13800138023");
        MainActivity main = Main.open(R.id.rb_product); // the post's card in the recommend feed, then its comments
        ProductDetailActivity post = Screens.open(Main.tap(Main.row(main.productFragment.recommendList, "一幅画"), ProductDetailActivity.class));
        // Waits for the post page to show its text before the comment button is tapped.
        Made.waitShown(post.contentView, "一幅画");
        CommentDetailActivity page = Screens.open(Main.tap(post.findViewById(R.id.tv_show_comment), CommentDetailActivity.class));
        // Returns only once the author's comment is listed, so every test starts with exactly that
        // one row.
        Made.waitShown(page.commentRecycler, "谢谢观看");
        return page;
    }

    /**
     * First page, up to 10 comments, of the post made in `open()`, as the backend's `list` array.
     */
    private JsonArray comments() throws InterruptedException {
        return Ask.data("/api/product/rest/comment/queryComments?currPage=1&pageSize=10&productId=" + product).getAsJsonObject().getAsJsonArray("list");
    }

    private static void toast(String text) throws InterruptedException {
        // Polls for up to 15 s. `String.valueOf` turns "no toast yet" (null) into "null", so the
        // comparison never throws.
        assertTrue("no toast " + text, Screens.runUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 15_000));
    }

    @Test
    public void commentIsSentAndShownFirst() throws Exception {
        CommentDetailActivity page = open();
        page.commentEdit.setText("画得真好");
        Screens.click(page.sendButton);
        // Two rows means the author's comment plus the one just sent.
        assertTrue(Screens.runUntil(() -> page.commentAdapter.getData().size() == 2, 15_000));
        // The new comment goes to the top of the list, index 0, and the backend's list below also
        // puts it first.
        assertEquals("画得真好", page.commentAdapter.getData().get(0).getContent());
        // The input is emptied after a successful send.
        assertEquals("", page.commentEdit.getText().toString());
        assertEquals("画得真好", comments().get(0).getAsJsonObject().get("content").getAsString());
    }

    /** Empty input is refused and kept; tapping a comment replies to it; the heart likes it. */
    @Test
    public void replyAndLikeAComment() throws Exception {
        CommentDetailActivity page = open();
        // Two spaces, so input that is only whitespace counts as empty.
        page.commentEdit.setText("  ");
        Screens.click(page.sendButton);
        toast("请输入回复内容");
        View row = Main.row(page.commentRecycler, "谢谢观看");
        // Tapping a comment's text switches the screen to reply mode 1, aimed at that comment.
        Screens.click(row.findViewById(R.id.tv_comment_content));
        assertEquals(1, page.replyMode);
        page.commentEdit.append("不客气");
        Screens.click(page.sendButton);
        // The post's first comment, which here is the author's "谢谢观看", the comment just replied
        // to.
        String first = comments().get(0).getAsJsonObject().get("id").getAsString();
        // The reply is sent asynchronously, so this polls its replies until exactly one appears.
        // The lambda cannot throw the checked `InterruptedException`, hence the wrap.
        assertTrue(Screens.runUntil(() -> {
            try {
                return Ask.data("/api/product/rest/comment/queryCommentReplies?currPage=1&pageSize=10&commentId=" + first)
                        .getAsJsonObject().getAsJsonArray("list").size() == 1;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }, 15_000));
        assertEquals("不客气", Ask.data("/api/product/rest/comment/queryCommentReplies?currPage=1&pageSize=10&commentId=" + first)
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString());

        // The row is looked up again rather than reused, because the list may have rebound its
        // views after the reply.
        Screens.click(Main.row(page.commentRecycler, "谢谢观看").findViewById(R.id.iv_like));
        // The like count in the row must read "1", one like from zero.
        assertTrue(Screens.runUntil(() -> "1".equals(((TextView) Main.rowNow(page.commentRecycler, "谢谢观看").findViewById(R.id.tv_like_num))
                .getText().toString()), 15_000));
        // The backend stores the like as the comment's `thumbs`.
        assertEquals(1, comments().get(0).getAsJsonObject().get("thumbs").getAsInt());
    }

    /** A reply's like that answers after the replies were loaded anew, its reply no longer listed, changes no reply. */
    @Test
    public void replyLikeAnsweredAfterTheRepliesChangedIsDropped() throws Exception {
        CommentDetailActivity page = open();
        CommentFirstLevelBean comment = page.commentAdapter.getData().get(0);
        // The callback gets a new, empty reply object that is not among the comment's replies. A
        // success answer for it must leave the comment's reply list untouched.
        Closed.answer(new CommentReplyLikeCallback((CommentListPresenter) page.presenter, comment, new CommentSecondLevelBean()), "{\"code\":200}");
        assertTrue(comment.getSubComments().isEmpty());
    }

    /** A new comment's answer after the player left the comment screen shows nothing. */
    @Test
    public void commentAnsweredAfterTheScreenClosedIsDropped() throws Exception {
        CommentDetailActivity page = open();
        // The callback is built while the screen is open, then answered after `Closed.leave`. The
        // test has no assertion, so it passes as long as the late answer raises nothing.
        ProductCommentCallback comment = new ProductCommentCallback((CommentListPresenter) page.presenter);
        Closed.leave(page);
        Closed.answer(comment, "{\"code\":200,\"data\":{\"commentModel\":{\"content\":\"我的评论\"}}}");
    }

    /** A long press offers to delete one's own comment and to report another's. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deleteOwnCommentReportAnother() throws Exception {
        CommentDetailActivity page = open();
        page.commentEdit.setText("我的评论");
        Screens.click(page.sendButton);
        assertTrue(Screens.runUntil(() -> page.commentAdapter.getData().size() == 2, 15_000));
        // A condition that never holds just runs queued UI work for 300 ms.
        Screens.runUntil(() -> false, 300);

        // A long press on the viewer's own comment opens the more dialog, registered under the tag
        // "CommentMoreDialog".
        Main.row(page.commentRecycler, "我的评论").performLongClick();
        Screens.runUntil(() -> false, 300);
        CommentMoreDialog more = (CommentMoreDialog) page.getSupportFragmentManager().findFragmentByTag("CommentMoreDialog");
        // For one's own comment, the dialog's action is 删除.
        Made.waitShown(more.functionLayout, "删除");
        Screens.click(more.functionLayout);
        Screens.runUntil(() -> false, 300);
        // The delete confirmation is a child of the more dialog, so it is found in that dialog's
        // child fragment manager.
        DialogFragment confirm = (DialogFragment) more.getChildFragmentManager().findFragmentByTag("CommentDeleteDialog2");
        Screens.click(confirm.getDialog().findViewById(R.id.btn_confirm));
        toast("删除成功");
        // Back to one row on screen, and one comment on the backend.
        assertTrue(Screens.runUntil(() -> page.commentAdapter.getData().size() == 1, 15_000));
        assertEquals(1, comments().size());

        // The same long press on the author's comment offers 举报 instead.
        Main.row(page.commentRecycler, "谢谢观看").performLongClick();
        Screens.runUntil(() -> false, 300);
        CommentMoreDialog other = (CommentMoreDialog) page.getSupportFragmentManager().findFragmentByTag("CommentMoreDialog");
        Made.waitShown(other.functionLayout, "举报");
        Screens.click(other.functionLayout);
        Screens.runUntil(() -> false, 500);
        // The report reasons are listed in the dialog's own window, not in the page.
        androidx.recyclerview.widget.RecyclerView reasons = other.getDialog().findViewById(R.id.rv);
        Screens.show(page);
        // Picking the first reason sends the report, which is acknowledged with a toast.
        Screens.click(reasons.getChildAt(0));
        toast("非常感谢您的反馈，我们会尽快处理");
    }
}
