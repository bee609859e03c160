/*
 * Dialog that lists a company's staff in a RecyclerView. The constructor copies the given staff
 * list. onCreate runs on first show and binds that copy to a StaffDialogAdapter whose host is this
 * dialog. It also stretches the window to full width and content height, offset by the screen
 * height. Tapping the close icon or outside the dialog cancels it.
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
import com.pelvavik.baogu.entity.Staff;

import app.ui.adapter.StaffDialogListener;
import app.ui.adapter.StaffDialogAdapter;
import api.player.PlayerApi;

import java.util.ArrayList;
import java.util.List;

//公司员工
public class CompanyStaffsDialog extends Dialog implements View.OnClickListener, StaffDialogListener {

    /**
     * Always a fresh ArrayList filled by the constructor, so the dialog keeps its own copy of the
     * caller's entries.
     */
    public List<Staff> staffs;
    public StaffsCallback callback; //暂且不用

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_staff);
        helper = new PlayerApi();
        closeButton = (ImageView) findViewById(R.id.iv_close);
        staffList = (RecyclerView) findViewById(R.id.rv_staff_list);
        staffList.setLayoutManager(new LinearLayoutManager(activity));

        adapter = new StaffDialogAdapter(activity,staffs);
        // host is set before the adapter is attached to the list, so rows bound on the first
        // layout pass already see this dialog.
        adapter.host = this;
        staffList.setAdapter(adapter);
        closeButton.setOnClickListener(this);


        // heightPixels is the display height in pixels; it is used only as the y offset of the
        // window.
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


        // Without this call the edited attribute object would not be applied to the window.
        onWindowAttributesChanged(params);
        // 点击其他地方是否消失
        this.setCanceledOnTouchOutside(true);

    }

    public Activity activity;
    public ImageView closeButton;
    public RecyclerView staffList;
    public StaffDialogAdapter adapter;
    public PlayerApi helper;


    /**
     * addAll throws on a null staffs argument; an empty list shows an empty list view.
     */
    public CompanyStaffsDialog(Activity activity, List<Staff> staffs, StaffsCallback callback) {
        super(activity, R.style.animationDialog);
        this.activity = activity;
        if (this.staffs == null) {
            this.staffs = new ArrayList();
        }
        this.staffs.clear();
        this.staffs.addAll(staffs);
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the close icon fall through the switch untouched.
        switch (v.getId()) {
            case R.id.iv_close:
                cancel();
                break;
        }
    }

    public interface StaffsCallback {
        void accept(Staff staffs);
    }
}
