/*
 * Dialog subclass whose only constructor is protected and passes null to Dialog.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;

public class OrderCancelDialog extends Dialog{

    protected OrderCancelDialog() {
        super(null);
    }
}
