// Stand-in for the QQ Connect SDK's AuthActivity (the screen QQ's web login returns to, named in the manifest):
// the login stand-in answers its listener itself, so this screen only closes.
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;

public class AuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
