// Stand-in for the QQ Connect SDK's UIListenerManager: keeps the listener waiting for each action's result.
package app.qq.connect.common;

import com.tencent.tauth.IUiListener;

import java.util.HashMap;
import java.util.Map;

import app.qq.open.utils.IntentUtils;

public class UiListenerManager {
    private static final UiListenerManager INSTANCE = new UiListenerManager();
    private final Map<String, IUiListener> listeners = new HashMap<>();

    public static UiListenerManager getInstance() { return INSTANCE; }

    public synchronized Object setListener(String action, IUiListener listener) { return listeners.put(action, listener); }

    public void putListener(int requestCode, IUiListener listener) { setListener(IntentUtils.getActionForRequest(requestCode), listener); }

    public synchronized IUiListener getListener(String action) { return listeners.remove(action); }
}
