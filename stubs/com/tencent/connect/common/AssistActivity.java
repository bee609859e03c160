// Stand-in for the QQ Connect SDK's AssistActivity (the screen that hands requests to the QQ app, named in the
// manifest): no QQ app here, so this screen only closes.
package com.tencent.connect.common;

import android.app.Activity;
import android.os.Bundle;

public class AssistActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
