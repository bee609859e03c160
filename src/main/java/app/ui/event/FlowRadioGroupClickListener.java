/*
 * Click handler that keeps the buttons of a flow-laid-out radio group mutually exclusive.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.FlowRadioGroup;

public class FlowRadioGroupClickListener implements View.OnClickListener {

   public final FlowRadioGroup group;

    public FlowRadioGroupClickListener(FlowRadioGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
//设为true忽略按钮自身的点击事件
        if (group.protectFromCheckedChange) {
            return;
        }
        //控制按钮的互斥
        // 表示在变更选中项
        group.protectFromCheckedChange = true;
        //给前一个选中项设置为false
        if (group.checkedId != -1 && group.checkedId != v.getId()) {
            group.setCheckedStateForView(group.checkedId, false);
        }
        //恢复标志，允许点击事件改变选项
        group.protectFromCheckedChange = false;
        //为当前选中项
        int id = v.getId();
        FlowRadioGroup.setCheckedId(group, id);
    }
}
