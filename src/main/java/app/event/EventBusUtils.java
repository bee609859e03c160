/*
 * Each call goes to EventBus.getDefault(), so every caller shares one process-wide bus.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Static shortcuts to the default EventBus.
 */
public class EventBusUtils {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void register(Object subscriber) {
        // EventBus throws if the subscriber's class has no @Subscribe methods.
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
