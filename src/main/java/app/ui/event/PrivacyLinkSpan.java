/*
 * A clickable span in the privacy dialog's text that opens ProtocolActivity, passing the integer 2
 * under the key "id", and draws the link in a fixed color.
 */
package app.ui.event;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelvavik.baogu.activity.ProtocolActivity;
import com.pelvavik.baogu.component.PrivacyProtocolDialog;

public class PrivacyLinkSpan extends ClickableSpan {
    public final PrivacyProtocolDialog dialog;

    public PrivacyLinkSpan(PrivacyProtocolDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(0xFF4F7DEF);
        // Underline and shadow are removed, so the span differs from the text around it only by
        // its color.
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(dialog.context, ProtocolActivity.class);
        intent.putExtra("id", 2);
        dialog.context.startActivity(intent);
    }
}
