/*
 * Holds the dialog so that VerificationSeekListener can reach it when it finds this adapter set as
 * the puzzle view's verify listener.
 */
package app.verification;

import com.pelvavik.baogu.component.verification.VerificationView;

public class VerificationListenerAdapter implements VerificationView.VerifyListener {
    public final VerificationDialog dialog;

    public VerificationListenerAdapter(VerificationDialog dialog) {
        this.dialog = dialog;
    }
}
