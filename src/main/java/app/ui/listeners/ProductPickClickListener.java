/*
 * Opens the media picker for product pictures through the app's PickerBuilder. It sets counting,
 * single-media-type display, thumbnail scale, theme and the Glide image engine on the builder's
 * spec, then launches with request code 111.
 */
package app.ui.listeners;

import android.view.View;

import app.picker.PickerBuilder;
import app.picker.host.PickerHost;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.CreateProductActivity;

import app.common.GlideImageLoader;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;

/**
 * @ClassName: ProductPickClickListener
 * @description: 创建商品 添加图片点击事件
 */
public class ProductPickClickListener implements View.OnClickListener {

  public final CreateProductActivity activity;

  public ProductPickClickListener(CreateProductActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    PickerBuilder builder = new PickerHost(activity).choose(MimeType.ofAll());
    SelectionSpec spec = builder.spec;
    spec.countable = true;
    spec.showSingleMediaType = true;
    // Allows only what remains of nine pictures: with 4 already chosen, 5 more may be picked.
    builder.setMaxSelectable(9 - this.activity.pictures.size());
    builder.spec.orientation = -1;
    builder.thumbnailScale(0.8f);
    spec = builder.spec;
    spec.themeId = R.style.Matisse_Zhihu;
    spec.imageEngine = new GlideImageLoader();
    builder.launchPicker(111);
  }
}
