/*
 * Checks that FirstTimePrefs reads the first-open flag from the same store exposed as its static
 * prefs field.
 */
package app.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstTimePrefsTest {

    @Test
    public void firstOpenFlagIsReadFromTheFirstTimeStore() {
        Context context = RuntimeEnvironment.getApplication();
        FirstTimePrefs prefs = FirstTimePrefs.getInstance(context);
        // Expects the default true before anything is written.
        assertTrue(prefs.getBoolean("first_time_open", true));

        // A value written straight through the static field must be seen by a newly fetched
        // instance.
        FirstTimePrefs.prefs.edit().putBoolean("first_time_open", false).apply();
        assertFalse(FirstTimePrefs.getInstance(context).getBoolean("first_time_open", true));
    }
}
