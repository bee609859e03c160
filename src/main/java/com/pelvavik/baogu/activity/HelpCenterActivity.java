/*
 * Lists help questions fetched from the server and opens the details screen for the one tapped.
 * problems supplies the adapter's text, and questionIds holds the matching ids at the same
 * positions; helpListHandler fills both together. A tap reads questionIds at the row position and
 * starts HelpDetailsActivity with type 1.
 */
package com.pelvavik.baogu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.HelpCenterAdapter;

import app.ui.listeners.TokenInvalidActivity;
import api.player.AppInfoHolder;
import api.player.HelpListCallback;
import app.util.CommonUtils;
import okhttp3.FormBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends TokenInvalidActivity {

    public RecyclerView helpList;
    public HelpCenterAdapter adapter;

    /**
     * Question texts shown by the adapter, in the order the reply lists them.
     */
    public List<String> problems;

    /**
     * Id of each question, at the same index as its text in problems.
     */
    public List<Integer> questionIds;

    public Handler helpListHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // This reply arrives in the message's data bundle under result, not in msg.obj.
            Bundle data = msg.getData();
            try {
                JSONObject object = new JSONObject(data.getString("result"));
                int code = object.getInt("code");
                // Only code 200 fills the lists; any other code leaves the screen empty.
                if (code == 200) {
                    JSONArray array = object.getJSONArray("data");
                    // Each record must have problem and id; a missing field throws and stops the
                    // loop, which keeps the records added before it but skips the adapter refresh.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject rec = array.getJSONObject(i);
                        String question = rec.getString("problem");
                        int id = rec.getInt("id");
                        problems.add(question);
                        questionIds.add(id);
                    }
                    adapter.notifyDataSetChanged();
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
        setContentView(R.layout.activity_help_center);
        helpList = (RecyclerView) findViewById(R.id.rv_help_center);
        problems = new ArrayList<>();
        questionIds = new ArrayList<>();
        adapter = new HelpCenterAdapter(R.layout.item_help_center, problems);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HelpCenterActivity.this, HelpDetailsActivity.class);
                //1表示是帮助，0表示是关于我们
                intent.putExtra("type", 1);
                // position indexes questionIds, which stays aligned with the rows because both
                // lists grow together.
                intent.putExtra("questionId", questionIds.get(position));
                startActivity(intent);
            }
        });
        helpList.setLayoutManager(new LinearLayoutManager(this));
        helpList.setAdapter(adapter);
        AppInfoHolder infoHelper = new AppInfoHolder();
        //请求帮助列表，不带参数
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        // Empty name and value lists give a form body with no fields; the reply goes through
        // HelpListCallback to helpListHandler.
        CommonUtils.post("https://api.service.example/service/user/getHelpList", new FormBody(names, values),
                new HelpListCallback(infoHelper, helpListHandler));
    }
}
