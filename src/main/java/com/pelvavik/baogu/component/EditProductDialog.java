/*
 * A dialog anchored to the bottom of the screen that offers edit, delete and cancel actions, each
 * wired to a click handler that receives the dialog itself. A tap outside closes it, and it uses
 * the bottom animation style.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import app.ui.event.DeleteProductClick;
import app.ui.event.EditProductClick;
import app.ui.event.EditProductDismissClick;

import com.pelvavik.baogu.R;

/**
 * Describe:编辑或删除产品Dialog
 */
public class EditProductDialog extends Dialog {
    public EditProductDialog(final Context context) {
        super(context, R.style.MyDialogStyle);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(R.layout.dialog_edit_product);

        findViewById(R.id.tv_edit).setOnClickListener(new EditProductClick(this));
        findViewById(R.id.tv_delete).setOnClickListener(new DeleteProductClick(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new EditProductDismissClick(this));


        Window window = EditProductDialog.this.getWindow();
        // Gravity BOTTOM puts the dialog along the screen's lower edge instead of centring it.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogBottomAnimation);
    }


    public EditProductListener listener;

    public interface EditProductListener {

    }
}
