/*
 * Clickable link inside the privacy protocol text. It draws in a fixed opaque blue with no
 * underline or shadow, and a tap opens ProtocolActivity with id 1.
 */
package app.ui.event;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelvavik.baogu.activity.ProtocolActivity;
import com.pelvavik.baogu.component.PrivacyProtocolDialog;

public class PrivacyProtocolSpan extends ClickableSpan {
    public final PrivacyProtocolDialog privacyDialog;

    public PrivacyProtocolSpan(PrivacyProtocolDialog privacyDialog) {
        this.privacyDialog = privacyDialog;
    }


    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super applies the default link colour and underline first, so the lines after it
        // override both.
        super.updateDrawState(ds);
        ds.setColor(0xFF4F7DEF);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }

    @Override
    public void onClick(View widget) {
        Intent privacyIntent = new Intent(privacyDialog.context, ProtocolActivity.class);
        privacyIntent.putExtra("id", 1);
        privacyDialog.context.startActivity(privacyIntent);
    }
}
