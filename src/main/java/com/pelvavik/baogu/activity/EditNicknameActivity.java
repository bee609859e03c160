/*
 * Edits the player's nickname. onCreate loads a PlayerInfo from the playerInfo extra into the edit
 * and passes the action bar's finish click to NicknameClickListener. responseHandler handles the
 * save reply.
 */
package com.pelvavik.baogu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.entity.PlayerInfo;

import app.ui.listeners.TokenInvalidActivity;
import app.ui.listeners.NicknameClickListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改昵称
 */
public class EditNicknameActivity extends TokenInvalidActivity {

    public EditText nicknameEdit;
    public PlayerInfo playerInfo;
    public Context context;
    /**
     * Code 200 returns RESULT_OK with playerInfo's nickname in the nickName extra and closes the
     * screen. Other codes or a JSON parse error show a failure toast and leave the screen open.
     */
    public Handler responseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                JSONObject response = new JSONObject((String) msg.obj);
                if (response.getInt("code") == 200) {
                    Intent intent = new Intent();
                    intent.putExtra("nickName", playerInfo.getNickName());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(context, "保存失败，请重试", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, "保存失败，请重试", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nickname);
        context = this;
        playerInfo = (PlayerInfo) getIntent().getSerializableExtra("playerInfo");
        nicknameEdit = (EditText) findViewById(R.id.et_content);
        MyActionBar actionBar = (MyActionBar) findViewById(R.id.my_actionbar);
        actionBar.setOnFinishClickListener(new NicknameClickListener(this));

        // Prefills the edit with the current nickname.
        nicknameEdit.setText(playerInfo.getNickName());
    }

}
