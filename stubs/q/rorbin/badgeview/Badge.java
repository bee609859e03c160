// Stand-in for the unserved BadgeView library (q.rorbin.badgeview): a number or dot badge bound to a view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View target);

    /** -1 shows a dot, 0 hides the badge, a positive number is shown (99+ above 99). */
    Badge setBadgeNumber(int number);

    int getBadgeNumber();
}
