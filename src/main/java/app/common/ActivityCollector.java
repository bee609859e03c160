package app.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that are open: each base activity adds itself in onCreate and removes itself in
 * onDestroy, so finishAll can close them all (on logout, token expiry or after login).
 */
public class ActivityCollector {
    public static final List<Activity> activities = new ArrayList<>();

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
