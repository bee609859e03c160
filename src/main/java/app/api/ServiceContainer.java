/*
 * Holds the given Context and a MessageListRequest created fresh for each instance.
 */
package app.api;

import android.content.Context;

import api.player.MessageListRequest;

public class ServiceContainer {

    public Context context;
    public MessageListRequest cacheModel;

    public ServiceContainer(Context context) {
        this.context = context;
        cacheModel = new MessageListRequest();
    }

}
