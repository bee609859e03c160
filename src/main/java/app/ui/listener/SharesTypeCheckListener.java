/*
 * Switches the shares screen between its image and text lists when the type radio group changes,
 * showing one of the two refresh layouts and hiding the other.
 */
package app.ui.listener;

import android.annotation.SuppressLint;
import android.view.View;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.FlowRadioGroup;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class SharesTypeCheckListener implements FlowRadioGroup.OnCheckedChangeListener {

    public final SharesMainActivity activity;



    public SharesTypeCheckListener(SharesMainActivity sharesMainActivity) {
        this.activity = sharesMainActivity;
    }

    /**
     * Lint flags switching on R.id values because they are not compile-time constants in library
     * modules; this suppresses that warning.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCheckedChanged(FlowRadioGroup flowRadioGroup, int i) {
        switch (i){
            case R.id.rb_image:
                activity.imageRefreshLayout.setVisibility(View.VISIBLE);
                activity.textRefreshLayout.setVisibility(View.GONE);
                break;
            case R.id.rb_text:
                activity.imageRefreshLayout.setVisibility(View.GONE);
                activity.textRefreshLayout.setVisibility(View.VISIBLE);
                break;
            // Any other id leaves both layouts as they are.
            default:
                break;
        }
    }
}
