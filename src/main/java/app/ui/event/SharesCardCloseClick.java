package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.SharesCardDialog;

public class SharesCardCloseClick implements View.OnClickListener {
    public final SharesCardDialog sharesCardDialog;

    public SharesCardCloseClick(SharesCardDialog sharesCardDialog1) {
        sharesCardDialog = sharesCardDialog1;
    }

    @Override
    public void onClick(View v) {
        // Closes the card with the same dismiss() call that ShareCardItemClick makes after
        // sharing.
        sharesCardDialog.dismiss();
    }
}
