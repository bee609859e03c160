package app.ui.event;

import android.text.TextUtils;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.component.JoinCollectDialog;

public class JoinCollectConfirmListener implements View.OnClickListener {
    public final JoinCollectDialog dialog;

    public JoinCollectConfirmListener(JoinCollectDialog joinCollectDialog) {
        this.dialog = joinCollectDialog;
    }

    /**
     * The total support, this amount plus collectedAmount, must lie between 50 and 1000. For
     * example, 30 already supported allows 20 to 970.
     */
    public void onClick(View view) {
        try {
            String trim = this.dialog.inputEdit.getText().toString();
            int i;
            if (TextUtils.isEmpty(trim)) {
                ToastUtils.show((CharSequence) "要输入投资额哦~");
                return;
            }
            i = Integer.parseInt(trim);
            if (i == 0) {
                ToastUtils.show((CharSequence) "不能为0！！！");
            } else if (i + this.dialog.collectedAmount < 50) {
                ToastUtils.show((CharSequence) "每只谷票最少支持50PE币哦");
            } else if (i + this.dialog.collectedAmount > 1000) {
                ToastUtils.show((CharSequence) "太贪心啦！！累计支持不能超过1000PE！");
            } else if (this.dialog.callback != null) {
                this.dialog.callback.onJoin(i);
                // The dialog closes only after a listener has received the amount.
                this.dialog.dismiss();
            }
        } catch (NumberFormatException e2) {
            // Non-numeric or out-of-int-range input is logged and a message is shown. The
            // dialog stays open.
            e2.printStackTrace();
            ToastUtils.show((CharSequence) "请输入有效的投资额哦~");
        }
    }
}
