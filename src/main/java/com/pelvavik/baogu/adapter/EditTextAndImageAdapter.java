/*
 * Backs a rich-text editor as a list of blocks, each either an editable text field (type 0) or an
 * image (any other type). Text rows restore focus, hint, title or body styling and content. They
 * attach editor-action, text-change, focus and key listeners built with this adapter and the item,
 * so edits flow back into the bean. Image rows load a local or remote picture into a custom target
 * and route image, delete and fill-area taps the same way. The EditableAdapter interface lets
 * ImageItemTouchCallback work with this adapter.
 */
package com.pelvavik.baogu.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.EditTextImageBean;

import app.ui.adapter.EditorActionListener;
import app.ui.adapter.EditTextBackspaceListener;
import app.ui.adapter.EditTextContentWatcher;
import app.ui.adapter.EditTextFocusListener;
import app.ui.adapter.EditTextImageAddListener;
import app.ui.adapter.EditTextImageDeleteListener;
import app.ui.adapter.EditTextImageEditListener;
import app.ui.adapter.EditTextImageTarget;
import app.ui.event.ImageItemTouchCallback;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;

import java.util.List;

/**
 * 富文本编辑适配器
 */
public class EditTextAndImageAdapter extends BaseQuickAdapter<EditTextImageBean, BaseViewHolder>
        implements ImageItemTouchCallback.EditableAdapter {
    // region 变量
    public boolean isFocusEnabled = false;

    public ItemListener itemListener;
    /**
     * Told about a text block that requests focus during binding, with its position and field; may
     * be null.
     */
    public FocusListener focusListener;
    public List<EditTextImageBean> editItems;
    // endregion

    public EditTextAndImageAdapter(int layoutResId, List<EditTextImageBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, EditTextImageBean item) {
        // Non-recyclable rows matter because addTextChangedListener adds a watcher rather than
        // replacing one, so a reused field would collect watchers from several beans.
        helper.setIsRecyclable(false);
        if (item.getType() == 0) { // 文本
            helper.setGone(R.id.rl_image, true);
            helper.setGone(R.id.et_content, false);
            final EditText et = helper.getView(R.id.et_content);
            // Stores the bean's uuid as the field's tag, linking the view to its block.
            et.setTag(item.getUuid());
            if (item.isFocus()) {
                et.setFocusable(true);
                et.setFocusableInTouchMode(true);
                et.requestFocus();
                if (focusListener != null)
                    focusListener.onFocusChanged(getData().indexOf(item), et, true);
            }
            // Both cases set a hint. When isShowHint is false, the hint gets a leading space and
            // is drawn in white instead of grey.
            et.setHint(item.isShowHint()?"在这里添加你想要的内容":" 在这里添加你想要的内容");
            et.setHintTextColor(item.isShowHint()? et.getContext().getResources()
                            .getColor(R.color.colorC2C2C2):
                    et.getContext().getResources().getColor(R.color.colorFFFFFF));

            if (item.isTitle()) {
                // getDimension returns pixels, which are converted back to sp because
                // setTextSize(float) takes sp; titles use sp_20 and bold, body text sp_17 and
                // normal.
                et.setTextSize(CommonUtils.pxToSp(helper.itemView.getContext(), helper.itemView.getContext().getResources().getDimension(R.dimen.sp_20)));
                et.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                et.getPaint().setFakeBoldText(true);//加粗
            } else {
                et.setTextSize(CommonUtils.pxToSp(helper.itemView.getContext(), helper.itemView.getContext().getResources().getDimension(R.dimen.sp_17)));
                et.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//不加粗
                et.getPaint().setFakeBoldText(false);
            }
            et.postInvalidate();
            // Listeners are attached before setText below, so the content watcher also sees the
            // restored text.
            et.setOnEditorActionListener(new EditorActionListener(this, helper));
            et.addTextChangedListener(new EditTextContentWatcher(this,et,item)); //监听文本变化
            et.setOnFocusChangeListener(new EditTextFocusListener(this,item,et));
            et.setOnKeyListener(new EditTextBackspaceListener(this, et, item)); //监听按键

            if (item.getContent() != null) {
                et.setText(item.getContent());
                // Puts the cursor after the restored text; a null content leaves the field
                // unchanged.
                et.setSelection(item.getContent().length());
            }
        } else {//图片
            helper.setGone(R.id.rl_image, false);
            helper.setGone(R.id.et_content, true);

            String url;
            // A non-empty imageDir takes priority over imagePath.
            if (!TextUtils.isEmpty(item.getImageDir()))
                url = item.getImageDir();
            else
                url = item.getImagePath();

            RequestBuilder<Drawable> builder = Glide.with(helper.itemView.getContext())
                    .load(url)
                    .fitCenter();
            // Requests ARGB_8888 for both bitmap and GIF decoding, so images keep full colour
            // depth.
            DecodeFormat format = DecodeFormat.PREFER_ARGB_8888;
            builder.set(Downsampler.DECODE_FORMAT,format).
                    set(GifOptions.DECODE_FORMAT,format).into(new EditTextImageTarget(this,helper));

            // 点击图片
            helper.getView(R.id.iv_image).setOnClickListener(new EditTextImageEditListener(this, item));
            // 点击删除
            helper.getView(R.id.iv_image_delete).setOnClickListener(new EditTextImageDeleteListener(this, item));
            // 点击填充区域
            helper.getView(R.id.iv_fill_view).setOnClickListener(new EditTextImageAddListener(this,item,helper));
        }
    }

    /**
     * Inserts an empty body text block at index, flagged for focus and without hint, with
     * System.nanoTime as its uuid, so the next bind of that row requests focus.
     */
    public static void addTextItem(EditTextAndImageAdapter edtAdapter, int index) {
        EditTextImageBean bean1 = new EditTextImageBean();
        bean1.setType(0);
        bean1.setTitle(false);//默认不是标题
        bean1.setFocus(true);
        bean1.setShowHint(false);
        bean1.setUuid(System.nanoTime());
        edtAdapter.addData(index, bean1);
    }

    /**
     * Counts blocks of type 1 by scanning all data, e.g. text, image, text, image gives 2.
     */
    public int countImages() {
        int num = 0;
        for (EditTextImageBean item : getData()) {
            if (item.getType() == 1)
                num++;
        }
        return num;
    }

    public interface ItemListener {
    }

    public interface FocusListener {
        void onFocusChanged(int position, EditText editText, boolean hasFocus);
    }
}
