/*
 * Sends a form login request keyed by an external open id. The login type picks the endpoint, and
 * the install's channel code goes in the body. The server's answer goes straight to the OkHttp
 * callback the caller supplies.
 */
package app.login;

import android.content.Context;

import app.util.CommonUtils;

import com.pelvavik.baogu.utils.MyApplication;

import okhttp3.Callback;
import okhttp3.FormBody;

public class ThirdPartyLogin {
    /**
     * Read once from the application's static context when the object is constructed; later
     * changes to that static field are not seen by this instance.
     */
    public Context context = MyApplication.appContext;

    // openType 1 logs in through WeChat, 2 through QQ; any other value does nothing
    public void loginByOpenId(String openid, int openType, Callback callback) {
        String url = "";
        switch (openType) {
            case 1 :
                url = "https://api.app-server.example/api/member/rest/login/weixinLogin";
                break;
            case 2 :
                url = "https://api.app-server.example/api/member/rest/login/qqLogin";
                break;
            default:
                // Unknown types return before any request is built, so the callback is never
                // invoked for them.
                return;
        }
        // The channel name is converted to a code and sent as originCode; the client id is passed
        // under the key clientId alongside the form body.
        String channelName = CommonUtils.getChannelName(context);
        FormBody body = new FormBody.Builder().add("openId", openid)
                .add("openType", String.valueOf(openType))
                .add("originCode", CommonUtils.channelToCode(channelName))
                .build();
        CommonUtils.postFormRequest(url,
                "clientId", CommonUtils.getClientId(context), body, callback);
    }

}
