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
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CreateProductRequsetBean;
import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.image.activity.MyMatisseActivity;
import com.pelvavik.baogu.new_activity.CreateProductActivity;
import com.pelvavik.baogu.new_activity.MainActivity;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;
import com.pelvavik.baogu.new_activity.SelectMarketForCreatingProductActivity;

import java.util.ArrayList;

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
import org.robolectric.shadows.ShadowActivity;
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
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        LoginInfo me = Player.logIn(backend, start, "13800138019");
        MainActivity main = Main.open(R.id.rb_product);
        CreateProductActivity screen = Screens.open(Main.tap(main.findViewById(R.id.iv_create), CreateProductActivity.class));
        EditText text = screen.rv_rich_editor.findViewById(R.id.et_content);
        text.requestFocus();
        text.setText("今天画了一张新的角色设定图大家看看怎么样");

        Screens.click(screen.findViewById(screen.ll_bottom.isShown() ? R.id.iv_add_image : R.id.tv_image)); // over the keyboard or below
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        MyMatisseActivity picker = Screens.open(pick.intent); // the gallery picker (the device's gallery is empty here)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA); // allowed earlier
        TabLayout tabs = picker.findViewById(R.id.tab_image_photo);
        Screens.click(tabs.getTabAt(1).view); // 拍照
        assertTrue("no camera", Screens.runUntil(() -> picker.photoFragment != null && picker.photoFragment.isResumed(), 2_000));
        Screens.assertSeen(picker.photoFragment.requireView().findViewById(R.id.iv_take_photo)); // the shutter
        Screens.click(tabs.getTabAt(0).view); // back to 相册: its bar
        Screens.runUntil(() -> false, 300);
        Screens.show(picker);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(StandIn.picture(screen, 400, 300).getPath());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        assertTrue("picture not uploaded", Screens.runUntil(() -> screen.adapter.getData().stream()
                .anyMatch(item -> item.getImagePath() != null), 10_000));

        Screens.click(screen.findViewById(R.id.tv_next));
        Intent topics = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectMarketForCreatingProductActivity.class.getName(), topics.getComponent().getClassName());
        SelectMarketForCreatingProductActivity topic = Screens.open(topics);
        assertTrue(Screens.runUntil(() -> topic.commonLayout.getChildCount() > 0, 10_000));
        Screens.click(topic.commonLayout.getChildAt(0).findViewById(R.id.tv_content));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.click(topic.finishText);
        Intent opened = Screens.next(10_000);
        assertNotNull("post not opened", opened);
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());

        JsonObject post = StandIn.call(me.getToken(), "/api/product/rest/product/getProductDetails",
                "productId", opened.getStringExtra("productId")).getAsJsonObject();
        assertTrue(post.get("content").getAsString().startsWith("今天画了一张新的角色设定图"));
        String image = post.getAsJsonArray("images").get(0).getAsString();
        assertNotNull("picture not stored", StandIn.get(image.replaceFirst("^http://[^/]+/", "")));
        ProductDetailActivity detail = Screens.open(opened);
        Made.waitShown(detail.contentView, "今天画了一张新的角色设定图");
        assertTrue("picture not shown", Screens.runUntil(() -> shownPicture(detail.contentView) != null, 10_000));
        assertEquals("the picked picture", Color.rgb(200, 90, 40), shownPicture(detail.contentView).getPixel(10, 10));
        assertEquals("原创", post.getAsJsonArray("labels").get(0).getAsJsonObject().get("name").getAsString());
    }

    /** The first picture the post's text shows, once loaded (from the picture storage, as the app's setting says). */
    private static Bitmap shownPicture(TextView text) {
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
        CreateProductActivity screen = Robolectric.buildActivity(CreateProductActivity.class).setup().get();
        Screens.runUntil(() -> false, 500);
        EditText text = screen.rv_rich_editor.findViewById(R.id.et_content);
        text.requestFocus();
        text.setText("只有十四个字的一句话而已啊啊");
        Screens.show(screen);
        Screens.click(screen.findViewById(R.id.tv_next));
        Screens.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 1000);
        assertEquals("请添加产品内容最少15个字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** No topic chosen by a returning player: the screen asks first; "confirm" publishes the post anyway. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void postWithoutTopicIsPublishedAfterAsking() throws Exception {
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        Player.logIn(backend, start, "13800138019");
        LoginInfo me = Player.logIn(backend, start, "13800138019");
        CreateProductRequsetBean request = new CreateProductRequsetBean();
        request.setContent("没有选择话题的一篇作品也可以发布出去");
        request.setOriginalType(2);
        SelectMarketForCreatingProductActivity topic = Robolectric.buildActivity(SelectMarketForCreatingProductActivity.class,
                new Intent().putExtra("info", request)).setup().get();
        Screens.click(topic.finishText);
        Screens.runUntil(() -> false, 300);
        ThreeButtonDialog ask = (ThreeButtonDialog) topic.getSupportFragmentManager().findFragmentByTag(ThreeButtonDialog.class.getSimpleName());
        Screens.show(topic);
        Screens.click(ask.requireView().findViewById(R.id.lin_neutral));
        Intent opened = Screens.next(10_000);
        assertNotNull("post not opened", opened);
        assertEquals("没有选择话题的一篇作品也可以发布出去", StandIn.call(me.getToken(), "/api/product/rest/product/getProductDetails",
                "productId", opened.getStringExtra("productId")).getAsJsonObject().get("content").getAsString());
    }
}
