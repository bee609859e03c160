/*
 * Dialog subclass whose only constructor is protected and passes a null context.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;

public class CreateProductDialog extends Dialog {

    protected CreateProductDialog() {
        super(null);
    }
}
