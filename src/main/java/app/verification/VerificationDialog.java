/*
 * Shows a slide-puzzle check as a centered, non-cancelable dialog. onCreate takes the optional
 * message from the "content" argument. onCreateView inflates the layout, wires the close, refresh
 * and help buttons, and ties the seek bar to the puzzle view through VerificationSeekListener.
 * onStart then styles the window. The progress field holds the seek bar's start position, which
 * the listener both measures drags from and resets to. setContent can change the message before or
 * after the view exists.
 */
package app.verification;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.BaseToastStyle;
import com.hjq.toast.style.ToastWhiteStyle;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.verification.VerificationView;

public class VerificationDialog extends DialogFragment implements View.OnClickListener {

    public VerificationView verificationView;
    public ImageView refreshButton;
    public SeekBar seekBar;
    public TextView contentView;
    /**
     * Seek bar value at which the slider starts; VerificationSeekListener measures offsets from it
     * and resets the bar to it after a failed try.
     */
    public int progress;
    /**
     * Set from outside the dialog; VerificationSeekListener casts it to VerificationCallbackImpl.
     */
    public VerificationCallback callback;
    public String content;

    @Override
    public void onClick(View v) {
        // Only the close, refresh and help ids are handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_close: {
                dismiss();
                break;
            }
            case R.id.iv_refresh: {
                verificationView.refresh();
                break;
            }
            case R.id.iv_help: {
                // getActivity is null once the fragment is detached, so the help toast is shown
                // only while it is attached.
                if (getActivity() != null) {
                    BaseToastStyle toastStyle =
                            new WhiteToastStyle(getActivity().getApplicationContext());
                    ToastUtils.initStyle(toastStyle);
                    // The toast is centered, using the style's x offset and no vertical offset.
                    ToastUtils.setGravity(Gravity.CENTER, toastStyle.getXOffset(), 0);
                    ToastUtils.show("如遇登录问题请加QQ:12345678");
                }
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_verification, container, false);
        verificationView = view.findViewById(R.id.vv);
        verificationView.setVerifyListener(new VerificationListenerAdapter(this));

        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.iv_help).setOnClickListener(this);
        refreshButton = view.findViewById(R.id.iv_refresh);
        refreshButton.setOnClickListener(this);

        seekBar = view.findViewById(R.id.seekBar);

        int progressBarWidth = getResources().getDimensionPixelSize(R.dimen.dp_300);
        // Converts the thumb center's x position into a share of the bar width. For example, with
        // dp_300 at 900 px, thumbWidth 120 and startX 30, leftBarWidth is 90 and the starting
        // progress is round(90 * 100 / 900) = 10.
        float leftBarWidth = verificationView.thumbWidth / 2.0F + verificationView.startX;
        int percentage = Math.round(leftBarWidth * 100.0F / progressBarWidth);
        progress = percentage;
        seekBar.setProgress(percentage);
        seekBar.setOnSeekBarChangeListener(new VerificationSeekListener(this));

        contentView = view.findViewById(R.id.tv_content);
        // A null or empty message hides the text view entirely.
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(content);
        }
        return view;
    }

    public void setContent(String content) {
        this.content = content;
        // Before the fragment is added, the message is only stored, and onCreateView applies it
        // later.
        if (isAdded()) {
            // Visibility is set in both directions, because an earlier empty message may have
            // hidden the view.
            contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            contentView.setText(content);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The transparent window background lets only the layout's own background show.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams params = window.getAttributes();
                params.windowAnimations = R.style.DialogBottomAnimation;
                params.width = getResources().getDimensionPixelSize(R.dimen.dp_327);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
            // Back and outside touches cannot close the dialog; it closes only through the close
            // button or after a successful check.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * White toast style with no vertical offset and no elevation, a fixed ARGB text color and an
     * opaque white background.
     */
    public static class WhiteToastStyle extends ToastWhiteStyle {
        @Override
        public int getYOffset() {
            return 0;
        }

        @Override
        public int getTextColor() {
            return 0xff6c5927;
        }

        @Override
        public int getBackgroundColor() {
            return 0xffffffff;
        }

        public WhiteToastStyle(Context context) {
            super(context);
        }

        @Override
        public int getZ() {
            return 0;
        }
    }

    /**
     * Has no methods; VerificationSeekListener reaches the activity by casting an instance to
     * VerificationCallbackImpl.
     */
    public interface VerificationCallback {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Runs before onCreateView, so the message from the arguments is in place when the
            // views are built.
            content = getArguments().getString("content");
        }
    }
}
