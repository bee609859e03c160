/*
 * Gives a view a click listener whose onClick has no effect, so taps on it do nothing.
 */
package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.adapter.FollowWithInterestAdapter;

public class FollowNoopClickListener implements View.OnClickListener {
    public FollowNoopClickListener(FollowWithInterestAdapter adapter) {
        // do nothing
    }

    @Override
    public void onClick(View v) { }
}
