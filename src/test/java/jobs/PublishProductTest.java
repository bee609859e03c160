/*
 * Walks the post-writing screen from login to a published post. Along the way the tests pick or
 * shoot pictures, edit them in the picture editor, choose a topic and publish. Each test then
 * reads the stored post back from the backend to check its text, images, sizes and labels. The
 * instance fields carry state between helpers, so the helpers must run in order: write sets me,
 * openCamera sets pick and picker, shoot sets edit, and next and stored rely on them. Activities
 * built here do not hand results to each other, so every picker or editor result is passed back by
 * hand with receiveResult. The other tests cover refusing short text, publishing without a topic
 * after a confirm dialog, and reopening an existing post in the editor.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CreateProductRequsetBean;
import com.pelvavik.baogu.entity.EditTextImageBean;
import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.image.activity.MyImageEditActivity;
import com.pelvavik.baogu.image.activity.MyMatisseActivity;
import com.pelvavik.baogu.image.view.IMGView;
import com.pelvavik.baogu.image.view.MySurfacePreview;
import com.pelvavik.baogu.new_activity.CreateProductActivity;
import com.pelvavik.baogu.new_activity.MainActivity;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;
import com.pelvavik.baogu.new_activity.SelectMarketForCreatingProductActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.richtext.PlaceholderDrawable;
import app.ui.event.ThreeButtonDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import start.BackendRule;
import start.Player;
import start.Screens;

/** J19: a player writes a post, adds a picture from the gallery, picks a topic and publishes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PublishProductTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publishedPostIsOpenedAndStored() throws Exception {
        // The text is well over the 15-character minimum that shortPostIsRefused checks, so only
        // the picture and topic steps can stop this post.
        CreateProductActivity screen = write("今天画了一张新的角色设定图大家看看怎么样");
        openCamera(screen); // the gallery picker (the device's gallery is empty here), then its 拍照 tab
        Screens.assertSeen(picker.photoFragment.requireView().findViewById(R.id.iv_take_photo)); // the shutter
        Screens.click(((TabLayout) picker.findViewById(R.id.tab_image_photo)).getTabAt(0).view); // back to 相册: its bar
        // The condition never holds, so this is a plain 300 ms wait that lets the tab switch
        // settle before the screenshot.
        Screens.runUntil(() -> false, 300);
        Screens.show(picker);
        ArrayList<String> paths = new ArrayList<>();
        // A 400 by 300 picture file stands in for the gallery pick; the pixel checked after
        // publishing is expected to have the colour it was made with.
        paths.add(StandIn.picture(screen, 400, 300).getPath());
        // The picker's answer is delivered to the post screen as the result of the very Intent the
        // picker was started with, which is why pick was kept.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        // An item gets an imagePath only after its upload finishes, so this waits up to 10 s for
        // any picture item to have one.
        assertTrue("picture not uploaded", Screens.runUntil(() -> screen.adapter.getData().stream()
                .anyMatch(item -> item.getImagePath() != null), 10_000));

        Intent opened = publish(screen);
        JsonObject post = stored(opened);
        assertTrue(post.get("content").getAsString().startsWith("今天画了一张新的角色设定图"));
        String image = post.getAsJsonArray("images").get(0).getAsString();
        assertNotNull("picture not stored", StandIn.get(image.replaceFirst("^http://[^/]+/", "")));
        ProductDetailActivity detail = Screens.open(opened);
        Made.waitShown(detail.contentView, "今天画了一张新的角色设定图");
        assertTrue("picture not shown", Screens.runUntil(() -> shownPicture(detail.contentView) != null, 10_000));
        // Pixel (10, 10) of the loaded picture must still have the colour of the picked file,
        // showing the detail screen shows that file and not a placeholder.
        assertEquals("the picked picture", Color.rgb(200, 90, 40), shownPicture(detail.contentView).getPixel(10, 10));
        // No topic step chose the label, yet the first label stored must be this one.
        assertEquals("原创", post.getAsJsonArray("labels").get(0).getAsJsonObject().get("name").getAsString());
    }

    /**
     * The login from write, whose token is later used to read the post back from the backend.
     */
    private LoginInfo me;
    /**
     * The for-result starts of the picker and the editor; next uses both to route results back to
     * whoever started each one.
     */
    private ShadowActivity.IntentForResult pick, edit;
    /**
     * The picker opened by openCamera; shoot and next use it after it returns.
     */
    private MyMatisseActivity picker;

    /** Logs in, opens 发布作品 from the product tab's create button and writes the post's text. */
    private CreateProductActivity write(String content) throws Exception {
        me = Player.logIn(backend, Robolectric.buildActivity(Activity.class).setup().get(), "13800138019");
        // The product tab holds the create button tapped next.
        MainActivity main = Main.open(R.id.rb_product);
        CreateProductActivity screen = Screens.open(Main.tap(main.findViewById(R.id.iv_create), CreateProductActivity.class));
        EditText text = screen.rv_rich_editor.findViewById(R.id.et_content);
        // The text field gets focus before it is filled, as a tap would give it.
        text.requestFocus();
        text.setText(content);
        return screen;
    }

    /** The post's picture button opens the picker (pick); its 拍照 tab shows the camera (allowed earlier). */
    private void openCamera(CreateProductActivity screen) throws Exception {
        // Clearing the queue first makes sure the for-result start read below is the picker's, not
        // one left from earlier.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.click(screen.findViewById(screen.ll_bottom.isShown() ? R.id.iv_add_image : R.id.tv_image)); // over the keyboard or below
        pick = shadowOf(screen).getNextStartedActivityForResult();
        picker = Screens.open(pick.intent);
        // Camera permission is granted before the 拍照 tab is chosen, so the tab can open the camera
        // at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Screens.click(((TabLayout) picker.findViewById(R.id.tab_image_photo)).getTabAt(1).view);
        // The camera fragment must exist and be resumed within 2 s, because callers reach into its
        // views next.
        assertTrue("no camera", Screens.runUntil(() -> picker.photoFragment != null && picker.photoFragment.isResumed(), 2_000));
    }

    /** 下一步, then the first topic and 发布: the post is published and opened; its Intent. */
    private static Intent publish(CreateProductActivity screen) throws Exception {
        Screens.click(screen.findViewById(R.id.tv_next));
        Intent topics = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectMarketForCreatingProductActivity.class.getName(), topics.getComponent().getClassName());
        SelectMarketForCreatingProductActivity topic = Screens.open(topics);
        // Topics load from the backend, so the test waits up to 10 s for at least one to appear
        // before tapping the first.
        assertTrue(Screens.runUntil(() -> topic.commonLayout.getChildCount() > 0, 10_000));
        Screens.click(topic.commonLayout.getChildAt(0).findViewById(R.id.tv_content));
        // Clearing just before publishing makes the Intent read next come from publishing itself.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.click(topic.finishText);
        Intent opened = Screens.next(10_000);
        assertNotNull("post not opened", opened);
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        return opened;
    }

    /** The opened post as the backend stored it. */
    private JsonObject stored(Intent opened) throws IOException {
        // The post id comes from the detail screen's productId extra, and me's token makes the
        // read run as the author.
        return StandIn.call(me.getToken(), "/api/product/rest/product/getProductDetails",
                "productId", opened.getStringExtra("productId")).getAsJsonObject();
    }

    /** 拍照 in the picker the screen opens, then the shutter: the picture editor, opened with the shot. */
    private MyImageEditActivity shoot(CreateProductActivity screen) throws Exception {
        openCamera(screen);
        MySurfacePreview preview = picker.photoFragment.requireView().findViewById(R.id.camera_preview); // the phone makes the preview's surface once it shows
        ShadowSurfaceView.FakeSurfaceHolder surface = ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
        // Robolectric never makes the surface on its own, so the callbacks are run by hand:
        // created first, then changed at the preview's own width and height.
        surface.getCallbacks().forEach(callback -> callback.surfaceCreated(surface));
        surface.emitSurfaceChanged(PixelFormat.RGBA_8888, preview.getWidth(), preview.getHeight());
        // Clearing first makes sure the editor start polled for below comes from the shutter tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.click(picker.photoFragment.requireView().findViewById(R.id.iv_take_photo));
        // Polling assigns the editor's for-result start to edit as soon as it exists, waiting up
        // to 10 s.
        assertTrue("no editor", Screens.runUntil(() -> (edit = shadowOf(picker).getNextStartedActivityForResult()) != null, 10_000));
        return Screens.open(edit.intent);
    }

    /** 下一步 in the editor: its picture goes back through the picker into the post. */
    private void next(CreateProductActivity screen, MyImageEditActivity editor) {
        Screens.click(editor.nextStepText);
        // Order matters: the picker gets the editor's result first, and the post screen is then
        // given whatever result the picker set in turn.
        shadowOf(picker).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Downloads the image at that index of the post's images by its storage key and decodes it.
     * BitmapFactory gives null for bytes it cannot decode.
     */
    private static Bitmap stored(JsonObject post, int index) throws IOException {
        byte[] bytes = StandIn.get(post.getAsJsonArray("images").get(index).getAsString().replaceFirst("^http://[^/]+/", ""));
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Two shots through 拍照 and the picture editor reach the post, one as shot (下一步 at once), one cropped to its left
     * half; the first, tapped in the post, gets a sticker and is replaced by the edited picture.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = PhoneCamera.class)
    public void shotsThroughTheEditorReachThePost() throws Exception {
        CreateProductActivity screen = write("今天拍了两张照片大家看看拍得怎么样");
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").mkdirs(); // as on a phone
        Camera.CameraInfo back = new Camera.CameraInfo(); // and the phone's back camera
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // Camera 0 is registered as a back camera turned 90 degrees, so the shutter has a camera
        // to open.
        ShadowCamera.addCameraInfo(0, back);

        MyImageEditActivity editor = shoot(screen);
        // The editor's pager must be laid out with a height above zero within 2 s before 下一步 is
        // tapped.
        assertTrue("shot not shown", Screens.runUntil(() -> editor.viewPager.getHeight() > 0, 2_000));
        next(screen, editor);
        MyImageEditActivity cropper = shoot(screen);
        Screens.click(cropper.cutLayout);
        Screens.click(cropper.freeCutButton);
        IMGView shot = cropper.pagerAdapter.views.get(0);
        // The crop rectangle is copied before the drag because the drag changes it.
        RectF whole = new RectF(shot.config.cropRect);
        long now = SystemClock.uptimeMillis();
        // A down, move and up, 100 ms apart, drag from the crop's top-left corner to the middle of
        // its bottom edge. The checks after publishing expect the stored result to be the shot's
        // left half, about 320 by 480.
        shot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, whole.left, whole.top, 0));
        shot.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, whole.centerX(), whole.bottom, 0));
        shot.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, whole.centerX(), whole.bottom, 0));
        Screens.click(cropper.cutOkView);
        next(screen, cropper);
        // Both shots must have finished uploading, giving exactly two picture items with paths,
        // before the first one is edited.
        assertTrue("shots not uploaded", Screens.runUntil(() -> screen.adapter.getData().stream()
                .filter(item -> item.getImagePath() != null).count() == 2, 10_000));

        EditTextImageBean first = screen.adapter.getData().stream().filter(item -> item.getImagePath() != null).findFirst().get();
        // The path before editing is kept so the wait below can tell when the edited upload has
        // replaced it.
        String asShot = first.getImagePath();
        // The row is found by the item's adapter position; it is only found if that row is laid
        // out.
        View row = screen.rv_rich_editor.getLayoutManager().findViewByPosition(screen.adapter.getData().indexOf(first));
        Screens.click(row.findViewById(R.id.iv_image));
        ShadowActivity.IntentForResult change = shadowOf(screen).getNextStartedActivityForResult();
        MyImageEditActivity stickers = Screens.open(change.intent);
        Screens.click(stickers.chartletLayout);
        Screens.click(stickers.findViewById(R.id.rb_choose_code_bar));
        Screens.click(stickers.addPaperOkView);
        Screens.show(stickers); // the picture between the bar and the tools
        Screens.click(stickers.nextStepText);
        // The sticker editor's result goes straight back to the post screen, because this editor
        // was started by the screen itself, not by the picker.
        shadowOf(screen).receiveResult(change.intent, shadowOf(stickers).getResultCode(), shadowOf(stickers).getResultIntent());
        assertTrue("edited picture not uploaded", Screens.runUntil(() -> !asShot.equals(first.getImagePath()), 10_000));

        JsonObject post = stored(publish(screen));
        assertEquals(2, post.getAsJsonArray("images").size());
        Bitmap withSticker = stored(post, 0);
        Bitmap cropped = stored(post, 1);
        // A width within 2 of 640 shows the stored picture keeps the shot's width after the
        // sticker was added.
        assertEquals(640, withSticker.getWidth(), 2);
        // The corner still matches the shot's colour but the centre (320, 240) does not, so the
        // sticker sits in the middle of the picture.
        assertTrue("no sticker", near(PhoneCamera.SHOT, withSticker.getPixel(10, 10))
                && !near(PhoneCamera.SHOT, withSticker.getPixel(320, 240)));
        // The crop is about half the width at full height, within 4 pixels, and its centre (160,
        // 240) still shows the shot.
        assertEquals("left half", 320, cropped.getWidth(), 4);
        assertEquals(480, cropped.getHeight(), 4);
        assertTrue(near(PhoneCamera.SHOT, cropped.getPixel(160, 240)));
    }

    /**
     * Compares the sum of the three channel differences against 30. For example, (200, 90, 40)
     * against (210, 85, 45) gives 10 + 5 + 5 = 20, which counts as near.
     */
    private static boolean near(int colour, int pixel) { // JPEG keeps colours only roughly
        return Math.abs(Color.red(colour) - Color.red(pixel)) + Math.abs(Color.green(colour) - Color.green(pixel))
                + Math.abs(Color.blue(colour) - Color.blue(pixel)) < 30;
    }

    /** The first picture the post's text shows, once loaded (from the picture storage, as the app's setting says). */
    private static Bitmap shownPicture(TextView text) {
        // Each image span is expected to hold a PlaceholderDrawable whose image becomes a
        // BitmapDrawable once loaded. The first loaded one wins, and null means none has loaded
        // yet.
        for (ImageSpan span : ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class)) {
            Drawable image = ((PlaceholderDrawable) span.getDrawable()).image;
            if (image instanceof BitmapDrawable) {
                return ((BitmapDrawable) image).getBitmap();
            }
        }
        return null;
    }

    /** Under 15 characters and no picture: refused, no topic screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shortPostIsRefused() throws Exception {
        Player.logIn(backend, Robolectric.buildActivity(Activity.class).setup().get(), "13800138019");
        // The screen is built directly, without going through the main screen, since only the
        // length check is under test.
        CreateProductActivity screen = Robolectric.buildActivity(CreateProductActivity.class).setup().get();
        // The condition never holds, so this only lets 500 ms pass for the screen to settle.
        Screens.runUntil(() -> false, 500);
        EditText text = screen.rv_rich_editor.findViewById(R.id.et_content);
        text.requestFocus();
        // The text is 14 characters, one short of the 15 the toast asks for.
        text.setText("只有十四个字的一句话而已啊啊");
        Screens.show(screen);
        Screens.click(screen.findViewById(R.id.tv_next));
        // The toast may come after the click, so this waits up to a second for one to appear.
        Screens.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 1000);
        assertEquals("请添加产品内容最少15个字", ShadowToast.getTextOfLatestToast());
        // Refusal must start nothing, so the topic screen is never opened.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** No topic chosen by a returning player: the screen asks first; "confirm" publishes the post anyway. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void postWithoutTopicIsPublishedAfterAsking() throws Exception {
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, start, "13800138019");
        // The same number logs in twice, so by the second login the player is a returning one;
        // only the second login's details are kept, for stored.
        me = Player.logIn(backend, start, "13800138019");
        CreateProductRequsetBean request = new CreateProductRequsetBean();
        request.setContent("没有选择话题的一篇作品也可以发布出去");
        request.setOriginalType(2);
        // The topic screen is built directly around the request in its "info" extra, skipping the
        // writing screen, so no topic is ever chosen.
        SelectMarketForCreatingProductActivity topic = Robolectric.buildActivity(SelectMarketForCreatingProductActivity.class,
                new Intent().putExtra("info", request)).setup().get();
        Screens.click(topic.finishText);
        Screens.runUntil(() -> false, 300);
        // The question dialog is a fragment looked up by its class's simple name as the tag, after
        // a 300 ms wait for it to be added.
        ThreeButtonDialog ask = (ThreeButtonDialog) topic.getSupportFragmentManager().findFragmentByTag(ThreeButtonDialog.class.getSimpleName());
        Screens.show(topic);
        // The lin_neutral button is the choice that publishes anyway, after which the detail
        // screen must start within 10 s.
        Screens.click(ask.requireView().findViewById(R.id.lin_neutral));
        Intent opened = Screens.next(10_000);
        assertNotNull("post not opened", opened);
        assertEquals("没有选择话题的一篇作品也可以发布出去", stored(opened).get("content").getAsString());
    }

    /** Its author edits a post: the editor shows the text as written, "&" too, and each picture at its own size. */
    @Test
    public void editorShowsThePostAsWritten() throws Exception {
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        LoginInfo author = Player.logIn(backend, start, "13800138020");
        // The post is made straight on the backend: images and sizes are joined with "#", each
        // size is width*height, and the HTML escapes "&" as "&amp;".
        String post = StandIn.call(author.getToken(), "/api/product/rest/product/createProduct", "content", "猫&狗",
                "contentHtml", "<p class=\"content\">猫&amp;狗</p><img src=\"a.jpg\"/><img src=\"b.jpg\"/>",
                "images", "a.jpg#b.jpg", "sizes", "100*50#200*80").getAsJsonObject().get("productId").getAsString();
        ProductDetailActivity screen = Screens.open(new Intent(start, ProductDetailActivity.class).putExtra("productId", post));
        assertTrue(Screens.runUntil(() -> screen.productInfo != null, 10_000));
        CreateProductActivity editor = Screens.open(Main.tap(screen.editButton, CreateProductActivity.class));
        List<EditTextImageBean> items = editor.adapter.getData();
        // Item 0 is the text with "&amp;" turned back into "&". Items 1 and 2 are the two
        // pictures: width 100 comes from "100*50", and height 80 from "200*80".
        assertEquals("猫&狗", items.get(0).getContent());
        assertEquals(100, items.get(1).getWith());
        assertEquals(80, items.get(2).getHigh());
    }
}
