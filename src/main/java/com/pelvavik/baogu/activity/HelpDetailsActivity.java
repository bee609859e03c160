/*
 * Shows one help answer, or the about page, as a question title plus an HTML answer in a WebView.
 * onCreate reads type from the intent and posts type and id to the server. detailHandler then
 * fills the title and the web view from the reply.
 */
package com.pelvavik.baogu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyActionBar;
import com.tencent.smtt.sdk.WebView;

import app.ui.listeners.TokenInvalidActivity;
import api.player.AppInfoHolder;
import api.player.BundleResultCallback;
import app.util.CommonUtils;
import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpDetailsActivity extends TokenInvalidActivity {

    public TextView questionView;

    public WebView answerView;

    public Handler detailHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The reply is read from the message's data bundle under result.
            Bundle data = msg.getData();
            try {
                JSONObject object = new JSONObject(data.getString("result"));
                int code = object.getInt("code");
                if (code == 200) {
                    JSONArray array = object.getJSONArray("data");
                    // Each record overwrites both the title and the web content, so when several
                    // records arrive the last one stays on screen.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject rec = array.getJSONObject(i);
                        String problem = rec.getString("problem");
                        String answer = rec.getString("answer");
                        questionView.setText(problem);
                        //设置answerView具体文字显示大小
                        answerView.getSettings().setDefaultFontSize(14);

                        final String mimeType = "text/html";

                        final String encoding = "utf-8";

                        // answer is loaded as HTML in utf-8 with no base URL, so the page is built
                        // from the string alone.
                        answerView.loadDataWithBaseURL(null, answer, mimeType, encoding, null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_details);

        questionView = findViewById(R.id.tv_question);

        answerView = (WebView) findViewById(R.id.webview_help_details);

        Intent intent = getIntent();
        // type 1 opens a help question; any other value, including a missing extra, shows the
        // about page and changes the title.
        int type = intent.getIntExtra("type", 0);
        // Stays 0 unless type is 1, so the about request sends id 0.
        int questionId = 0;
        if (type == 1) {
            questionId = intent.getIntExtra("questionId", 0);
        } else {
            MyActionBar myActionBar = (MyActionBar) findViewById(R.id.my_actionbar);
            myActionBar.setTitleText("关于我们");
        }
        AppInfoHolder infoHelper = new AppInfoHolder();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("type", String.valueOf(type));
        builder.add("id", String.valueOf(questionId));
        // Both values are sent as strings; for example, type 1 with question 5 sends type=1 and
        // id=5.
        CommonUtils.post("https://api.service.example/service/user/helpDetails", builder.build(),
                new BundleResultCallback(infoHelper, detailHandler));
    }
}
