// Stand-in for the QQ Connect SDK's UIListenerManager: keeps the listener waiting for each action's result.
package com.tencent.connect.common;

import com.tencent.tauth.IUiListener;

import java.util.HashMap;
import java.util.Map;

import com.tencent.open.utils.SystemUtils;

public class UIListenerManager {
    private static final UIListenerManager INSTANCE = new UIListenerManager();
    private final Map<String, IUiListener> listeners = new HashMap<>();

    public static UIListenerManager getInstance() { return INSTANCE; }

    public synchronized Object setListener(String action, IUiListener listener) { return listeners.put(action, listener); }

    public void putListener(int requestCode, IUiListener listener) { setListener(SystemUtils.getActionForRequest(requestCode), listener); }

    public synchronized IUiListener getListener(String action) { return listeners.remove(action); }
}
