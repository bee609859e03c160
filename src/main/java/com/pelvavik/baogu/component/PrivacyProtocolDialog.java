/*
 * A non-cancellable consent dialog. It colours two ranges of its explanation text blue and makes
 * them clickable, and it hands its disagree and agree buttons to listener objects that are built
 * with the dialog itself.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.pelvavik.baogu.R;

import app.ui.event.PrivacyLinkSpan;
import app.ui.event.PrivacyRefuseClick;
import app.ui.event.PrivacyDismissClick;
import app.ui.event.PrivacyProtocolSpan;

public class PrivacyProtocolDialog extends Dialog {

    public Context context;

    public ProtocolRefuseDialog refuseDialog;

    public OnProtocolAgreeListener protocolListener;

    public TextView explainView;

    public PrivacyProtocolDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_privacy_protocol);
        // With cancelling off, a back press or an outside tap does not close the dialog.
        setCancelable(false);
        this.context = context;
        explainView = findViewById(R.id.tv_explain);
        findViewById(R.id.tv_disagree).setOnClickListener(new PrivacyRefuseClick(this));
        findViewById(R.id.tv_agree).setOnClickListener(new PrivacyDismissClick(this));
        // The span offsets below are fixed character positions in this layout's text. The string
        // must be at least 102 characters long or setSpan throws IndexOutOfBoundsException, and
        // editing the text means moving the ranges.
        String str = explainView.getText().toString();
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF2680EB"));
        PrivacyProtocolSpan clickableSpan1 = new PrivacyProtocolSpan(this);
        // Characters 81 to 90 (ten characters) get both colour and click. The second range starts
        // at 92, which leaves character 91 unstyled between the two.
        spannableString.setSpan(foregroundColorSpan, 81, 91, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan1, 81, 91, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        PrivacyLinkSpan clickableSpan2 = new PrivacyLinkSpan(this);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2680EB")), 92, 102, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 92, 102, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        explainView.setText(spannableString);
        // LinkMovementMethod routes taps on the text to the clickable spans; without it the spans
        // would be coloured but would not respond.
        explainView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface OnProtocolAgreeListener {
        void onAgree();
    }
}
