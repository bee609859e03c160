// Stand-in for the QQ Connect SDK's share report, kept under this name: reports are logged only.
package app.qq.open;

import java.util.Arrays;

import com.tencent.open.log.SLog;

public class ShareReporter {
    private static final ShareReporter INSTANCE = new ShareReporter();

    public static ShareReporter getInstance() { return INSTANCE; }

    public void report(int result, String type, String code, String appId, String shareType, long time, int count, int rate, String detail) {
        SLog.d("openSDK_LOG.Report", type + " result=" + result + " appId=" + appId + " shareType=" + shareType + " " + detail);
    }

    public void reportEvent(String... fields) { SLog.d("openSDK_LOG.Report", Arrays.toString(fields)); }
}
