/*
 * Clickable text span on the bind-phone screen. When tapped, it opens ProtocolActivity with extra
 * id 2, and it draws its text in a fixed colour resource without an underline.
 */
package app.ui.listeners;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.BindPhoneActivity;
import com.pelvavik.baogu.activity.ProtocolActivity;

public class PrivacyPolicySpan extends ClickableSpan {

  public final BindPhoneActivity activity;

  public PrivacyPolicySpan(BindPhoneActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent;
    intent = new Intent(activity.getApplicationContext(), ProtocolActivity.class);
    // Passes 2 as id, where the otherwise identical UserProtocolSpan passes 1.
    intent.putExtra("id", 2);
    activity.startActivity(intent);
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    super.updateDrawState(ds);
    // Colour and underline are set after super, so they replace the link colour and underline that
    // ClickableSpan applies by default.
    ds.setColor(activity.getResources().getColor(R.color.colorFDC10A));
    ds.setUnderlineText(false);
  }

}
