/*
 * Opens StaticWebActivity the ways players reach it and checks the address it loads and how its
 * bar and back button behave. tapInviteRow logs a player in and returns the Intent the personal
 * tab's invite row starts, without starting it. One test opens that Intent, another first stores a
 * profile row to see the address change, and a third builds the screen directly with the extras of
 * a pushed page.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.StaticWebActivity;
import com.pelvavik.baogu.new_activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.DatabaseHelper;
import app.common.FirstTimePrefs;
import net.sqlcipher.database.SQLiteDatabase;
import start.BackendRule;
import start.Player;
import start.Screens;

/** J35: the invite page and other H5 pages in StaticWebActivity. */
@RunWith(RobolectricTestRunner.class)
public class StaticWebTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void launched() {
        FirstTimePrefs.prefs = null; // as the launch screen leaves it for this install
        // Reinitialised before each test so the prefs static is not carried over from another
        // test.
        FirstTimePrefs.init(RuntimeEnvironment.getApplication());
    }

    /** As a logged-in player, taps the novice / invite row of the main screen's "personal" tab. */
    Intent tapInviteRow() throws Exception {
        Player.logIn(backend, Robolectric.buildActivity(Activity.class).setup().get(), "13312345678");
        MainActivity main = Main.open(R.id.rb_personal);
        return Main.tap(main.personalFragment.requireView().findViewById(R.id.rl_get_novice), StaticWebActivity.class);
    }

    @Test
    public void invitePageOpensInWebScreen() throws Exception {
        Intent web = tapInviteRow();
        assertEquals("http://h5.app.example/invite", web.getStringExtra("jumpAddress"));
        StaticWebActivity page = Screens.open(web);
        assertEquals("http://h5.app.example/invite", page.webView.getUrl());
        assertEquals(View.GONE, page.findViewById(R.id.my_actionbar).getVisibility()); // the page draws its own bar
    }

    @Test
    public void previewServerGetsPreviewInvitePage() throws Exception {
        // Opens the app's database through DatabaseHelper at version 5, so the row written below
        // lands where the invite row's address is chosen from.
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication(), "baogu.db", null, 5).getReadableDatabase("");
        db.execSQL("insert into profile_info(profile) values (?)", new String[]{"test"}); // as the version check stores it
        db.close();
        // With profile "test" stored, the same row points at h5.prev.app.example instead of
        // h5.app.example.
        assertEquals("http://h5.prev.app.example/invite", tapInviteRow().getStringExtra("jumpAddress"));
    }

    @Test
    public void backFromPushedPageGoesToMain() throws Exception {
        StaticWebActivity page = Robolectric.buildActivity(StaticWebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                StaticWebActivity.class).putExtra("jumpAddress", "http://h5.app.example/notice").putExtra("type", 1).putExtra("from", 1))
                .setup().get();
        // With type 1 and from 1 the action bar stays visible, unlike the invite page whose bar is
        // hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.my_actionbar).getVisibility());
        page.onBackPressed();
        // Back does not return to an earlier screen: it starts MainActivity, caught within 2 s,
        // and finishes the web page.
        assertEquals(MainActivity.class.getName(), Screens.next(2_000).getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
