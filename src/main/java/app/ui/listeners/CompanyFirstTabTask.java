/*
 * Runnable that calls CompanyActivity.shareImageToWeChat with the share listener's activity, the
 * int argument 0 and the given name; CompanySecondTabTask is the same except that it passes 1.
 */
package app.ui.listeners;

import com.pelvavik.baogu.activity.CompanyActivity;
import com.pelvavik.baogu.activity.CompanyShareListener;

public class CompanyFirstTabTask implements Runnable {

    public final CompanyShareListener owner;

    public final String name;

    public CompanyFirstTabTask(CompanyShareListener owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void run() {
        CompanyActivity.shareImageToWeChat(owner.activity, 0, name);
    }
}
