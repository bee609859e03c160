// Stand-in for the QQ Connect SDK's global context holder, which the in-tree QQ client sets and reads under this name.
package app.platform.core.context;

import android.content.Context;

public class AppContext {
    public static Context context;

    public static Context getContext() { return context; }
}
