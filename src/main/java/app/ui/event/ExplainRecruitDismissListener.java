/*
 * Closes the recruit explanation dialog given at construction when clicked, with no other action.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.ExplainRecruitDialog;

public class ExplainRecruitDismissListener implements View.OnClickListener {

    public final ExplainRecruitDialog dialog;

    public ExplainRecruitDismissListener(ExplainRecruitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
