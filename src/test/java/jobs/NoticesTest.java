/*
 * Checks the notice list against the backend. Notices come from what players do through REST
 * posts, such as liking a post or creating a company, and a welcome notice sorts last. The first
 * test opens the list from the personal tab, checks the row text, and checks which screen a tap
 * starts. The second drives paging and refresh by calling the listeners directly. The third checks
 * how NoticeAdapter turns ${n} placeholders into clickable spans.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.NoticeAdapter;
import com.pelvavik.baogu.new_activity.NoticeActivity;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.personal.ui.PersonalMainFragment;
import app.ui.listener.NoticeLoadMoreListener;
import app.ui.listener.NoticeRefreshListener;
import start.BackendRule;
import start.Player;
import start.Screens;

/** J27: the notice list (NoticeActivity, as PersonalMainFragment starts it). */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void likedPostNoticeIsListedAndOpensThePost() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, any, "13800138001");
        // Creating a company yields the 公司创建成功 notice checked below.
        Made.post("/api/company/rest/company/createCompany", "{\"name\":\"晨星工作室\"}");
        String post = Made.post("/api/product/rest/product/createProduct", "{\"content\":\"第一幅画\",\"contentHtml\":\"<p>第一幅画</p>\"}")
                .getAsJsonObject().get("productId").getAsString();
        String fan = Player.logIn(backend, any, "13800138002").getNickName();
        Made.post("/api/product/rest/product/thumbs", "{\"productId\":\"" + post + "\"}");
        Player.logIn(backend, any, "13800138001");

        PersonalMainFragment tab = PersonalCentreTest.personalTab();
        NoticeActivity screen = Screens.open(PersonalCentreTest.tap(tab, R.id.btn_my_notice, NoticeActivity.class));
        RecyclerView list = screen.findViewById(R.id.rv);
        // The welcome notice sorts last, so once it shows, the later notices have been loaded too.
        Made.waitShown(list, "欢迎来到宝谷");
        String shown = Made.shown(list);
        // The newest notice, the like, comes first, with its content on one line and its title on
        // the next.
        assertTrue(shown, shown.startsWith(fan + " 赞了你的作品\n作品被点赞\n"));
        assertTrue(shown, shown.contains("你的公司「晨星工作室」已上市。\n公司创建成功\n"));

        Intent next = Main.tap(list.getChildAt(0), ProductDetailActivity.class);
        assertEquals(post, next.getStringExtra("productId"));
        ProductDetailActivity product = Screens.open(next);
        Made.waitShown(product.getWindow().getDecorView(), "第一幅画");
        Screens.click(list.getChildAt(1)); // a notice of another code opens nothing
        assertNull(Screens.next(500));
        Screens.show(screen);
    }

    @Test
    public void pagesAppendUntilTheLastAndRefreshStartsOver() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, any, "13800138003");
        for (int i = 0; i < 10; i++) {
            Made.post("/api/company/rest/company/createCompany", "{\"name\":\"公司" + i + "\"}");
        }
        NoticeActivity screen = Robolectric.buildActivity(NoticeActivity.class, new Intent(any, NoticeActivity.class)).setup().get();
        // Ten company notices plus the welcome one make eleven, so with ten to a page there are
        // two pages and the first holds ten.
        assertTrue(Screens.runUntil(() -> screen.adapter.getData().size() == 10, 15_000));
        assertEquals(2, screen.totalPage);
        new NoticeLoadMoreListener(screen).onLoadMore();
        assertTrue(Screens.runUntil(() -> screen.adapter.getData().size() == 11, 15_000));
        // The welcome notice is the only row of page 2.
        assertEquals("欢迎来到宝谷", screen.adapter.getData().get(10).getTitle());
        new NoticeLoadMoreListener(screen).onLoadMore(); // past the last page: nothing asked
        assertEquals(2, screen.currentPage);

        String bothPages = contents(screen);
        // Turning the spinner on first lets the wait below see the refresh finish when the spinner
        // is turned off again.
        screen.refreshLayout.setRefreshing(true);
        new NoticeRefreshListener(screen).onRefresh(); // page 1 again; its ten rows fill the phone, so page 2 waits for a scroll
        // The reloaded list must be the first ten rows of both pages, in the same order.
        assertTrue(Screens.runUntil(() -> !screen.refreshLayout.isRefreshing() && screen.adapter.getData().size() == 10
                && bothPages.startsWith(contents(screen)), 15_000));
    }

    /**
     * Joins each notice's content, one per line, so two lists can be compared as plain strings.
     */
    private static String contents(NoticeActivity screen) {
        StringBuilder all = new StringBuilder();
        screen.adapter.getData().forEach(notice -> all.append(notice.getContent()).append('\n'));
        return all.toString();
    }

    @Test
    public void placeholdersBecomeLinksToTheirScreens() throws Exception {
        NoticeAdapter adapter = new NoticeAdapter();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter is attached to a list on a live activity before its spans are built.
        new RecyclerView(screen).setAdapter(adapter);
        // There are two params: type 2 carries a company id as its value, type 3 carries an
        // address, and name is the text shown.
        String params = "{\"params\":[{\"type\":\"2\",\"value\":\"77\",\"name\":\"晨星\"},{\"type\":\"3\",\"value\":\"http://a.example/\",\"name\":\"详情\"}]}";
        // ${0} and ${1} name the first link, ${2} the second, ${3} wraps round to the first
        Spanned text = adapter.buildSpannableContent("${0}与${1}，见${2}或${3}", params);
        assertEquals("晨星与晨星，见详情或晨星", text.toString());
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(4, links.length);
        // The third span covers ${2}: 晨星, 与, 晨星, ， and 见 take 2+1+2+1+1 = 7 characters, and 详情
        // ends the span at 9.
        assertEquals(7, text.getSpanStart(links[2]));
        assertEquals(9, text.getSpanEnd(links[2]));
        TextView view = new TextView(screen);
        // A type 2 link starts SharesMainActivity with its value as companyId.
        links[0].onClick(view);
        Intent next = Screens.next(500);
        assertEquals(SharesMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("77", next.getStringExtra("companyId"));
        // A type 3 link hands its value on as jumpAddress.
        links[2].onClick(view);
        assertEquals("http://a.example/", Screens.next(500).getStringExtra("jumpAddress"));
        // Text without placeholders, with an empty params list, builds to null.
        assertNull(adapter.buildSpannableContent("无链接", "{\"params\":[]}"));
        // a name holding "$" is put in as it is written
        String priced = "{\"params\":[{\"type\":\"3\",\"value\":\"http://a.example/\",\"name\":\"$5券\"}]}";
        assertEquals("领取$5券", adapter.buildSpannableContent("领取${0}", priced).toString());
    }
}
