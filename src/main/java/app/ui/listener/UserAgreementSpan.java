/*
 * Clickable span in the login screen's legal text that opens ProtocolActivity with id 1 and draws
 * the link in the app's yellow colour, without an underline.
 */
package app.ui.listener;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.ProtocolActivity;
import com.pelvavik.baogu.new_activity.LoginActivity;

public class UserAgreementSpan extends ClickableSpan {
    public final LoginActivity activity;

    public UserAgreementSpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(activity.getApplicationContext(), ProtocolActivity.class);
        intent.putExtra("id", 1);
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The superclass sets the link colour and underline first, and both are overridden here,
        // so the theme's link style never shows.
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.colorFDC10A));
        ds.setUnderlineText(false);
    }

}
