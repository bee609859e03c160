/*
 * Checks the nickname typed in EditNicknameActivity and, if it passes, stores it in playerInfo and
 * sends updatePlayerInfo with the activity's response handler. The checks run in order: length,
 * invalid XML characters, then allowed characters. The first failure shows a toast and stops.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import api.player.PlayerApi;
import app.util.CommonUtils;
import com.pelvavik.baogu.activity.EditNicknameActivity;

public class NicknameClickListener implements View.OnClickListener {

    public final EditNicknameActivity activity;

    public NicknameClickListener(EditNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = activity.nicknameEdit.getText().toString();
        // Length counts UTF-16 chars, so 2 to 14 pass; for example, a 15-char name is rejected by
        // the next check.
        if (name.length() < 2) {
            Toast.makeText(activity.context, "名字太短啦，再想想吧～", Toast.LENGTH_SHORT).show();
            return;
        }
        if (name.length() > 14) {
            Toast.makeText(activity.context, "名字太长啦，简化一下吧～", Toast.LENGTH_SHORT).show();
            return;
        }
        if (CommonUtils.containsInvalidXmlChar(name)) {
            Toast.makeText(activity.context, "哭唧唧，现在还不支持输入emoji", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!CommonUtils.isValidName(name)) {
            Toast.makeText(activity.context, "哼！除了“_”不可用其他特殊符号啊", Toast.LENGTH_SHORT).show();
            return;
        }

        // playerInfo changes before the request, so it holds the new name even if the update
        // fails.
        activity.playerInfo.setNickName(name);
        new PlayerApi().updatePlayerInfo(activity.playerInfo, activity.responseHandler);
    }
}
