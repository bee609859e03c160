/*
 * Binds Task records to rows with a company head image, name, a code line and one of two status
 * views. A status of 1 marks a task finished and picks which status view is visible; the task type
 * then picks the texts, colors and backgrounds. Types 1 and 2 show the task code, while every
 * other type uses the code line for a progress text.
 */
package com.pelvavik.baogu.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.Task;

import app.support.ListUtils;
import app.util.CommonUtils;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<Task,BaseViewHolder> {

    public TaskAdapter(int layoutResId, @Nullable List<Task> data) {
        super(layoutResId, data);
        // Clicks on the unfinished-status button and on the whole item reach the item-child click
        // listener.
        addChildClickViewIds(R.id.tv_status_not_finish,R.id.task_item);
    }

    @Override
    public void convert(BaseViewHolder holder, Task task) {
        SimpleDraweeView sdvHead = holder.getView(R.id.sdv_head);
        CommonUtils.loadCompanyHeadImage(task.getCompanyHeadUrl(),sdvHead);
        holder.setText(R.id.tv_name,task.getName());
        // Only the view matching the state stays visible: a finished task hides
        // tv_status_not_finish, an unfinished one hides tv_status_finish.
        boolean status = (task.getStatus()==1);
        holder.setGone(R.id.tv_status_not_finish,status)
                .setGone(R.id.tv_status_finish,!status);
        TextView tvStatusNotFinish = holder.getView(R.id.tv_status_not_finish);
        TextView tvStatusFinish = holder.getView(R.id.tv_status_finish);
        TextView tvCode = holder.getView(R.id.tv_code);
        // The code line's color is set on every bind before the branches, because the last branch
        // gives it its own color and recycled rows would otherwise carry that color over.
        tvCode.setTextColor(ListUtils.layoutTextColor(tvCode));
        // Each branch fills in only the status view that the lines above left visible.
        if(task.getType()==1){   //任务1，修改信息
            tvCode.setText(task.getCode());
            if(!status){    //未完成
                tvStatusNotFinish.setText("修改信息");
                tvStatusNotFinish.setTextColor(Color.parseColor("#FFFFFFFF"));
                tvStatusNotFinish.setBackgroundResource(R.drawable.bg_corner4_de60);
            }else{  //已完成
                tvStatusFinish.setText("已修改");
                tvStatusFinish.setTextColor(Color.parseColor("#FFD0D7DE"));
            }
        }else if(task.getType()==2){     //任务2，发布招聘
            tvCode.setText(task.getCode());
            if(!status){    //未完成
                tvStatusNotFinish.setText("发布招聘");
                tvStatusNotFinish.setTextColor(Color.parseColor("#FFFFFFFF"));
                tvStatusNotFinish.setBackgroundResource(R.drawable.bg_corner4_de60);
            }else{  //已完成
                tvStatusFinish.setText("已发布");
                tvStatusFinish.setTextColor(Color.parseColor("#FFD0D7DE"));
            }
        }else{  //其他任务，发布产品

            // For these types the code line shows progress text in place of the task code.
            if(status){ //已完成
                tvCode.setText("已完成");
                tvCode.setTextColor(Color.parseColor("#FFC8D8E5"));
                tvStatusFinish.setText("任务达成");
                tvStatusFinish.setTextColor(Color.parseColor("#FFFD94A5"));
            }else{  //未完成
                tvCode.setText("发布1条产品");
                tvCode.setTextColor(Color.parseColor("#FF02B7ED"));
                tvStatusNotFinish.setText("前往");
                tvStatusNotFinish.setTextColor(Color.parseColor("#FFFED06F"));
                tvStatusNotFinish.setBackgroundResource(R.drawable.bg_task_release);
            }

        }

    }
}
