/*
 * Closes the logout dialog when the view it is set on is clicked, without running any logout step.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.LoginOutDialog;

public class LoginOutDismissListener implements View.OnClickListener {
    public final LoginOutDialog dialog;

    public LoginOutDismissListener(LoginOutDialog loginOutDialog) {
        this.dialog = loginOutDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
