/*
 * Lets the user report a product. onCreate reads productId from the Intent and wires the reason
 * RadioGroup, the two explanation inputs and the submit button to their listeners.
 * updateSubmitButton restyles the button from reasonType and the input text. messageHandler closes
 * the screen with a toast once the server answers with code 200.
 */
package com.pelvavik.baogu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.core.ui.EmbezzleTextWatcher;
import com.app.core.ui.OtherTextWatcher;
import app.ui.listeners.ReportSubmitListener;
import app.ui.listeners.ReportTypeListener;
import app.ui.listeners.TokenInvalidActivity;
import com.pelvavik.baogu.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends TokenInvalidActivity {

    /**
     * productId falls back to 1 when the Intent lacks it; reasonType starts at 0, which
     * updateSubmitButton treats as not ready.
     */
    public int productId, reasonType;
    public RadioGroup reasonGroup;
    public EditText embezzleInput, otherInput;
    public TextView embezzleNumView, otherNumView, reportButton;
    public FrameLayout embezzleLayout, otherLayout;
    public String reasonText;

    /**
     * Any code other than 200, or a body that does not parse, leaves the screen open with no
     * message.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            try {
                JSONObject jsonObject = new JSONObject((String) msg.obj);
                if (jsonObject.getInt("code") == 200) {
                    // finish only schedules the close, so the toast shown next still appears.
                    finish();
                    Toast.makeText(ReportActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
    });

    /**
     * Changes only the button's colours and background; it does not enable or disable clicks. For
     * example, reasonType 5 with an empty embezzle input gives the unavailable style, and after
     * one character is typed the next call gives the available style.
     */
    public static void updateSubmitButton(ReportActivity activity) {
        //1-4可直接提交，5和6需填写对应的说明
        boolean notNull = false;
        switch (activity.reasonType) {
            case 1:
            case 2:
            case 3:
            case 4:
                notNull = true;
                break;
            case 5:
                // Reasons 5 and 6 each check only their own input, so text left in the other field
                // does not count.
                notNull = activity.embezzleInput.getText().length() > 0;
                break;
            case 6:
                notNull = activity.otherInput.getText().length() > 0;
                break;
        }
        if (notNull) {
            activity.reportButton.setTextColor(Color.parseColor("#FF6C5927"));
            activity.reportButton.setBackgroundResource(R.drawable.button_stroke4_available);
        } else {
            activity.reportButton.setTextColor(Color.parseColor("#FF707070"));
            activity.reportButton.setBackgroundResource(R.drawable.button_stroke4_unavailable);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        //获取跳转信息
        Intent intent = getIntent();
        productId = intent.getIntExtra("productId", 1);

        //初始化View
        reasonGroup = findViewById(R.id.rg_report);
        embezzleLayout = findViewById(R.id.fl_embezzle);
        embezzleInput = findViewById(R.id.et_embezzle);
        embezzleNumView = findViewById(R.id.tv_embezzle_num);
        otherLayout = findViewById(R.id.fl_other);
        otherInput = findViewById(R.id.et_other);
        otherNumView = findViewById(R.id.tv_other_num);
        reportButton = findViewById(R.id.tv_report);

        //可点击设置
        reasonGroup.setOnCheckedChangeListener(new ReportTypeListener(this));
        embezzleInput.addTextChangedListener(new EmbezzleTextWatcher(this));
        otherInput.addTextChangedListener(new OtherTextWatcher(this));

        reportButton.setOnClickListener(new ReportSubmitListener(this));
    }
}
