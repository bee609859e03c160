/*
 * Holds the company screen as the picture-share listener it hands to the share dialog.
 */
package com.pelvavik.baogu.activity;

import com.pelvavik.baogu.component.ShareWithPictureDialog;

public class CompanyShareListener implements ShareWithPictureDialog.PictureShareListener {
    public final CompanyActivity activity;

    public CompanyShareListener(CompanyActivity activity) {
        this.activity = activity;
    }
}
