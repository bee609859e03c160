/*
 * Removes an image item from the adapter's data and redraws the list. While the item's imagePath
 * is still empty, it shows a toast about the upload still running and removes nothing.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.adapter.EditTextAndImageAdapter;
import com.pelvavik.baogu.entity.EditTextImageBean;

import java.util.List;

public class EditTextImageDeleteListener implements View.OnClickListener {

    public final EditTextAndImageAdapter adapter;
    public final EditTextImageBean bean;

    public EditTextImageDeleteListener(EditTextAndImageAdapter adapter, EditTextImageBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(bean.getImagePath())) {
            ToastUtils.show("图片上传中,请等待完成后再对图片进行操作");
            return;
        }

        List<EditTextImageBean> list = adapter.getData();
        int index = list.indexOf(bean);
        list.remove(index);
        // notifyDataSetChanged rebinds every row rather than animating the single removal.
        adapter.notifyDataSetChanged();
    }
}
