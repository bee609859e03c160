package app.main.core.ui;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.pelvavik.baogu.activity.EditUserInfoActivity;

/**
 * Shows the chosen province and city as the area text, which the save sends as the address.
 */
public class AreaSelectListener implements OnOptionsSelectListener {
    public final EditUserInfoActivity activity;

    public AreaSelectListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        activity.areaView.setText(activity.provinces.get(options1).getName()
                + activity.cities.get(options1).get(options2).getName());
    }
}
