/*
 * Makes a stretch of text clickable. A click starts CompanyDataActivity with the host's companyId,
 * and the text is drawn in a resource colour with no underline.
 */
package app.ui.listeners;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.CompanyActivity;
import com.pelvavik.baogu.activity.CompanyDataActivity;

/**
 * The "详情" link after the chairman's description: opens the company's data page.
 */
public class CompanyDetailClickSpan extends ClickableSpan {

    public final CompanyActivity activity;

    public CompanyDetailClickSpan(CompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CompanyDataActivity.class);
        // companyId is read when the click happens, so the activity's current value is the one
        // sent.
        intent.putExtra("companyId", activity.companyId);
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.colorFDC10A));
        // Removes the underline that the default ClickableSpan drawing adds.
        ds.setUnderlineText(false);
    }
}
