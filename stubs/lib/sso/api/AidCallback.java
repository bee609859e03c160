// Stand-in for the Weibo SSO SDK's aid callback (the SDK is not served): hears the visitor id once it is fetched.
package lib.sso.api;

import com.weibo.ssosdk.WeiboSsoSdk;

public interface AidCallback {
    void aidCallback(WeiboSsoSdk.VisitorResponse visitor);
}
