/*
 * Validates the PE amount typed into a collect-support dialog before passing it on. Empty, zero,
 * below-50 and non-numeric entries each show a toast and leave the dialog open. An amount above
 * the dialog's remainingPe shows the allowed maximum instead. Only an accepted amount reaches the
 * listener's onSupport, after which the dialog closes.
 */
package app.ui.event;

import android.text.TextUtils;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.component.CollectSupportDialog;

import java.util.Locale;

public class CollectSupportConfirmListener implements View.OnClickListener {
    public final CollectSupportDialog dialog;

    public CollectSupportConfirmListener(CollectSupportDialog collectSupportDialog) {
        this.dialog = collectSupportDialog;
    }

    /**
     * Accepts 50 to remainingPe inclusive. Unlike joining a collect, no amount already supported is
     * added before checking.
     */
    public void onClick(View view) {
        // Assigned only in the over-limit branch. Every other branch returns before the shared
        // show call at the end of the try.
        String format;
        try {
            String trim = this.dialog.peEdit.getText().toString();
            if (TextUtils.isEmpty(trim)) {
                ToastUtils.show((CharSequence) "要输入投资额哦~");
                return;
            }
            int parseInt = Integer.parseInt(trim);
            if (parseInt == 0) {
                ToastUtils.show((CharSequence) "不能为0！！！");
                return;
            } else if (parseInt < 50) {
                ToastUtils.show((CharSequence) "每只谷票最少支持50PE币哦");
                return;
            } else if (parseInt > this.dialog.remainingPe) {
                // With remainingPe at 200, an input of 250 ends here and the toast names 200 as
                // the maximum.
                format = String.format(Locale.getDefault(), "太贪心啦！！您最多只能支持%dPE！", new Object[]{Integer.valueOf(this.dialog.remainingPe)});
            } else if (this.dialog.listener != null) {
                this.dialog.listener.onSupport(parseInt);
                this.dialog.dismiss();
                return;
            } else {
                // With no listener set, an accepted amount is dropped and the dialog stays open.
                return;
            }
            ToastUtils.show((CharSequence) format);
        } catch (NumberFormatException e2) {
            // Non-numeric or out-of-int-range input is logged and a message is shown. The
            // dialog stays open.
            e2.printStackTrace();
            ToastUtils.show((CharSequence) "请输入有效的投资额哦~");
        }
    }
}
