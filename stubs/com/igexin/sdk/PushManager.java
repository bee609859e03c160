// Stand-in for the GeTui push SDK's com.igexin.sdk.PushManager: a client id generated for the process and the bound alias.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private final String clientId = UUID.randomUUID().toString().replace("-", "");
    public String alias;

    public static PushManager getInstance() { return INSTANCE; }

    public void initialize(Context context, Class<? extends PushService> serviceClass) {}

    /** Hands the app's receiving service the client id, as the SDK does after start-up. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        context.startService(new Intent(context, serviceClass).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
    }

    public String getClientid(Context context) { return clientId; }

    public boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean onlyThisDevice) {
        if (alias != null && alias.equals(this.alias)) this.alias = null;
        return true;
    }
}
