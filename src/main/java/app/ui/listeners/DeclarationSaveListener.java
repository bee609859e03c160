/*
 * Save button handler for the declaration editor. It trims the input and rejects it with a toast
 * when it is empty or when CommonUtils flags an invalid XML character. Otherwise it stores the
 * text on the activity's playerInfo and sends that whole object through
 * PlayerApi.updatePlayerInfo, with the result going to responseHandler.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.pelvavik.baogu.activity.EditDeclarationActivity;

import api.player.PlayerApi;
import app.util.CommonUtils;

public class DeclarationSaveListener implements View.OnClickListener {

    public final EditDeclarationActivity activity;

    public DeclarationSaveListener(EditDeclarationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String content = activity.contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(activity.context, "请输入签名", Toast.LENGTH_SHORT).show();
            return;
        }
        // The toast says emoji are not yet supported, so this check is what stops emoji from
        // reaching the server.
        if (CommonUtils.containsInvalidXmlChar(content)) {
            Toast.makeText(activity.context, "哭唧唧，现在还不支持输入emoji", Toast.LENGTH_SHORT).show();
            return;
        }

        activity.playerInfo.setDeclaration(content);
        PlayerApi playerApi = new PlayerApi();
        playerApi.updatePlayerInfo(activity.playerInfo, activity.responseHandler);
    }
}
