// Stand-in for the Weibo SSO SDK's aid callback (the SDK is not served): hears the visitor id once it is fetched.
package com.weibo.ssosdk;

public interface VisitorLoginListener {
    void aidCallback(WeiboSsoSdk.VisitorResponse visitor);
}
