/*
 * Dialog that lists a company's shareholders in a RecyclerView. The constructor copies the given
 * list into the dialog's own holders list. onCreate, which runs when the dialog is first shown,
 * inflates the layout, gives that list to a ShareholderDialogAdapter with this dialog as its
 * callback, and sizes the window to full width and content height. The close icon cancels the
 * dialog, and so does a touch outside it.
 */
package com.pelvavik.baogu.component;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.Shareholder;

import app.ui.adapter.ShareholderDialogAdapter;
import app.ui.adapter.ShareholderDialogListener;
import api.player.PlayerApi;

import java.util.ArrayList;
import java.util.List;

//公司股东会
public class CompanyShareHoldersDialog extends Dialog implements View.OnClickListener, ShareholderDialogListener {

    /**
     * The field has no initializer, so the constructor always makes a new ArrayList and later
     * changes to the caller's list do not reach this dialog.
     */
    public List<Shareholder> holders;
    public HoldersCallback callback; //暂且不用

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_stocket_holder);
        helper = new PlayerApi();
        closeButton = (ImageView) findViewById(R.id.iv_close);
        holderList = (RecyclerView) findViewById(R.id.rv_stock_holder_list);
        holderList.setLayoutManager(new LinearLayoutManager(activity));

        adapter = new ShareholderDialogAdapter(activity, holders);
        holderList.setAdapter(adapter);
        adapter.callback = this;
        closeButton.setOnClickListener(this);


        // Screen height in pixels becomes the window's y offset below, while x stays 0.
        DisplayMetrics dm = new DisplayMetrics();    //创建了一张白纸
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);    //给白纸设置宽高
        int height = dm.heightPixels;

        // 设置弹窗布局
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = height;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;


        // Pushes the edited params back to the window so the offset and size take effect.
        onWindowAttributesChanged(params);
        // 点击其他地方是否消失
        this.setCanceledOnTouchOutside(true);
    }

    public Activity activity;
    public ImageView closeButton;
    public RecyclerView holderList;
    public ShareholderDialogAdapter adapter;
    public PlayerApi helper;


    /**
     * A null holders argument throws from addAll; an empty list gives a dialog with no rows.
     */
    public CompanyShareHoldersDialog(Activity activity, List<Shareholder> holders, HoldersCallback callback) {
        super(activity, R.style.animationDialog);
        this.activity = activity;
        if (this.holders == null) {
            this.holders = new ArrayList();
        }
        this.holders.clear();
        this.holders.addAll(holders);
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is handled; clicks on views with any other id do nothing.
        switch (v.getId()) {
            case R.id.iv_close:
                cancel();
                break;
        }
    }

    public interface HoldersCallback {
        void ito(Shareholder shareholder);
    }
}
