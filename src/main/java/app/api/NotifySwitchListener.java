package app.api;

import com.pelvavik.baogu.entity.NotifySwitchInfo;

/**
 * Receives the notification switches from NotifySwitchCallback.
 */
public interface NotifySwitchListener {
    void onNotifySwitch(NotifySwitchInfo info);

}
