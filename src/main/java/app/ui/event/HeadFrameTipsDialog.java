/*
 * Dialog that explains how to earn one profile frame, chosen by a code passed in the arguments.
 * newInstance stores the code and onCreate reads it back. onCreateView maps the code to a frame
 * image and a tips sentence, onStart sizes and centers the window, and the close button dismisses
 * the dialog.
 */
package app.ui.event;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavik.baogu.R;

public class HeadFrameTipsDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener{
    public String frameCode;

    public static HeadFrameTipsDialog newInstance(String code) {
        Bundle args = new Bundle();
        args.putString("code", code);
        HeadFrameTipsDialog fragment = new HeadFrameTipsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            frameCode = getArguments().getString("code");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_head_frame_tips, container, false);

        view.findViewById(R.id.btn_close).setOnClickListener(this);
        ImageView frameImage = view.findViewById(R.id.iv_head_frame);
        TextView contentText = view.findViewById(R.id.tv_tips_content);

        // The text starts empty, so an unknown or missing code ends with blank tips text.
        String content = "";
        if (!TextUtils.isEmpty(frameCode)) {
            // The string switch matches the code exactly and case-sensitively against four fixed
            // values, and each match sets its own image and sentence.
            switch (frameCode) {
                case "ACGN00006":
                    frameImage.setImageResource(R.mipmap.bg_head_frame_normal);
                    content = "参与扩列拉新活动，累计邀请16个新谷友即可获得";
                    break;
                case "ACGN00007":
                    frameImage.setImageResource(R.mipmap.bg_head_frame_anniversary);
                    content = "于2020年7月17日（一周年纪念日）前注册的用户即可获得";
                    break;
                case "ACGN00008":
                    frameImage.setImageResource(R.mipmap.bg_head_frame_god_of_stock);
                    content = "累计入股10支及以上谷票即可获得";
                    break;
                case "ACGN00009":
                    frameImage.setImageResource(R.mipmap.bg_head_frame_yinyi);
                    content = "在银翼计划相关版块(包括银翼活动版块)下发布产品即可获得";
                    break;
                default:
                    // Any other code, like a null or empty one, sets a transparent image instead
                    // of leaving the layout's default image.
                    frameImage.setImageResource(R.color.transparent);
                    break;
            }
        } else {
            frameImage.setImageResource(R.color.transparent);
        }
        contentText.setText(content);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Both the dialog and its window may be absent, so each is checked before styling.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.windowAnimations = R.style.DialogFadeAnimation;
                attributes.width = getResources().getDimensionPixelSize(R.dimen.dp_280);
                // The width is fixed from a dimension resource, but the height wraps its content,
                // so the window grows with the length of the tips text.
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only a click on the close button dismisses the dialog.
        if (v.getId() == R.id.btn_close) {
            dismiss();
        }
    }
}
