/*
 * Moves the puzzle slider as the user drags the seek bar, and judges the result on release. A
 * successful placement posts a captcha request for the activity's phone number, starts the
 * activity's 60 step countdown and closes the dialog. A failure stores a row in the local
 * verification error table and counts that phone's errors. At five errors it disables the seek bar
 * and the refresh button; below five it shows how many tries remain and resets the puzzle. It
 * reaches the activity through the dialog's callback.
 */
package app.verification;

import android.widget.SeekBar;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.verification.VerificationView;
import com.pelvavik.baogu.new_activity.VerificationValidCodeActivity;
import com.pelvavik.baogu.new_activity.VerificationValidCodeActivity.VerificationCallbackImpl;

import app.common.LocalDataStore;
import app.network.ResponseHandler;
import app.presenter.LoginPresenter;
import app.presenter.LoginCaptchaCallback;
import app.util.CommonUtils;

import okhttp3.FormBody;

import java.util.Locale;

public class VerificationSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VerificationDialog dialog;

    public VerificationSeekListener(VerificationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            VerificationView verificationView = dialog.verificationView;
            // The offset is measured from the start progress, and negative offsets are ignored, so
            // the slider never goes left of startX. For example, with a start of 10, progress 60,
            // slideRange 400 and startX 30, the offset is 50 and currentX becomes round(400 * 50 /
            // 100) + 30 = 230.
            float offset = progress - dialog.progress;
            if (offset >= 0.0F) {
                // Moves the slider by the same share of its range as the seek bar moved
                verificationView.currentX = Math.round(verificationView.slideRange * offset / 100.0F) + verificationView.startX;
                verificationView.invalidate();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekBar.getProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.getProgress();
        VerificationView verificationView = dialog.verificationView;
        // The slider counts as placed when it stops within 30 of the target
        boolean verifySuccess = Math.abs(verificationView.currentX - verificationView.targetX) < 30;
        VerificationView.VerifyListener verifyListener = verificationView.verifyListener;
        if (verifyListener != null) {
            // The listener set in onCreateView is a VerificationListenerAdapter; any other
            // listener type would make this cast throw ClassCastException.
            VerificationListenerAdapter adapter = (VerificationListenerAdapter) verifyListener;
            if (verifySuccess) {
                VerificationDialog.VerificationCallback callback = adapter.dialog.callback;
                if (callback != null) {
                    VerificationValidCodeActivity activity = ((VerificationCallbackImpl) callback).getActivity();
                    LoginPresenter presenter = (LoginPresenter) activity.presenter;
                    String phone = activity.phone;
                    int type = activity.verifyType;
                    LoginCaptchaCallback loginCaptchaCallback = new LoginCaptchaCallback(presenter);
                    // The form carries the phone number and the verify type as a string, and
                    // ResponseHandler passes the reply on to a LoginCaptchaCallback built around
                    // the activity's presenter.
                    CommonUtils.post("http://api.example/api/member/rest/login/sendCaptch",
                            new FormBody.Builder().add("phone", phone).add("type", String.valueOf(type)).build(),
                            new ResponseHandler(presenter, loginCaptchaCallback));
                    // The count is reset to 60 before the runnable is posted, and the entered code
                    // is cleared so the new captcha starts blank.
                    activity.countdown = 60;
                    activity.captchaView.clear();
                    activity.handler.post(activity.countdownRunnable);
                }
                // The dialog closes on success even when no callback is set.
                adapter.dialog.dismiss();
            } else {
                VerificationDialog.VerificationCallback callback = adapter.dialog.callback;
                if (callback != null) {
                    VerificationValidCodeActivity activity = ((VerificationCallbackImpl) callback).getActivity();
                    // The error store is created on first failure and then kept on the activity.
                    if (activity.loginErrorCounter == null) {
                        activity.loginErrorCounter = new LocalDataStore(activity.getApplicationContext());
                    }
                    LocalDataStore localDataStore = activity.loginErrorCounter;
                    // The row is stamped with SQLite's datetime(), and the count read next already
                    // includes this failure. For example, three earlier errors give a count of 4
                    // and a message with 5 - 4 = 1 try left.
                    localDataStore.db.execSQL("insert into verification_error_info(phone, create_date) values (?, datetime())",
                            new String[]{activity.phone});
                    int errorCount = activity.loginErrorCounter.getVerificationErrorCount(activity.phone);
                    if (errorCount >= 5) {
                        activity.captchaDialog.setContent(String.format(Locale.getDefault(),
                                activity.getString(R.string.common_verification_error_tips_extra), 5));
                        // Disabling only the seek bar and the refresh button leaves the close
                        // button as the way out of the dialog.
                        activity.captchaDialog.seekBar.setEnabled(false);
                        activity.captchaDialog.refreshButton.setEnabled(false);
                    } else {
                        activity.captchaDialog.setContent(String.format(Locale.getDefault(),
                                activity.getString(R.string.common_verification_error_tips), 5 - errorCount));
                        VerificationDialog verificationDialog = activity.captchaDialog;
                        verificationDialog.verificationView.refresh();
                        // Setting the progress from code reports fromUser as false, so
                        // onProgressChanged does not move the slider for this reset.
                        verificationDialog.seekBar.setProgress(verificationDialog.progress);
                    }
                }
            }
        }
    }
}
