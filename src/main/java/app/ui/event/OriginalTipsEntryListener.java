/*
 * Click handler for the entry area of a type-1001 tips dialog. It starts StaticWebActivity with
 * type 0 and a page address under "jumpAddress", then dismisses the dialog.
 */
package app.ui.event;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.StaticWebActivity;

public class OriginalTipsEntryListener implements View.OnClickListener {

    public final OriginalActivityTipsDialog tipsDialog;

    public OriginalTipsEntryListener(OriginalActivityTipsDialog tipsDialog) {
        this.tipsDialog = tipsDialog;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(tipsDialog.getContext(), StaticWebActivity.class);
        i.putExtra("type", 0);
        i.putExtra("jumpAddress", "http://h5.service.example/inspireAct");
        tipsDialog.getContext().startActivity(i, null);
        tipsDialog.dismiss();
    }

}
