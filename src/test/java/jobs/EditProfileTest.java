package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.EditUserInfoActivity;
import com.pelvavik.baogu.utils.MyApplication;

import start.BackendRule;
import start.Player;
import start.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J30: the profile editor as the settings screen opens it: the player's data shown, checked and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditProfileTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** A player with a full profile (as an earlier edit left it), and the editor open on it. */
    private EditUserInfoActivity open() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, any, "13800138030");
        Ask.data("/api/member/rest/biz/updateUserInfo", "headImg", "android/player-head-icon/a.png", "birthday", "946684800000",
                "address", "上海 上海", "signature", "爱画画", "sex", "1");
        EditUserInfoActivity page = Robolectric.buildActivity(EditUserInfoActivity.class, new Intent(any, EditUserInfoActivity.class)).setup().get();
        Made.waitShown(page.findViewById(R.id.tv_declaration), "爱画画");
        return page;
    }

    private static JsonObject me() throws InterruptedException {
        return Ask.data("/api/member/rest/biz/getUserInfo").getAsJsonObject();
    }

    private static void saveShows(EditUserInfoActivity page, String toast) throws InterruptedException {
        ShadowToast.reset();
        page.findViewById(R.id.tv_finish).performClick();
        assertTrue("no toast " + toast, Screens.runUntil(() -> toast.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5_000));
    }

    @Test
    public void newNameIsSavedAndKeptAsTheLogin() throws Exception {
        EditUserInfoActivity page = open();
        assertTrue(((android.widget.RadioButton) page.findViewById(R.id.rb_female)).isChecked());
        assertEquals("上海 上海", ((TextView) page.findViewById(R.id.tv_area)).getText().toString());
        ((EditText) page.findViewById(R.id.tv_nickname)).setText("晨星_画师");
        page.findViewById(R.id.rb_male).performClick();
        page.findViewById(R.id.tv_finish).performClick();
        assertTrue(Screens.runUntil(() -> {
            try {
                return me().get("nickName").getAsString().equals("晨星_画师");
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }, 15_000));
        assertEquals(0, me().get("sex").getAsInt());
        assertEquals("946684800000", me().get("birthday").getAsString());
        assertTrue("screen not closed after the countdown", Screens.runUntil(page::isFinishing, 15_000));
        assertEquals("晨星_画师", MyApplication.sourceName);
    }

    /** The name's length and characters and an empty signature stop the save, each with its message; nothing is sent. */
    @Test
    public void badInputIsRefused() throws Exception {
        EditUserInfoActivity page = open();
        EditText name = page.findViewById(R.id.tv_nickname);
        String before = me().get("nickName").getAsString();
        name.setText("晨");
        saveShows(page, "名字太短啦，再想想吧～");
        name.setText("晨星晨星晨星晨星晨星晨星晨星晨");
        saveShows(page, "名字太长啦，简化一下吧～");
        name.setText("晨星!画师");
        saveShows(page, "哼！除了“_”不可用其他特殊符号啊");
        name.setText("晨星画师");
        ((EditText) page.findViewById(R.id.tv_declaration)).setText("");
        saveShows(page, "介绍一下自己呗~");
        Screens.runUntil(() -> false, 500);
        assertEquals(before, me().get("nickName").getAsString());
    }
}
