/*
 * A dialog that reacts to taps by view id; the close button dismisses it and unlisted ids are
 * ignored.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.view.View;

import com.pelvavik.baogu.R;

public class BuyDialog extends Dialog implements View.OnClickListener {

    protected BuyDialog() {
        super(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_buy:
                throw null;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_num_add:
                throw null;
            case R.id.iv_num_reduce:
                throw null;
            case R.id.iv_price_add:
                throw null;
            case R.id.iv_price_reduce:
                throw null;
            default:
                break;
        }
    }

}
