/*
 * Loads a company's profile with CompanyApi and shows it. The reply reaches handler, which parses
 * the data field into profile and, when that is non-null, calls bindProfile to fill the head
 * image, name, code, description, origin and role views. No reply code is checked: any message
 * whose text is valid JSON with a data field is treated as the profile.
 */
package com.pelvavik.baogu.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CompanyProfile;

import com.google.gson.Gson;
import app.ui.listeners.TokenInvalidActivity;
import app.util.CommonUtils;
import api.player.CompanyApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司简介页面
 */
public class CompanyProfileActivity extends TokenInvalidActivity {
    public CompanyProfile profile;

    public SimpleDraweeView headImage;
    public ImageView roleProvenanceIcon;
    public ImageView roleNationalityIcon;
    public TextView nameText;
    public TextView codeText;
    public TextView roleProvenanceText;
    public TextView roleNationalityText;
    public TextView originText;
    public TextView descriptionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_profile);

        // 0 when the intent has no companyId.
        int companyId = getIntent().getIntExtra("companyId", 0);
        headImage = findViewById(R.id.sdv_head_img);
        nameText = findViewById(R.id.tv_name);
        codeText = findViewById(R.id.tv_code);
        roleProvenanceText = findViewById(R.id.tv_roleProvenance);
        roleNationalityText = findViewById(R.id.tv_roleNationality);
        originText = findViewById(R.id.tv_origin);
        descriptionText = findViewById(R.id.tv_description);
        roleProvenanceIcon = findViewById(R.id.iv_roleProvenance);
        roleNationalityIcon = findViewById(R.id.iv_roleNationality);

        CompanyApi companyApi = new CompanyApi();
        companyApi.loadCompanyDetails(companyId, handler);
    }

    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every message is handled the same way whatever its what value, and malformed JSON is
            // only logged, leaving the views empty.
            try {
                JSONObject object = new JSONObject((String) msg.obj);
                String data = object.getString("data");
                profile = new Gson().fromJson(data, CompanyProfile.class);
                if (profile != null) {
                    bindProfile(CompanyProfileActivity.this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
    });

    /**
     * Reads everything from the activity's fields, so profile must be set before this is called.
     */
    public static void bindProfile(CompanyProfileActivity activity) {
        CommonUtils.loadCompanyHeadImage(activity.profile.getHeadAddress(), activity.headImage);
        activity.nameText.setText(activity.profile.getName());
        activity.codeText.setText(activity.profile.getSharesCode());
        activity.descriptionText.setText(CommonUtils.brToNewline(activity.profile.getDescription()));

        if (activity.profile.getInputType() == 1) {// 输入类型为1时产地为编码
            String origin;
            // Codes 10 to 13 map to named countries, and any other code shows the "other" label.
            // When inputType is not 1, the origin is free text and is shown as it is.
            switch (activity.profile.getOrigin()) {
                case "10":
                    origin = "中国";
                    break;
                case "11":
                    origin = "日本";
                    break;
                case "12":
                    origin = "美国";
                    break;
                case "13":
                    origin = "韩国";
                    break;
                default:
                    origin = "其他";
                    break;
            }
            activity.originText.setText(origin);
        } else {
            activity.originText.setText(activity.profile.getOrigin());
        }

        // A missing provenance hides both role rows, nationality included. Otherwise both texts
        // are set and the views keep their layout visibility.
        if (activity.profile.getRoleProvenance() == null) {
            activity.roleProvenanceIcon.setVisibility(View.GONE);
            activity.roleProvenanceText.setVisibility(View.GONE);
            activity.roleNationalityIcon.setVisibility(View.GONE);
            activity.roleNationalityText.setVisibility(View.GONE);
        } else {
            activity.roleProvenanceText.setText(activity.profile.getRoleProvenance());
            activity.roleNationalityText.setText(activity.profile.getRoleNationality());
        }
    }
}
