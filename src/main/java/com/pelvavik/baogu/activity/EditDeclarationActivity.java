/*
 * Edits the player's declaration and returns it to the caller. onCreate reads a PlayerInfo from
 * the playerInfo extra, connects DeclarationTextWatcher and DeclarationSaveListener to the edit
 * and the action bar, and loads the current declaration. Save replies arrive in responseHandler.
 */
package com.pelvavik.baogu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.entity.PlayerInfo;

import app.ui.listeners.TokenInvalidActivity;
import app.ui.listeners.DeclarationSaveListener;
import app.ui.listeners.DeclarationTextWatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改宣言
 */
public class EditDeclarationActivity extends TokenInvalidActivity {

    public TextView textNumText;
    public EditText contentEdit;
    public Context context;
    public PlayerInfo playerInfo;

    /**
     * Code 200 returns RESULT_OK with playerInfo's declaration as it stands at that moment. Other
     * codes and unparsable bodies show the same failure toast and keep the screen open.
     */
    public Handler responseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                JSONObject response = new JSONObject((String) msg.obj);
                if (response.getInt("code") == 200) {
                    Intent intent = new Intent();
                    intent.putExtra("declaration", playerInfo.getDeclaration());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(EditDeclarationActivity.this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(EditDeclarationActivity.this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_declaration);
        context = this;

        // The intent must carry playerInfo, because its declaration fills the edit below.
        playerInfo = (PlayerInfo) getIntent().getSerializableExtra("playerInfo");
        contentEdit = (EditText) findViewById(R.id.et_content);
        textNumText = (TextView) findViewById(R.id.tv_text_num);
        MyActionBar actionBar = (MyActionBar) findViewById(R.id.my_actionbar);
        actionBar.setOnFinishClickListener(new DeclarationSaveListener(this));

        // The watcher is attached before setText, so it also receives the initial declaration.
        contentEdit.addTextChangedListener(new DeclarationTextWatcher(this));
        contentEdit.setText(playerInfo.getDeclaration());
    }

}
