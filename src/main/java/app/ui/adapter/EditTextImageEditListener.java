/*
 * Opens MyImageEditActivity for an image item's picture and expects a result under request code
 * 888. It runs only when the adapter has an itemListener and the bean has a non-empty imageDir.
 * That listener must be a CreateProductAdapterListener, whose activity first hides the keyboard
 * and keeps the bean in curEditTextImage.
 */
package app.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.common.KeyboardAdjuster;
import app.ui.listener.CreateProductAdapterListener;
import com.pelvavik.baogu.adapter.EditTextAndImageAdapter;
import com.pelvavik.baogu.entity.EditTextImageBean;
import com.pelvavik.baogu.image.activity.MyImageEditActivity;

import java.util.ArrayList;

public class EditTextImageEditListener implements View.OnClickListener {

    public final EditTextAndImageAdapter adapter;
    public final EditTextImageBean bean;

    public EditTextImageEditListener(EditTextAndImageAdapter adapter, EditTextImageBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemListener != null && !TextUtils.isEmpty(bean.getImageDir())) {
            EditTextAndImageAdapter.ItemListener listener = adapter.itemListener;
            adapter.getData().indexOf(bean);
            CreateProductAdapterListener productListener = (CreateProductAdapterListener) listener;
            KeyboardAdjuster.toggleKeyboard(productListener.activity, false);
            // Set before launching, so the activity already holds this bean when the result for
            // 888 comes back.
            productListener.activity.curEditTextImage = bean;
            // open the image editor with the picture of this item
            Intent intent = new Intent();
            ArrayList<String> paths = new ArrayList<>();
            paths.add(bean.getImageDir());
            // The picture path is sent as a one-element list under "extra_result_selection_path".
            intent.putStringArrayListExtra("extra_result_selection_path", paths);
            intent.setClass(productListener.activity, MyImageEditActivity.class);
            // 888 is the request code the activity's result handling has to match.
            productListener.activity.startActivityForResult(intent, 888);
        }
    }
}
