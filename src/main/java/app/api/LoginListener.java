/*
 * Receives parsed LoginInfo, or null when LoginCallback2's showToast fires.
 */
package app.api;

import com.pelvavik.baogu.entity.LoginInfo;

public interface LoginListener {
    void onLogin(LoginInfo loginInfo);
}
