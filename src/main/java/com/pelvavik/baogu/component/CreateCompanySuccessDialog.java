/*
 * Progress dialog for company creation that cannot be closed by an outside touch. The constructor
 * keeps the creating and success layouts, the progress bar and the image view. It loads an
 * animated drawable into a Fresco SimpleDraweeView that plays automatically.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

public class CreateCompanySuccessDialog extends Dialog {

    public CreateCompanyListener listener;
    public RelativeLayout creatingLayout;
    public RelativeLayout successLayout;
    public ProgressBar progressBar;
    public SimpleDraweeView image;

    public CreateCompanySuccessDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_create_company_ing);
        setCanceledOnTouchOutside(false);
        creatingLayout = (RelativeLayout) findViewById(R.id.rl_create_ing);
        successLayout = (RelativeLayout) findViewById(R.id.rl_create_success);
        image = (SimpleDraweeView) findViewById(R.id.aiv_create_company_ing);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(R.drawable.create_company_ing))
                .build();
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri);
        // 自动播放动图
        builder.setAutoPlayAnimations(true);

        // The built controller replaces any previous one on the view, so the animation starts once
        // the image is attached.
        image.setController(builder.build());

    }

    public interface CreateCompanyListener {
    }
}
