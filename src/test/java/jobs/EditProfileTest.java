/*
 * Tests of the profile editor, reached through the personal tab, then settings, then the player
 * row. `open()` logs in a player, writes a full profile straight to the backend, and returns the
 * editor once it shows that profile. `me()` reads the backend's current data, `saved()` polls it
 * for one field, and `saveShows()` taps finish and waits for a given toast. The tests cover a
 * saved name and sex, with the review dialog, the closing screen and the stored login name. They
 * also cover the area picker and the two picture sources, and the input checks that refuse a save.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.EditUserInfoActivity;
import com.pelvavik.baogu.component.ExaminingDialog;
import com.pelvavik.baogu.activity.SettingActivity;
import com.pelvavik.baogu.new_activity.MainActivity;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J30: the profile editor as the settings screen opens it: the player's data shown, checked and saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its screenshot draws the screen
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditProfileTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** A player with a full profile (as an earlier edit left it), and the editor open on it. */
    private EditUserInfoActivity open() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, any, "13800138030");
        // Sex "1" shows as the female button, and the birthday is later expected unchanged by the
        // edit.
        Ask.data("/api/member/rest/biz/updateUserInfo", "headImg", "android/player-head-icon/a.png", "birthday", "946684800000",
                "address", "上海 上海", "signature", "爱画画", "sex", "1");
        MainActivity main = Main.open(R.id.rb_personal); // the personal tab's settings row, then its player row
        SettingActivity settings = Screens.open(Main.tap(main.personalFragment.requireView().findViewById(R.id.rl_setting), SettingActivity.class));
        EditUserInfoActivity page = Screens.open(Main.tap(settings.findViewById(R.id.fl_player_info), EditUserInfoActivity.class));
        // The signature being shown means the editor has loaded the profile written above.
        Made.waitShown(page.findViewById(R.id.tv_declaration), "爱画画");
        return page;
    }

    private static JsonObject me() throws InterruptedException {
        // The logged-in player's data as the backend now holds it.
        return Ask.data("/api/member/rest/biz/getUserInfo").getAsJsonObject();
    }

    /** Waits until the backend holds the value in the player's field. */
    private static void saved(String field, String value) throws InterruptedException {
        // Polls for up to 15 s. The lambda cannot throw the checked `InterruptedException`, so it
        // is wrapped as an assertion failure.
        assertTrue("not saved: " + field, Screens.runUntil(() -> {
            try {
                return me().get(field).getAsString().equals(value);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }, 15_000));
    }

    private static void saveShows(EditUserInfoActivity page, String toast) throws InterruptedException {
        // Clears earlier toasts so a message left from a previous attempt cannot satisfy the wait.
        ShadowToast.reset();
        Screens.click(page.findViewById(R.id.tv_finish));
        assertTrue("no toast " + toast, Screens.runUntil(() -> toast.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5_000));
    }

    @Test
    public void newNameIsSavedAndKeptAsTheLogin() throws Exception {
        EditUserInfoActivity page = open();
        assertTrue(((android.widget.RadioButton) page.findViewById(R.id.rb_female)).isChecked());
        assertEquals("上海 上海", ((TextView) page.findViewById(R.id.tv_area)).getText().toString());
        ((EditText) page.findViewById(R.id.tv_nickname)).setText("晨星_画师");
        // Switching to male; after the save the backend holds sex 0.
        Screens.click(page.findViewById(R.id.rb_male));
        Screens.click(page.findViewById(R.id.tv_finish));
        saved("nickName", "晨星_画师");
        // A successful save shows the under-review dialog.
        assertTrue(Screens.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ExaminingDialog, 5_000));
        Screens.show(page); // 审核中 over the saved profile
        assertEquals(0, me().get("sex").getAsInt());
        assertEquals("946684800000", me().get("birthday").getAsString());
        // The dialog counts down and then the editor closes itself.
        assertTrue("screen not closed after the countdown", Screens.runUntil(page::isFinishing, 15_000));
        // The new name also becomes the app's stored login name.
        assertEquals("晨星_画师", MyApplication.sourceName);
    }

    /** The area picker lists the provinces and their cities, and the chosen area is saved; the picture rows open what they say. */
    @Test
    public void areaIsPickedAndPictureRowsOpenTheirSource() throws Exception {
        EditUserInfoActivity page = open();
        // The area data must be loaded before the picker can list provinces.
        assertTrue("area data not loaded", Screens.runUntil(() -> page.dataLoaded, 5_000));
        Screens.click(page.findViewById(R.id.rl_area));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(Made.shown(picker.getWindow().getDecorView()).contains("请选择城市"));
        assertEquals(34, page.provinces.size());
        // Confirming without moving the wheels keeps the first province and city. They are joined
        // without a space, unlike the "上海 上海" written by `open()`.
        tapText(picker.getWindow().getDecorView(), "确定");
        assertEquals("北京市北京市", ((TextView) page.findViewById(R.id.tv_area)).getText().toString());
        Screens.click(page.findViewById(R.id.tv_finish));
        saved("address", "北京市北京市");

        // A second editor on the same player, with the area now saved, for the picture checks.
        EditUserInfoActivity again = open();
        // With the camera already granted, "take photo" starts the capture intent instead of
        // asking for the permission.
        shadowOf(again.getApplication()).grantPermissions(Manifest.permission.CAMERA); // the user allows the camera
        Screens.click(again.findViewById(R.id.sdv_head));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(again).getNextStartedActivityForResult().intent.getAction());
        Screens.click(again.findViewById(R.id.sdv_head));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        assertEquals(Intent.ACTION_PICK, shadowOf(again).getNextStartedActivityForResult().intent.getAction());
    }

    private static void tapText(View v, String text) {
        // Clicks every text view in the tree whose text equals `text`, depth first, so every match
        // is tapped, not just the first.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            Screens.click(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            tapText(((ViewGroup) v).getChildAt(i), text);
        }
    }

    /** The name's length and characters and an empty signature stop the save, each with its message; nothing is sent. */
    @Test
    public void badInputIsRefused() throws Exception {
        EditUserInfoActivity page = open();
        EditText name = page.findViewById(R.id.tv_nickname);
        // Kept to show that no refused save reached the backend.
        String before = me().get("nickName").getAsString();
        // One character: too short.
        name.setText("晨");
        saveShows(page, "名字太短啦，再想想吧～");
        // 15 characters: too long.
        name.setText("晨星晨星晨星晨星晨星晨星晨星晨");
        saveShows(page, "名字太长啦，简化一下吧～");
        // "!" is refused; only "_" is allowed among special characters.
        name.setText("晨星!画师");
        saveShows(page, "哼！除了“_”不可用其他特殊符号啊");
        // A valid name, so the check moves on to the emptied signature.
        name.setText("晨星画师");
        ((EditText) page.findViewById(R.id.tv_declaration)).setText("");
        saveShows(page, "介绍一下自己呗~");
        // Gives any request that was wrongly sent 500 ms to arrive before the name is compared.
        Screens.runUntil(() -> false, 500);
        assertEquals(before, me().get("nickName").getAsString());
    }
}
