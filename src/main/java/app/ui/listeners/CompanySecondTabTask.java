/*
 * Runnable that calls CompanyActivity.shareImageToWeChat with the share listener's activity, the
 * int argument 1 and the given name; CompanyFirstTabTask differs only by passing 0.
 */
package app.ui.listeners;

import com.pelvavik.baogu.activity.CompanyActivity;
import com.pelvavik.baogu.activity.CompanyShareListener;

public class CompanySecondTabTask implements Runnable {

    public final CompanyShareListener owner;

    public final String name;

    public CompanySecondTabTask(CompanyShareListener owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void run() {
        CompanyActivity.shareImageToWeChat(owner.activity, 1, name);
    }
}
