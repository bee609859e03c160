// Stand-in for the QQ Connect SDK's share report, kept under this name: reports are logged only.
package app.qq.open;

import java.util.Arrays;

import app.qq.open.log.SdkLog;

public class ShareReporter {
    private static final ShareReporter INSTANCE = new ShareReporter();

    public static ShareReporter getInstance() { return INSTANCE; }

    public void report(int result, String type, String code, String appId, String shareType, long time, int count, int rate, String detail) {
        SdkLog.d("openSDK_LOG.Report", type + " result=" + result + " appId=" + appId + " shareType=" + shareType + " " + detail);
    }

    public void reportEvent(String... fields) { SdkLog.d("openSDK_LOG.Report", Arrays.toString(fields)); }
}
