/*
 * Loads the image paths passed in the launching intent into a pager of editable image views, lets
 * the user crop, add a paper sticker, mosaic or texture-doodle the current page, and returns the
 * edited results. Tapping an edit entry hides the header and toolbar, opens the crop panel or the
 * shared paper/mosaic panel, and locks paging. The panel's ok or cancel buttons restore the main
 * controls and unlock paging. currentPosition, updated on page selection, picks the adapter view
 * that every edit action works on. "Next step" renders each non-gif page to a JPEG under the
 * public Pictures directory, passes gif paths through unchanged, and returns parallel path and Uri
 * lists.
 */
package com.pelvavik.baogu.image.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.NoScrollViewPager;
import com.pelvavik.baogu.image.view.IMGView;

import app.main.core.picker.adapter.ImagePagerAdapter;
import app.main.core.picker.model.EditMode;
import app.main.core.picker.model.ImageItem;
import app.ui.listeners.BaseActivity;
import app.mvp.presenter.AbstractMvpPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyImageEditActivity extends BaseActivity implements View.OnClickListener
    , ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

  public ImagePagerAdapter pagerAdapter;
  public NoScrollViewPager viewPager;
  public RelativeLayout headLayout, cutAndChartletLayout,cutOperateLayout,addPaperLayout;
  public LinearLayout cutLayout, chartletLayout, mosaicLayout,choseMosaicLayout;

  public ImageView cancelView;
  public TextView positionText, nextStepText;
  public ArrayList<ImageItem> imageItems;
  /**
   * Filled only by the next-step branch. These two lists are kept in step, one entry per page in
   * page order, and both are cleared if a file cannot be opened for writing.
   */
  public ArrayList<String> selectedPaths = new ArrayList<>();
  public ArrayList<Uri> selectedUris = new ArrayList<>();
  public RadioGroup cutStyleGroup,chosePaperGroup;
  public RadioButton freeCutButton,proportionCutButton;
  /**
   * Index of the page that every edit action targets. It starts at 0 because the pager opens on
   * the first page, and only onPageSelected changes it.
   */
  public int currentPosition = 0;
  public ImageView cutCancelView,cutBackView,cutOkView,addPaperCancelView
      ,addPaperBackView,addPaperOkView,mosaic1View,mosaic2View;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_image_edit);
    ArrayList<String> paths = getIntent().getStringArrayListExtra(
        "extra_result_selection_path");
    // Without a path list the method returns before any view is looked up or any listener is
    // attached, so the layout shows but stays inert and the fields stay null.
    if (paths == null) {
      return;
    }
    imageItems = new ArrayList<>();
    for (String path : paths) {
      imageItems.add(new ImageItem(path));
    }
    viewPager = (NoScrollViewPager) findViewById(R.id.vp_edit_image);
    pagerAdapter = new ImagePagerAdapter(this, imageItems);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setScanScroll(true);
    // Keeps up to nine pages on each side of the current one retained instead of destroyed as the
    // user swipes.
    viewPager.setOffscreenPageLimit(9);
    headLayout = (RelativeLayout) findViewById(R.id.rl_head);
    cutLayout = (LinearLayout) findViewById(R.id.ll_cut);
    chartletLayout = (LinearLayout) findViewById(R.id.ll_chartlet);
    mosaicLayout = (LinearLayout) findViewById(R.id.ll_mosaic);
    cancelView = (ImageView) findViewById(R.id.iv_cancel);
    positionText = (TextView) findViewById(R.id.tv_current_position);
    // The counter starts at the first page. Later updates come from the adapter's page title in
    // onPageSelected.
    positionText.setText("1/" + paths.size());
    nextStepText = (TextView) findViewById(R.id.tv_next_step);
    cutAndChartletLayout= (RelativeLayout) findViewById(R.id.rl_cut_and_chartlet);
    cutOperateLayout= (RelativeLayout) findViewById(R.id.rl_cut_operate);
    addPaperLayout= (RelativeLayout) findViewById(R.id.rl_add_paper);
    cutCancelView= (ImageView) findViewById(R.id.cut_cancel);
    cutBackView= (ImageView) findViewById(R.id.cut_back);
    cutOkView= (ImageView) findViewById(R.id.cut_ok);
    mosaic1View= (ImageView) findViewById(R.id.iv_choose_mosaic1);
    mosaic2View= (ImageView) findViewById(R.id.iv_choose_mosaic2);
    freeCutButton= (RadioButton) findViewById(R.id.rb_free_cut);
    proportionCutButton= (RadioButton) findViewById(R.id.rb_proportion_cut);
    addPaperCancelView= (ImageView) findViewById(R.id.add_paper_cancel);
    addPaperBackView= (ImageView) findViewById(R.id.add_paper_back);
    addPaperOkView= (ImageView) findViewById(R.id.add_paper_ok);
    addPaperCancelView.setOnClickListener(this);
    addPaperBackView.setOnClickListener(this);
    addPaperOkView.setOnClickListener(this);
    mosaic1View.setOnClickListener(this);
    mosaic2View.setOnClickListener(this);
    cutStyleGroup= (RadioGroup) findViewById(R.id.rg_cut_style_select);
    choseMosaicLayout= (LinearLayout) findViewById(R.id.ll_chose_mosaic);
    chosePaperGroup= (RadioGroup) findViewById(R.id.chose_paper);
    // A gif first page hides the edit toolbar. INVISIBLE keeps its layout space; onPageSelected
    // repeats this check on every page change.
    if(imageItems.get(0).path.endsWith(".gif")){
      cutAndChartletLayout.setVisibility(View.INVISIBLE);
    }else{
      cutAndChartletLayout.setVisibility(View.VISIBLE);
    }


    cutStyleGroup.setOnCheckedChangeListener(this);
    chosePaperGroup.setOnCheckedChangeListener(this);
    cutLayout.setOnClickListener(this);
    chartletLayout.setOnClickListener(this);
    mosaicLayout.setOnClickListener(this);
    cancelView.setOnClickListener(this);
    nextStepText.setOnClickListener(this);
    viewPager.addOnPageChangeListener(this);
    cutCancelView.setOnClickListener(this);
    cutBackView.setOnClickListener(this);
    cutOkView.setOnClickListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onClick(View view){
    // currentMode is never changed from NONE. cut_ok and add_paper_ok pass it to setMode to take
    // the page out of its edit mode.
    EditMode currentMode= EditMode.NONE;
    String rootPath=null;
    String tempImagePath=null;
    switch (view.getId()) {
      case R.id.iv_cancel:
        setResult(RESULT_CANCELED);
        finish();
        break;
      case R.id.ll_cut:
        // Each edit entry also disables swiping, so currentPosition cannot change while a panel is
        // open.
        showPanelFor(R.id.ll_cut);
        viewPager.setScanScroll(false);
        break;
      case R.id.ll_chartlet:
        showPanelFor(R.id.ll_chartlet);
        choseMosaicLayout.setVisibility(View.GONE);
        chosePaperGroup.setVisibility(View.VISIBLE);
        viewPager.setScanScroll(false);
        break;
      case R.id.ll_mosaic:
        showPanelFor(R.id.ll_mosaic);
        choseMosaicLayout.setVisibility(View.VISIBLE);
        chosePaperGroup.setVisibility(View.GONE);
        viewPager.setScanScroll(false);
        break;
      case R.id.tv_next_step:
        // Pages are walked by adapter view index, and the same index is used into imageItems, so
        // the two lists are expected to line up.
        ArrayList<IMGView> views=pagerAdapter.views;
        for (int j = 0; j < views.size(); j++) {
          // Gif pages are not rendered: the original path is returned, and its Uri is parsed
          // straight from the path string.
          if(imageItems.get(j).path.endsWith(".gif")){
            selectedPaths.add(imageItems.get(j).path);
            Uri uri = Uri.parse( imageItems.get(j).path);
            selectedUris .add(uri);
          }else{
            IMGView imageView = views.get(j) ;
            Bitmap bitmap = null;
            synchronized (imageView) {
              // Draw the edited image into a bitmap sized to its rotated crop rectangle.
              imageView.config.applyMatrix(imageView.config.renderMatrix);
              // The inverse view scale converts screen units to image pixels. Example: view scale
              // 2 and a 400x300 crop rect rotated 90° become 300x400 after the rotate, then
              // 150x200 after the 0.5 scale, which is the bitmap size.
              float scale = 1 / imageView.config.getScale();
              RectF bounds = new RectF(imageView.config.cropRect);
              Matrix matrix = new Matrix();
              matrix.setRotate(imageView.config.rotation, bounds.centerX(), bounds.centerY());
              matrix.mapRect(bounds);
              matrix.setScale(scale, scale, bounds.left, bounds.top);
              matrix.mapRect(bounds);
              bitmap = Bitmap.createBitmap(Math.round(bounds.width()), Math.round(bounds.height()), Bitmap.Config.ARGB_8888);
              Canvas canvas = new Canvas(bitmap);
              // Shifting by the rect's top-left and then scaling about that corner maps the crop
              // area onto the bitmap origin at image resolution before the view draws into it.
              canvas.translate(-bounds.left, -bounds.top);
              canvas.scale(scale, scale, bounds.left, bounds.top);
              imageView.drawContent(canvas);
            }
            String timeStamps = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date(System.currentTimeMillis()));
            // Appends the text after '@' in the bitmap's toString, so pages saved within the same
            // second get different names.
            String imageName = timeStamps+ bitmap.toString().split("@")[1] + ".jpg";
            File pictureFile;
            // Output goes to an editImage folder under the public Pictures directory. The result
            // of mkdirs is not checked.
            rootPath= Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES)+File.separator+"editImage";
            File dir = new File(rootPath);
            if(!dir.exists()){
              dir.mkdirs();
            }
            pictureFile= new File(dir.getPath(), imageName);
            FileOutputStream fos = null;
            // This path is set only once the JPEG is written. A failed compress still adds one entry,
            // so the result lists keep one entry per page.
            tempImagePath = "";
            try {
              fos = new FileOutputStream(pictureFile);
              if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                 tempImagePath=pictureFile.getPath();
              }
            } catch (IOException e) {
              e.printStackTrace();
              selectedPaths.clear();
              selectedUris.clear();
              Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
              return;
            } finally {
              // The stream is closed on both the success and failure paths. A close failure is
              // only logged.
              if (fos != null) {
                try {
                  fos.close();
                } catch (IOException e) {
                  e.printStackTrace();
                }
              }
            }
            // If compress returned false, the empty string from above is added here, and the Uri
            // is parsed from it.
            selectedPaths.add(tempImagePath);
            Uri uri = Uri.parse(tempImagePath);
            selectedUris .add(uri);
          }
        }
        // The returned path list uses the same key as the incoming one. The Uri list is added
        // under its own key, in the same order.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("extra_result_selection", selectedUris);
        intent.putStringArrayListExtra("extra_result_selection_path", selectedPaths);
        setResult(RESULT_OK,intent);
        finish();
        break;
      case R.id.cut_cancel:
        // Cancelling a crop resets the page. callOnClick then runs the add_paper_back branch,
        // which calls resetView on the same page again before the main controls come back.
        cutStyleGroup.clearCheck();
        pagerAdapter.resetView(currentPosition);
        addPaperBackView.callOnClick();
        viewPager.setScanScroll(true);
        cutStyleGroup.clearCheck();
        mosaic1View.setBackground(getResources().getDrawable(R.mipmap.bg_check_add_paper_un_select));
        mosaic2View.setBackground(getResources().getDrawable(R.mipmap.bg_check_add_paper_un_select));
        showMainControls();
        break;
      case R.id.cut_ok:
        // A crop is applied only in CLIP or CLIP_1 mode, which the crop-style radio buttons set.
        // Otherwise ok just closes the panel.
        EditMode mode = pagerAdapter.views.get(currentPosition).getMode();
        if (mode== EditMode.CLIP) {
          pagerAdapter.views.get(currentPosition).applyCrop();
        } if (mode== EditMode.CLIP_1) {
          pagerAdapter.views.get(currentPosition).applyCrop();
        }
        viewPager.setScanScroll(true);
        cutStyleGroup.clearCheck();
        showMainControls();
        pagerAdapter.setMode(currentPosition, currentMode);
        break;
      case R.id.cut_back:
        freeCutButton.setChecked(false);
        proportionCutButton.setChecked(false);
        float rotation = pagerAdapter.views.get(currentPosition).config.rotation;
        // Strips the part of the rotation that is not a whole turn. Example: 450 gives 450 - 90 =
        // 360, and -90 gives -90 - (-90) = 0, since Java's % keeps the dividend's sign.
        pagerAdapter.views.get(currentPosition).config.normalizedRotation = rotation - rotation % 360.0F;
        // Restores the crop rect to its initial rect rotated by that whole-turn angle, then
        // redraws. The view's mode is left as it was.
        pagerAdapter.views.get(currentPosition).config.cropRect.set(pagerAdapter.views.get(currentPosition).config.initialRect);
        pagerAdapter.views.get(currentPosition).config.rotator.rotate(pagerAdapter.views.get(currentPosition).config.cropRect, pagerAdapter.views.get(currentPosition).config.normalizedRotation);
        pagerAdapter.views.get(currentPosition).invalidateView();
        break;
      case R.id.iv_choose_mosaic1:
        // The two backgrounds mark which mosaic choice is selected. This one puts the page in
        // MOSAIC mode.
        mosaic1View.setBackground(getResources().getDrawable(R.mipmap.bg_check_add_pager_select));
        mosaic2View.setBackground(getResources().getDrawable(R.mipmap.bg_check_add_paper_un_select));
        pagerAdapter.setMode(currentPosition, EditMode.MOSAIC);
        break;
      case R.id.iv_choose_mosaic2:
        mosaic1View.setBackground(getResources().getDrawable(R.mipmap.bg_check_add_paper_un_select));
        mosaic2View.setBackground(getResources().getDrawable(R.mipmap.bg_check_add_pager_select));
        // The image shown in this button becomes a repeating pen shader for doodling. Failures
        // inside the try are logged and ignored.
        BitmapDrawable paperDrawable = (BitmapDrawable) mosaic2View.getDrawable();
        try {
          pagerAdapter.views.get(currentPosition).setMode(EditMode.DOODLE);
          pagerAdapter.views.get(currentPosition).setPenBitmapShader(new BitmapShader(paperDrawable.getBitmap(),
              Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case R.id.add_paper_ok:
        // Confirms the paper or mosaic edits, clears the selection markers and returns the page to
        // NONE mode.
        showMainControls();
        cutStyleGroup.clearCheck();
        mosaic1View.setBackground(getResources().getDrawable(R.mipmap.bg_check_add_paper_un_select));
        mosaic2View.setBackground(getResources().getDrawable(R.mipmap.bg_check_add_paper_un_select));
        viewPager.setScanScroll(true);
        pagerAdapter.setMode(currentPosition ,currentMode);
        break;
      case R.id.add_paper_cancel:
        // Cancelling discards paper and mosaic edits through the add_paper_back reset before
        // closing the panel.
        addPaperBackView.callOnClick();
        viewPager.setScanScroll(true);
        cutStyleGroup.clearCheck();
        mosaic1View.setBackground(getResources().getDrawable(R.mipmap.bg_check_add_paper_un_select));
        mosaic2View.setBackground(getResources().getDrawable(R.mipmap.bg_check_add_paper_un_select));
        showMainControls();
        break;
      case R.id.add_paper_back:
        // Resets only the current page. The panel stays open.
        pagerAdapter.resetView(currentPosition);
        break;
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }
  @Override
  public void onPageSelected(int i) {
    // Records the page that edit actions will target and shows the adapter's title for it.
    currentPosition = i;
    positionText.setText(pagerAdapter.getPageTitle(i));
    // Gif pages hide the edit toolbar, so no panel can be opened on them.
    if(imageItems.get(i).path.endsWith(".gif")){
      cutAndChartletLayout.setVisibility(View.INVISIBLE);
    }else{
      cutAndChartletLayout.setVisibility(View.VISIBLE);
    }
  }
  @Override
  public void onPageScrollStateChanged(int i) {
  }
  @Override
  public AbstractMvpPresenter createPresenter() {
    // Returns null, so no presenter is attached.
    return null;
  }

  /**
   * Brings back the header and edit toolbar and hides both panels. The toolbar is set VISIBLE here
   * without the gif check.
   */
  public final void  showMainControls(){
    headLayout.setVisibility(View.VISIBLE);
    cutAndChartletLayout.setVisibility(View.VISIBLE);
    cutOperateLayout.setVisibility(View.GONE);
    addPaperLayout.setVisibility(View.GONE);
  }
  /**
   * ll_cut opens the crop panel, while chartlet and mosaic share the paper panel. The header is
   * hidden with INVISIBLE for any id, so it keeps its space.
   */
  public final void  showPanelFor(int id){
    if (id == R.id.ll_cut) {
      cutAndChartletLayout.setVisibility(View.GONE);
      cutOperateLayout.setVisibility(View.VISIBLE);
      addPaperLayout.setVisibility(View.GONE);
    }
    if(id == R.id.ll_chartlet || id== R.id.ll_mosaic){
      cutAndChartletLayout.setVisibility(View.GONE);
      cutOperateLayout.setVisibility(View.GONE);
      addPaperLayout.setVisibility(View.VISIBLE);
    }
    headLayout.setVisibility(View.INVISIBLE);
  }



  @Override
  public void onCheckedChanged(RadioGroup radioGroup, int i) {
    switch (i) {
      case R.id.rb_free_cut:
        pagerAdapter.setMode(currentPosition, EditMode.CLIP);
        break;
      case R.id.rb_proportion_cut:
        pagerAdapter.setMode(currentPosition, EditMode.CLIP_1);
        break;
      // Each paper choice applies its mipmap resource as the paper on the current page.
      case R.id.rb_choose_code_bar:
        pagerAdapter.setPaper(currentPosition ,R.mipmap.code_bar_paper);
        break;
      case R.id.rb_choose_baogu_cow:
        pagerAdapter.setPaper(currentPosition ,R.mipmap.baogu_cow_paper);
        break;
      case R.id.rb_choose_holy_light1:
        pagerAdapter.setPaper(currentPosition ,R.mipmap.holy_light_paper1);
        break;
      case R.id.rb_choose_holy_light2:
        pagerAdapter.setPaper(currentPosition ,R.mipmap.holy_light_paper2);
        break;
      default:
        break;
    }
  }

}
