package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.new_activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import app.common.FirstTimePrefs;
import start.Screens;

/** The main screen as the logged-in player reaches it, on one of its tabs; and the screen a tap starts. */
final class Main {
    private Main() {
    }

    /** Opens the main screen on the tab (its radio button id), what it starts itself drained. */
    static MainActivity open(int tab) throws InterruptedException {
        ShadowChoreographer.setPaused(true); // a new player's prize dialog turns without end
        FirstTimePrefs.prefs = null; // as the launch screen leaves it for this install
        FirstTimePrefs.init(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(main.findViewById(tab));
        Screens.runUntil(() -> main.currentFragment != null && main.currentFragment.isResumed(), 5_000);
        while (Screens.next(10) != null) { // what the main screen started itself
        }
        return main;
    }

    /** The list row (a RecyclerView's child) under the view that shows the text, once shown. */
    static View row(View v, String text) throws InterruptedException {
        Made.waitShown(v, text);
        return rowNow(v, text);
    }

    /** The list row under the view that shows the text now, or null. */
    static View rowNow(View v, String text) {
        View[] found = new View[1];
        find(v, text, found);
        View row = found[0];
        while (row != null && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static void find(View v, String text, View[] found) {
        if (found[0] == null && v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            found[0] = v;
        }
        for (int i = 0; found[0] == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            find(((ViewGroup) v).getChildAt(i), text, found);
        }
    }

    /** Taps the view once what the app started before is drained; the Intent of the screen it starts, which must be the given one. */
    static Intent tap(View v, Class<?> screen) throws InterruptedException {
        while (Screens.next(10) != null) { // what the app started itself
        }
        Screens.click(v);
        Intent next = Screens.next(5_000);
        assertNotNull("no screen started for " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
