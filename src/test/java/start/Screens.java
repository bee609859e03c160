package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What a test sees of the running app: its screens' texts and pictures, and the screen it starts next. */
public final class Screens {
    private Screens() {
    }

    /**
     * Runs the main looper (its clock kept with real time) while the app's background requests answer,
     * until done or the time-out; says whether done.
     */
    public static boolean runUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return true;
    }

    /** Lets the app run until it starts another screen; null after the time-out. */
    public static Intent next(long millis) throws InterruptedException {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /**
     * Opens the screen an Intent names, with that Intent, as the system would for the app, and lets it run until its own
     * requests answer; fails the test when the screen can't open.
     */
    public static <A extends Activity> A open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        @SuppressWarnings("unchecked")
        A opened = (A) Robolectric.buildActivity(screen, intent).setup().get();
        runUntil(() -> false, 500);
        return opened;
    }

    /** Prints the screen's class and what its views show (texts, hints, labels); saves target/screens/Screen.png. */
    public static void show(Activity screen) throws IOException {
        System.out.println("== " + screen.getClass().getName());
        View decor = screen.getWindow().getDecorView();
        layOut(decor);
        texts(decor);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && !screen.equals(activityOf(dialog.getContext()))) { // another screen's dialog
            dialog = null;
        }
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
            layOut(dialog.getWindow().getDecorView());
            texts(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        File png = new File("target/screens", screen.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (endAnimations(decor)) { // frames paused: a fragment's fade ends in the draw, as the phone's next frames end it
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idle();
            layOut(decor);
            bitmap.eraseColor(0);
        }
        decor.draw(canvas);
        if (dialog != null && dialog.isShowing()) { // the dialog's window over the dimmed screen
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            boolean bottom = (dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / (bottom ? 1f : 2f));
            top.draw(canvas);
        }
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + png + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
    }

    /**
     * Moves the start of every view animation in the window into the past, so the next draw ends it, and ends the lists' row
     * animations, the pagers' scrolls to their page, the pictures' fade-ins and the drawables' state changes; whether there was one.
     */
    private static boolean endAnimations(View v) {
        v.jumpDrawablesToCurrentState(); // a radio's or a switch's tick animates to its new state
        boolean any = v.getAnimation() != null;
        if (any) {
            v.getAnimation().setStartTime(Long.MIN_VALUE / 4); // the window's drawing time stands still while frames are paused
        }
        if (v instanceof androidx.viewpager2.widget.ViewPager2
                && ((androidx.viewpager2.widget.ViewPager2) v).getScrollState() != androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE) {
            androidx.viewpager2.widget.ViewPager2 pages = (androidx.viewpager2.widget.ViewPager2) v; // a page on its way in
            pages.setCurrentItem(pages.getCurrentItem(), false);
            any = true;
        }
        if (v instanceof androidx.recyclerview.widget.RecyclerView) { // a changed row fades from its old look to its new one
            androidx.recyclerview.widget.RecyclerView.ItemAnimator rows = ((androidx.recyclerview.widget.RecyclerView) v).getItemAnimator();
            if (rows != null && rows.isRunning()) {
                rows.endAnimations();
                any = true;
            }
        }
        Object hierarchy = v instanceof com.facebook.drawee.view.DraweeView && ((com.facebook.drawee.view.DraweeView<?>) v).hasHierarchy()
                ? ((com.facebook.drawee.view.DraweeView<?>) v).getHierarchy() : null;
        if (hierarchy instanceof com.facebook.drawee.generic.GenericDraweeHierarchy) {
            try { // a loaded picture fades in over its placeholder
                java.lang.reflect.Field fade = com.facebook.drawee.generic.GenericDraweeHierarchy.class.getDeclaredField("mFadeDrawable");
                fade.setAccessible(true);
                com.facebook.drawee.drawable.FadeDrawable layers = (com.facebook.drawee.drawable.FadeDrawable) fade.get(hierarchy);
                any |= layers.getTransitionState() != com.facebook.drawee.drawable.FadeDrawable.TRANSITION_NONE;
                layers.finishTransitionImmediately();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            any |= endAnimations(((ViewGroup) v).getChildAt(i));
        }
        if (v instanceof ViewGroup) { // views on their way out, drawn until their animation ends
            try {
                java.lang.reflect.Field leaving = ViewGroup.class.getDeclaredField("mDisappearingChildren");
                leaving.setAccessible(true);
                java.util.List<?> views = (java.util.List<?>) leaving.get(v);
                for (int i = 0; views != null && i < views.size(); i++) {
                    any |= endAnimations((View) views.get(i));
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return any;
    }

    /** Lays out a window's root as its next frame would when frames are paused: a screen fills the phone, a dialog wraps its panel. */
    private static void layOut(View root) {
        if (root.getWidth() > 0 && !root.isLayoutRequested()) {
            return;
        }
        android.util.DisplayMetrics size = root.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = root.getLayoutParams();
        boolean wraps = params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean wrapsHeight = params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        root.measure(View.MeasureSpec.makeMeasureSpec(size.widthPixels, wraps ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size.heightPixels, wrapsHeight ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /**
     * Fails unless a player can see the view on the phone: shown, at least 8dp each way, and on the screen once the lists and
     * scroll views around it scroll to it, as a player would scroll.
     */
    public static void assertSeen(View v) {
        String what = v.getClass().getSimpleName() + " " + (v instanceof TextView ? ((TextView) v).getText() : "");
        try {
            what = v.getResources().getResourceEntryName(v.getId());
        } catch (android.content.res.Resources.NotFoundException generated) { // an id the code made: its kind and text name it
        }
        layOut(v.getRootView());
        if (!v.isShown()) {
            throw new AssertionError(what + " is not shown");
        }
        int least = Math.round(8 * v.getResources().getDisplayMetrics().density);
        if (v.getWidth() < least || v.getHeight() < least) {
            throw new AssertionError(what + " is " + v.getWidth() + "x" + v.getHeight() + " px");
        }
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        android.graphics.Rect seen = new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight());
        for (View c = v; c.getParent() instanceof ViewGroup; c = (View) c.getParent()) { // its part inside each parent, up to the window
            ViewGroup parent = (ViewGroup) c.getParent();
            seen.offset(c.getLeft() + Math.round(c.getTranslationX()) - parent.getScrollX(), c.getTop() + Math.round(c.getTranslationY()) - parent.getScrollY());
            if (!seen.intersect(0, 0, parent.getWidth(), parent.getHeight()) || seen.width() < least || seen.height() < least) {
                throw new AssertionError(what + " is off the screen (" + v.getWidth() + "x" + v.getHeight() + " px, within " + parent + ")");
            }
        }
    }

    /** Taps the view as a player does: it must be seen first. */
    public static void click(View v) {
        assertSeen(v);
        v.performClick();
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String kind = v.getClass().getSimpleName();
            if (t.getText().length() > 0) {
                System.out.println("  " + kind + ": " + t.getText());
            }
            if (t.getHint() != null && t.getHint().length() > 0) {
                System.out.println("  " + kind + " hint: " + t.getHint());
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
