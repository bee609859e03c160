/*
 * Drives two players through the app to a share sheet and checks what each share row does.
 * shareRow has one player set a signature and publish a post, then logs in a second player who
 * opens that post from the recommend feed, taps through to its author's page and picks a row of
 * the sheet opened by the more button. It leaves the author in a field the tests read afterwards.
 * handedToQq reads what the QQ SDK logged, so the QQ test can compare the link, title and summary
 * with the author's data.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MySharesDialog;
import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.new_activity.MainActivity;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;

import java.util.List;
import java.util.stream.Collectors;

import start.BackendRule;
import start.Player;
import start.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** J23: sharing a player's page from its "more" button; the QQ stand-in takes the message the app builds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Set by shareRow, so a test may read it only after calling that; its id and nickname make up
     * the expected link and title.
     */
    private LoginInfo author;

    /** The share sheet of another player's page; the row tapped (0 WeChat, 1 moments, 2 QQ, 3 Qzone, 4 Weibo). */
    private MySharesDialog shareRow(int row) throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        author = Player.logIn(backend, any, "13800138023");
        // Made while the author is still logged in; the signature is what the QQ share later
        // carries as its summary.
        Ask.data("/api/member/rest/biz/updateUserInfo", "signature", "画画的人");
        Made.post("/api/product/rest/product/createProduct", "{\"content\":\"我的第一幅画\"}");
        // From here on the second player is logged in, so the page opened below is another
        // player's.
        Player.logIn(backend, any, "13800138024");
        MainActivity main = Main.open(R.id.rb_product); // the post's card in the recommend feed, then its author
        ProductDetailActivity post = Screens.open(Main.tap(Main.row(main.productFragment.recommendList, "我的第一幅画"), ProductDetailActivity.class));
        Made.waitShown(post.playerNameView, author.getNickName());
        PersonalInformationActivity page = Screens.open(Main.tap(post.findViewById(R.id.product_player_head_image), PersonalInformationActivity.class));
        assertTrue(Screens.runUntil(() -> page.personalInfo != null, 15_000));
        Made.waitShown(page.nameText, author.getNickName());
        Screens.click(page.moreButton);
        // A condition that never holds just lets 300 ms run, so the sheet's fragment is committed
        // before it is looked up by its tag.
        Screens.runUntil(() -> false, 300);
        MySharesDialog sheet = (MySharesDialog) page.getSupportFragmentManager().findFragmentByTag("MySharesDialog");
        RecyclerView rows = sheet.getDialog().findViewById(R.id.rv);
        Screens.show(page);
        // getChildAt counts laid-out rows, so the row numbers above hold only while the sheet lays
        // out every row.
        Screens.click(rows.getChildAt(row));
        Screens.runUntil(() -> false, 300);
        return sheet;
    }

    /** What the QQ stand-in was handed to share, one message per share. */
    static List<String> handedToQq() {
        // A share is recognised by a log line whose tag starts with openSDK_LOG.Q and whose
        // message contains targetUrl; each call reads the test's whole log, not just what followed
        // an earlier call.
        return ShadowLog.getLogs().stream().filter(l -> l.tag.startsWith("openSDK_LOG.Q") && l.msg.contains("targetUrl")).map(l -> l.msg)
                .collect(Collectors.toList());
    }

    @Test
    public void playerPageGoesToQqAsALink() throws Exception {
        // Registering a package under QQ's name makes the phone report QQ as installed;
        // withoutQqNothingIsHandedOver leaves it out and expects nothing handed over.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        MySharesDialog sheet = shareRow(2);
        List<String> sent = handedToQq();
        assertEquals(sent.toString(), 1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("targetUrl=http://m.share.example/pages/player/home?id=" + author.getId()));
        assertTrue(sent.get(0), sent.get(0).contains("title=" + author.getNickName() + "的主页"));
        assertTrue(sent.get(0), sent.get(0).contains("summary=画画的人"));
        assertFalse(sheet.isAdded());
    }

    @Test
    public void withoutWeChatTheMomentsShareSaysSo() throws Exception {
        MySharesDialog sheet = shareRow(1);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isAdded());
    }

    @Test
    public void withoutQqNothingIsHandedOver() throws Exception {
        MySharesDialog sheet = shareRow(2);
        assertEquals(0, handedToQq().size());
        assertFalse(sheet.isAdded());
    }
}
