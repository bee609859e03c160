/*
 * Lets the user compose a product post as an ordered list of text and image items in a
 * RecyclerView, either creating a new product or editing an existing one. onCreate reads the
 * intent extras and picks one of three modes: edit (a "info" extra, whose stored HTML is rebuilt
 * into items), label (a fixed label is pinned), or company/plain create. Picked images become
 * PictureProgress entries that uploadPicture adds as rows and sends through an OssUploader.
 * Tapping next checks the content, turns the items into HTML plus plain text, and then posts an
 * update, creates the product directly, or passes the request on to market selection. The
 * presenter reports results back through toggleProgress and toggleLoading.
 */
package com.pelvavik.baogu.new_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.EditTextAndImageAdapter;
import com.pelvavik.baogu.component.DrawableCheckBox;
import com.pelvavik.baogu.component.DrawableTextView;
import com.pelvavik.baogu.entity.CreateProductRequsetBean;
import com.pelvavik.baogu.entity.EditProductRequsetBean;
import com.pelvavik.baogu.entity.EditTextImageBean;
import com.pelvavik.baogu.entity.LabelDetailInfo;
import com.pelvavik.baogu.entity.PictureProgress;
import com.pelvavik.baogu.entity.ProductDetailInfo;
import com.pelvavik.baogu.entity.SelectMarketBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.listeners.BaseActivity;
import app.ui.event.ThreeButtonDialog;
import app.ui.event.OriginalActivityTipsDialog;
import app.ui.event.IosThemeTipsDialog;
import app.ui.event.ImageItemTouchCallback;
import app.picker.PickerBuilder;
import app.picker.host.PickerHost;
import app.common.GlideImageLoader;
import app.common.ImageUtils;
import app.common.LocalDataStore;
import app.common.FirstTimePrefs;
import app.common.KeyboardAdjuster;
import app.ui.listener.LabelClickListener;
import app.ui.listener.ShareCompanyClickListener;
import app.ui.listener.LabelDetailClickListener;
import app.ui.listener.EditTextFocusListener;
import app.ui.listener.CreateProductAdapterListener;
import app.ui.listener.CreateProductTouchListener;
import app.ui.listener.PictureProgressListener;
import app.presenter.EditProductCallback;
import app.presenter.CreateProductCallback;
import app.presenter.BooleanResultCallback;
import app.presenter.CreateProductPresenter;
import app.oss.OssUploader;
import app.view.callback.CreateProductView;
import app.json.JsonUtils;
import app.util.CommonUtils;
import app.network.ResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class CreateProductActivity extends BaseActivity implements View.OnClickListener, CreateProductView, CompoundButton.OnCheckedChangeListener {

    /**
     * Publish button. Its text changes in edit and label modes, and its click runs the validation
     * and serialization in onClick.
     */
    public TextView next;

    public LocalDataStore dbHelper;

    /**
     * Holds the pinned label chip and is made visible only in label mode.
     */
    public FrameLayout fl_label;
    /**
     * Toolbar shown while the soft keyboard is up. The layout listener swaps it with
     * ll_default_bottom.
     */
    public RelativeLayout ll_bottom;
    public ImageView iv_h1;
    public RelativeLayout ll_image;
    /**
     * Index of the item the title toggle acts on, with -1 for none. The title toggle does nothing
     * while it is negative, and opening the image picker resets it to -1.
     */
    public int selectedPosition = -1;
    public DrawableCheckBox cb_original;
    public LinearLayout ll_default_bottom;

    public SimpleDraweeView sdv_head;
    public TextView tv_company_name;
    /**
     * One entry per picked image, in the order picked. uploadPicture reads an entry by index, so
     * each entry is appended before its upload is started.
     */
    public List<PictureProgress> pictureProgressList;
    /**
     * Every uploader created by uploadPicture is appended here and kept for the activity's
     * lifetime.
     */
    public List<OssUploader> ossUploads;
    public RecyclerView rv_rich_editor;
    public EditTextAndImageAdapter adapter;
    /**
     * Non-null only in edit mode. onCheckedChanged and the publish branch both test it to tell
     * editing from creating.
     */
    public ProductDetailInfo createProductInfo;
    /**
     * Non-null in label mode. Its id becomes the single label id sent with a new product.
     */
    public LabelDetailInfo labelDetailInfo;
    public RelativeLayout rl_company;
    /**
     * The "original" tips dialog, kept so the lin_neutral and lin_positive clicks can dismiss it.
     * Those clicks reach onClick because the dialog's buttonListener is this activity.
     */
    public ThreeButtonDialog dialog;
    /**
     * Empty when no company is chosen, in which case publishing omits it. A result for request 666
     * replaces it.
     */
    public String companyId;
    public boolean isOriginalInit;

    public String companyName;

    public String companyLogo;

    /**
     * The image item being replaced. A 888 result compares its image path against
     * pictureProgressList to find the old entry, so it must be set before that result arrives.
     */
    public EditTextImageBean curEditTextImage;

    /**
     * Runs on every layout pass of the bottom bar's view tree and toggles the two bottom bars by
     * estimating whether the keyboard is open.
     */
    public ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            //判断窗口可见区域大小
            Rect r = new Rect();
            // Fills r with the part of the window not covered by system UI or the keyboard.
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            //如果屏幕高度和Window可见区域高度差大于整个屏幕高度的1/3，则表示软键盘显示中，否则软键盘为隐藏状态。
            int heightDifference = CommonUtils.getScreenHeight(getApplicationContext()) - r.bottom;
            // Example: with a 2400 px screen and r.bottom at 1500, the difference of 900 exceeds
            // 800, so the keyboard counts as shown.
            boolean isKeyboardShowing = heightDifference > CommonUtils.getScreenHeight(getApplicationContext()) / 3;
            if (isKeyboardShowing) {
                ll_default_bottom.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
            } else {
                ll_default_bottom.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Reads every extra first, wires the views and the editor list, and only then fills the list
     * according to the mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_product_new);
        // The helper's database is closed and the field cleared in onDestroy.
        dbHelper = new LocalDataStore(getApplicationContext());
        // Only constructed with this activity; no reference to it is kept here.
        new KeyboardAdjuster(this);
        createProductInfo = (ProductDetailInfo) getIntent().getSerializableExtra("info");
        companyId = getIntent().getStringExtra("companyId");
        companyName = getIntent().getStringExtra("companyName");
        companyLogo = getIntent().getStringExtra("logo");
        labelDetailInfo = (LabelDetailInfo) getIntent().getSerializableExtra("labelDetailInfo");
        isOriginalInit = getIntent().getBooleanExtra("isOriginalInit", false);
        next = findViewById(R.id.tv_next);
        next.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        fl_label = findViewById(R.id.fl_label);
        ll_bottom = findViewById(R.id.rl_under_text_image_button);
        iv_h1 = findViewById(R.id.tv_h1);
        iv_h1.setOnClickListener(this);
        findViewById(R.id.iv_add_image).setOnClickListener(this);
        findViewById(R.id.iv_retract).setOnClickListener(this);
        ll_default_bottom = findViewById(R.id.lin_default);
        ll_image = findViewById(R.id.lin_image);
        ll_image.setOnClickListener(this);
        findViewById(R.id.tv_image).setOnClickListener(this);
        rl_company = findViewById(R.id.rl_company);
        rl_company.setOnClickListener(this);
        sdv_head = findViewById(R.id.sdv_head);
        tv_company_name = findViewById(R.id.tv_company_name);
        cb_original = findViewById(R.id.cb_original);
        // The checkbox is set before its listener is attached, so the initial state never triggers
        // the tips dialog in onCheckedChanged.
        cb_original.setChecked(isOriginalInit);
        cb_original.setOnCheckedChangeListener(this);
        pictureProgressList = new ArrayList<>();
        ossUploads = new ArrayList<>();
        rv_rich_editor = findViewById(R.id.rv_rich_editor);
        rv_rich_editor.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty. Each mode branch below adds the first items.
        adapter = new EditTextAndImageAdapter(R.layout.item_pop_edit, new ArrayList<EditTextImageBean>());
        adapter.focusListener = new EditTextFocusListener(this);
        adapter.itemListener = new CreateProductAdapterListener(this);
        rv_rich_editor.setAdapter(adapter);
        // Drag handling uses ImageItemTouchCallback on the adapter. The same helper is passed to
        // the custom touch listener, which can start drags itself.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ImageItemTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(rv_rich_editor);
        rv_rich_editor.addOnItemTouchListener(new CreateProductTouchListener(this, rv_rich_editor, itemTouchHelper));
        ll_bottom.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(rv_rich_editor, InputMethodManager.SHOW_IMPLICIT);

        // Edit mode: the checkbox is locked and the items come from the product's stored HTML.
        if (createProductInfo != null) {
            //如果是编辑产品
            next.setText("发布");
            // The listener is already attached, so this may call onCheckedChanged, but the
            // non-null createProductInfo keeps the tips dialog from showing.
            cb_original.setChecked(createProductInfo.getOriginalType() == 1);
            cb_original.setClickable(false);
            createRichEditor(createProductInfo);
            // Edit mode cannot add images from the bottom bar. The company area is cleared and
            // rebuilt with read-only chips.
            ll_image.setVisibility(View.GONE);
            rl_company.removeAllViews();
            List<ProductDetailInfo.LabelsEntity> labelsEntity = createProductInfo.getLabels();
            // Only the first label is shown, as a chip without a close icon pinned to the bottom
            // of rl_company.
            if (labelsEntity != null && labelsEntity.size() > 0) {
                ProductDetailInfo.LabelsEntity labelsEntity1 = labelsEntity.get(0);
                String id = labelsEntity1.getId();
                labelsEntity1.getName();
                labelsEntity1.getLogo();
                labelsEntity1.getType();
                DrawableTextView labelView = createLabelView(new SelectMarketBean(labelsEntity1), new LabelClickListener(this, id), false);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dp_16), 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_10));
                rl_company.addView(labelView, layoutParams);
            }
            // The company chip is built inline with the same sizes and padding as createLabelView,
            // but with a fixed background and company icon, and is pinned to the top.
            String companyName = createProductInfo.getCompanyName();
            View.OnClickListener companyOnClickListener = new ShareCompanyClickListener(this);
            DrawableTextView companyTextView = new DrawableTextView(getApplicationContext(), null);
            companyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_11));
            int padding = getResources().getDimensionPixelSize(R.dimen.dp_2);
            int right = getResources().getDimensionPixelSize(R.dimen.dp_8);
            companyTextView.setPadding(padding, padding, right, padding);
            companyTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp_4));
            companyTextView.setText(companyName);
            companyTextView.setMaxEms(12);
            companyTextView.setSingleLine(true);
            companyTextView.setBackgroundResource(R.drawable.bg_corner4_ffd8e2eb);
            Drawable companyDrawable = getApplicationContext().getDrawable(R.mipmap.product_company);
            if (companyDrawable != null) {
                companyDrawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_15), getResources().getDimensionPixelSize(R.dimen.dp_15));
                companyTextView.setCompoundDrawables(companyDrawable, null, null, null);
            }
            companyTextView.setOnClickListener(companyOnClickListener);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dp_16), getResources().getDimensionPixelSize(R.dimen.dp_10), 0, 0);
            rl_company.addView(companyTextView, layoutParams);
        } else if (labelDetailInfo != null) {
            next.setText("发布");
            fl_label.setVisibility(View.VISIBLE);
            SelectMarketBean selectMarketBean = new SelectMarketBean(labelDetailInfo.getId(), labelDetailInfo.getName(), labelDetailInfo.getLogo(), labelDetailInfo.getType());
            DrawableTextView labelView = createLabelView(selectMarketBean, new LabelDetailClickListener(this), false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dp_16), 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_10));
            fl_label.addView(labelView, layoutParams);
            // One blank text item gives the user somewhere to type.
            addEditTextItem();
            CreateProductPresenter createProductPresenter = (CreateProductPresenter) presenter;
            // Queries the "original_activity_switch" flag through the presenter. setSwitchState is
            // the view method that shows the activity tips when that switch is on.
            createProductPresenter.accountRepo.queryDictFlag("original_activity_switch", createProductPresenter, new BooleanResultCallback(createProductPresenter));
        } else {
            // No company preset: a default image is shown, and the switch link opens company
            // selection.
            if (TextUtils.isEmpty(companyId)) {
                CommonUtils.loadResourceImageSimple(R.mipmap.push, sdv_head);
                findViewById(R.id.tv_company_switch).setOnClickListener(this);
                addEditTextItem();
                CreateProductPresenter createProductPresenter = (CreateProductPresenter) presenter;
                createProductPresenter.accountRepo.queryDictFlag("original_activity_switch", createProductPresenter, new BooleanResultCallback(createProductPresenter));
            } else {
                // Company preset from the extras: its logo and name are shown, and switching is
                // hidden.
                CommonUtils.loadImageWithOptionalPrefix(companyLogo, sdv_head, true);
                tv_company_name.setText(companyName);
                findViewById(R.id.tv_company_switch).setVisibility(View.GONE);
                addEditTextItem();
                CreateProductPresenter createProductPresenter = (CreateProductPresenter) presenter;
                createProductPresenter.accountRepo.queryDictFlag("original_activity_switch", createProductPresenter, new BooleanResultCallback(createProductPresenter));
            }
        }

    }

    /**
     * Appends one blank text item (type 0) that shows its hint and is unfocused. nanoTime gives
     * each item its own uuid.
     */
    public final void addEditTextItem() {
        EditTextImageBean bean = new EditTextImageBean();
        bean.setType(0);
        bean.setShowHint(true);
        bean.setFocus(false);
        bean.setUuid(System.nanoTime());
        adapter.addData(new ArrayList<EditTextImageBean>() {
            {
                add(bean);
            }
        });
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new CreateProductPresenter(this);
    }

    /**
     * Reverses the HTML built in onClick. Each direct child of body becomes one item: a p becomes
     * text, an img becomes an image, and contentheight becomes a height holder. Any other node,
     * including a bare text node, still adds an item with default fields.
     */
    private void createRichEditor(ProductDetailInfo info) {
        String text = info.getContentHtml();
        List<EditTextImageBean> list = new ArrayList<>();
        Document doc = Jsoup.parse(text);
        Elements bodies = doc.select("body");
        new EditTextImageBean();
        int imageIndex = 0;
        for (Element body : bodies) {
            for (Node link : body.childNodes()) {
                EditTextImageBean bean = new EditTextImageBean();
                // Matches any single tag. It is applied to the whole node markup so that only the
                // text remains.
                Pattern p = Pattern.compile("<[^>]*>");
                Matcher m = p.matcher(link.toString());
                // Titles are detected only by class "title". A p with any other class keeps the
                // bean's default title flag.
                if (link.nodeName().equals("p")) {
                    bean.setType(0);
                    if (link.attr("class").equals("title")) {
                        bean.setTitle(true);
                    } else if (link.attr("class").equals("content")) {
                        bean.setTitle(false);
                    }
                    link.toString().replaceAll("<[^>]*>", Matcher.quoteReplacement(link.toString()));
                    // All tags are removed from the node's markup and its entities decoded. For
                    // example, <p class="title"><b>Hi &amp; bye</b></p> yields "Hi & bye".
                    bean.setContent(Parser.unescapeEntities(m.replaceAll(""), false));
                } else if (link.nodeName().equals("img")) {
                    // Sizes are stored in the same order as the images, so the nth image takes the
                    // nth "w*h" entry. The modulo wraps when there are fewer sizes than images;
                    // with 2 sizes and 3 images, the third image reuses the first size.
                    ArrayList<String> sizes = info.getSizes();
                    if (sizes != null && !sizes.isEmpty()) {
                        int index = imageIndex++ % sizes.size();
                        // "720*1280" splits into "720" and "1280". An entry without a "*" yields
                        // one part and leaves the size unset.
                        String[] widthHeight = sizes.get(index).split("\\*");
                        if (widthHeight.length >= 2) {
                            bean.setWith(CommonUtils.parseIntSafe(widthHeight[0]));
                            bean.setHigh(CommonUtils.parseIntSafe(widthHeight[1]));
                        }
                    }
                    bean.setType(1);
                    bean.setImagePath(link.attr("src"));
                } else if (link.nodeName().equals("contentheight")) {
                    bean.setTotlehight(link.attr("height"));
                }
                list.add(bean);
            }
        }
        // An empty body still yields one blank text item, so the editor is never empty.
        if (list.size() == 0) {
            addEditTextItem();
        } else {
            // Adds the rebuilt items in document order, ahead of anything the user appends later.
            adapter.addData(list);
        }
    }

    /**
     * Shows OriginalActivityTipsDialog with type 1000 only when the switch is on; otherwise it
     * does nothing.
     */
    @Override
    public void setSwitchState(boolean isSwitchOn) {
        if(isSwitchOn){
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1000);
            OriginalActivityTipsDialog dialog = new OriginalActivityTipsDialog();
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), OriginalActivityTipsDialog.class.getSimpleName());
        }
    }

    /**
     * location indexes pictureProgressList. When fromCropPhoto is false, a new image row is
     * appended and its index goes to the progress listener; when true, no row is added and the
     * listener gets -1.
     */
    public final void uploadPicture(int location, final boolean fromCropPhoto) {
        OssUploader ossUpload = new OssUploader(CreateProductActivity.this);
        ossUploads.add(ossUpload);
        PictureProgress p = pictureProgressList.get(location);
        OssUploader upload = ossUpload;
        int position = -1;
        if (!fromCropPhoto) {
            EditTextImageBean bean = new EditTextImageBean();
            bean.setType(1);
            bean.setImageDir(p.getPicPath());
            bean.setUuid(System.nanoTime());
            // Width and height are stored as strings, and Integer.parseInt throws if they are not
            // numeric.
            if (!TextUtils.isEmpty(p.getHeight())) {
                bean.setHigh(Integer.parseInt(p.getHeight()));
            }
            if (!TextUtils.isEmpty(p.getWidth())) {
                bean.setWith(Integer.parseInt(p.getWidth()));
            }
            // If the first item is a blank text item, it is removed so the image takes the
            // placeholder's place. A fresh post with only its blank item therefore ends up holding
            // just the image.
            if (adapter.getData().size() > 0 && TextUtils.isEmpty(adapter.getData().get(0).getContent()) && adapter.getData().get(0).getType() == 0) {
                adapter.remove(0);
            }
            adapter.addData(bean);
            // After the append this is the last index, which is the row the progress listener
            // updates.
            position = adapter.getItemCount() - 1;
            rv_rich_editor.smoothScrollToPosition(position);
        }
        // The upload is keyed by the generated object name. The listener receives the
        // PictureProgress, the mode flag and the row index.
        upload.upload(p.getPicName(), p.getPicPath());
        upload.progressListener = new PictureProgressListener(this, p, fromCropPhoto, position);
    }

    /**
     * Builds a single-line chip of at most 12 ems. Type 1 is styled by label id "1" to "5", type 2
     * has one fixed style, and any other type gets no background or icon. showClose adds a delete
     * icon on the right.
     */
    public final DrawableTextView createLabelView(SelectMarketBean bean, View.OnClickListener listener, boolean showClose) {
        DrawableTextView selectedlabelTextView = new DrawableTextView(getApplicationContext(), null);
        selectedlabelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_11));
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_2);
        int right = getResources().getDimensionPixelSize(R.dimen.dp_8);
        selectedlabelTextView.setPadding(padding, padding, right, padding);
        selectedlabelTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp_4));
        selectedlabelTextView.setText(bean.getName());
        selectedlabelTextView.setMaxEms(12);
        selectedlabelTextView.setSingleLine(true);
        Drawable logoDrawable = null;
        int tagWidth = getResources().getDimensionPixelSize(R.dimen.dp_15);
        int tagHeight = getResources().getDimensionPixelSize(R.dimen.dp_15);
        // For a type 1 bean, an id outside "1" to "5" falls to the default case, leaving the text
        // unstyled and without an icon.
        if (bean.getType() == 1) {
            String id = bean.getId();
            switch (id) {
                case "1":
                    selectedlabelTextView.setBackgroundResource(R.drawable.bg_corner9_fffede60);
                    selectedlabelTextView.setTextColor(getApplicationContext().getColor(R.color.color6C5927));
                    logoDrawable = getApplicationContext().getDrawable(R.mipmap.icon_label_fix_4);
                    break;
                case "2":
                    selectedlabelTextView.setBackgroundResource(R.drawable.bg_corner9_ffffe9f0);
                    selectedlabelTextView.setTextColor(getApplicationContext().getColor(R.color.colorFEA1BC));
                    logoDrawable = getApplicationContext().getDrawable(R.mipmap.icon_label_fix_2);
                    break;
                case "3":
                    selectedlabelTextView.setBackgroundResource(R.drawable.bg_corner9_ffdbfafe);
                    selectedlabelTextView.setTextColor(getApplicationContext().getColor(R.color.color61D9F9));
                    logoDrawable = getApplicationContext().getDrawable(R.mipmap.icon_label_fix_1);
                    break;
                case "4":
                    selectedlabelTextView.setBackgroundResource(R.drawable.bg_corner9_ffe6eaff);
                    selectedlabelTextView.setTextColor(getApplicationContext().getColor(R.color.colorff94a4fb));
                    logoDrawable = getApplicationContext().getDrawable(R.mipmap.icon_label_fix_3);
                    break;
                case "5":
                    selectedlabelTextView.setBackgroundResource(R.drawable.bg_corner9_1d2023);
                    selectedlabelTextView.setTextColor(getApplicationContext().getColor(R.color.colorF5F5F5));
                    logoDrawable = getApplicationContext().getDrawable(R.mipmap.icon_label_fix_5);
                    break;
                default:
                    break;
            }
            if (logoDrawable != null) {
                logoDrawable.setBounds(0, 0, tagWidth, tagHeight);
            }
        } else if (bean.getType() == 2) {
            selectedlabelTextView.setBackgroundResource(R.drawable.bg_corner9_fffef7db);
            selectedlabelTextView.setTextColor(getApplicationContext().getColor(R.color.colorFDC10A));
            logoDrawable = getApplicationContext().getDrawable(R.mipmap.icon_label_no_fix);
            if (logoDrawable != null) {
                logoDrawable.setBounds(0, 0, tagWidth, tagHeight);
            }
        }
        Drawable deleteDrawable = null;
        if (showClose) {
            deleteDrawable = getApplicationContext().getDrawable(R.mipmap.icon_cancle);
            if (deleteDrawable != null) {
                deleteDrawable.setBounds(0, 0, tagWidth, tagHeight);
            }
        }
        // The logo goes on the left and the delete icon on the right, and either may be null.
        selectedlabelTextView.setCompoundDrawables(logoDrawable, null, deleteDrawable, null);
        selectedlabelTextView.setOnClickListener(listener);
        return selectedlabelTextView;
    }

    /**
     * Handles the activity's own views and also the dialog buttons lin_neutral and lin_positive.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // length ends at -1 when there is nothing to publish or an image is still
                // uploading, and otherwise holds the counted content length.
                List<EditTextImageBean> list = adapter.getData();
                int length = -1;
                CreateProductRequsetBean request = null;
                if (list.size() != 0) {
                    // -1: an image is still uploading; otherwise the counted content length (an image counts as enough)
                    length = 0;
                    // An item with a local file but no remote path is still uploading, so the scan
                    // stops. An uploaded image lifts the count to at least 15, and later text adds
                    // to it. Example: texts of 5 and 10 characters total 15 and pass.
                    for (EditTextImageBean item : list) {
                        if (!TextUtils.isEmpty(item.getImageDir()) && TextUtils.isEmpty(item.getImagePath())) {
                            ToastUtils.show("图片上传中,请稍候");
                            length = -1;
                            break;
                        } else if (!TextUtils.isEmpty(item.getImagePath())) {
                            length = Math.max(length, 15);
                        } else {
                            length += (TextUtils.isEmpty(item.getContent()) ? 0 : item.getContent().length());
                        }
                    }
                    if (length >= 15) {
                        ArrayList<String> images = new ArrayList<>();
                        ArrayList<String> sizeList = new ArrayList<>();
                        StringBuilder content_html = new StringBuilder();
                        StringBuilder content = new StringBuilder();
                        // Builds a style header, then one element per item, then a contentheight
                        // marker, which createRichEditor reads back.
                        content_html.append("<!DOCTYPE html><html><style type=\"text/css\">.title{font-size: 17px;};.subtitle {font-size: 15px;};.content{font-size: 14px;}</style><body>");
                        for (EditTextImageBean item : list) {
                            if (item.getType() == 0 && !TextUtils.isEmpty(item.getContent())) {
                                // Each line of a multi-line item becomes its own paragraph,
                                // escaped with htmlEncode, while the plain text gets one line per
                                // paragraph. Java's split drops trailing empty strings, so "a\n"
                                // yields one paragraph.
                                if (item.getContent().contains("\n")) {
                                    String[] split = item.getContent().split("\n");
                                    for (int i = 0; i < split.length; i++) {
                                        // Title lines are wrapped in <p class="title"><b>; the
                                        // others use class "content". Those classes are what
                                        // createRichEditor matches.
                                        if (item.isTitle() && !TextUtils.isEmpty(item.getContent())) {
                                            content.append(split[i] + "\n");
                                            content_html.append("<p class=\"title\"><b>" + TextUtils.htmlEncode(split[i]) + "</b></p>");
                                        } else {
                                            if (TextUtils.isEmpty(item.getContent())) {
                                                continue;
                                            }
                                            content.append(split[i] + "\n");
                                            content_html.append("<p class=\"content\">" + TextUtils.htmlEncode(split[i]) + "</p>");
                                        }
                                    }
                                } else {
                                    if (item.isTitle() && !TextUtils.isEmpty(item.getContent())) {
                                        content.append(item.getContent() + "\n");
                                        content_html.append("<p class=\"title\"><b>" + TextUtils.htmlEncode(item.getContent()) + "</b></p>");
                                    } else {
                                        if (TextUtils.isEmpty(item.getContent())) {
                                            continue;
                                        }
                                        content.append(item.getContent() + "\n");
                                        content_html.append("<p class=\"content\">" + TextUtils.htmlEncode(item.getContent()) + "</p>");
                                    }
                                }
                            } else if (item.getType() == 1) {
                                sizeList.add(item.getWith() + "*" + item.getHigh());
                                // The img src drops the webp processing suffix. The images list
                                // also drops a fixed host prefix, leaving the object path.
                                content_html.append("<img src=\"" + item.getImagePath().replace("?x-oss-process=image/format,webp", "") + "\" width=\"100%\"/>");
                                images.add(TextUtils.isEmpty(item.getImagePath()) ? "" : item.getImagePath().replace("http://cdn.images.example/", "").replace("?x-oss-process=image/format,webp", ""));
                            }
                        }
                        // Converts the list's scroll range, less 100 px, into dp, rounded.
                        // Example: a range of 2100 at density 2 gives 1000/1 + 0.5, which becomes
                        // 1000.
                        content_html.append("<contentheight height=\"" + (int) ((rv_rich_editor.computeVerticalScrollRange() - 100) / rv_rich_editor.getContext().getResources().getDisplayMetrics().density + 0.5f) + "\"/>");
                        content_html.append("</body></html>");
                        request = new CreateProductRequsetBean();
                        // Checked becomes originalType 1 and unchecked becomes 2. Edit mode reads
                        // the same mapping back in onCreate.
                        request.setOriginalType(cb_original.isChecked() ? 1 : 2);
                        if (!TextUtils.isEmpty(companyId)) {
                            request.setCompanyId(companyId);
                        }
                        request.setContent(content.toString());
                        request.setContentHtml(content_html.toString());
                        request.setImages(images);
                        request.setSizes(sizeList);
                    } else if (length >= 0) {
                        ToastUtils.show("请添加产品内容最少15个字");
                    }
                } else {
                    ToastUtils.show("请添加产品内容最少15个字");
                }
                // The request goes out by mode: edit posts an update, label mode creates at once,
                // and plain create goes on to market selection. A null request sends nothing.
                if (createProductInfo != null && request != null) {
                    // The update carries only the content, HTML, images, sizes and product id.
                    EditProductRequsetBean edtRequest = new EditProductRequsetBean();
                    edtRequest.setContent(request.getContent());
                    edtRequest.setContentHtml(request.getContentHtml());
                    edtRequest.setImages(request.getImages());
                    edtRequest.setSizes(request.getSizes());
                    edtRequest.setProductId(createProductInfo.getProductId());
                    CreateProductPresenter createProductPresenter = (CreateProductPresenter) presenter;
                    EditProductCallback callback = new EditProductCallback(createProductPresenter);
                    // The bean is serialized to JSON and posted with an OkHttp body.
                    // ResponseHandler passes the result to EditProductCallback, which reports
                    // through toggleLoading.
                    String json = JsonUtils.getInstance().toJson(edtRequest);
                    CommonUtils.postRequest("http://rest.api.example/api/product/rest/product/updateProduct",
                            RequestBody.create(json, MediaType.get("application/json; charset=utf-8")),
                            new ResponseHandler(createProductPresenter, callback));
                } else if (request != null && labelDetailInfo != null) {
                    // Label mode sends exactly one label id and creates through the presenter's
                    // trade repository.
                    ArrayList<String> labelIds = new ArrayList<>();
                    labelIds.add(labelDetailInfo.getId());
                    request.setLableIds(labelIds);
                    CreateProductPresenter createProductPresenter = (CreateProductPresenter) presenter;
                    createProductPresenter.tradeRepo.createProduct(request, createProductPresenter, new CreateProductCallback(createProductPresenter));
                } else if (request != null) {
                    // Plain create hands the unsent request to
                    // SelectMarketForCreatingProductActivity as the "info" extra.
                    Intent intent = new Intent(getApplicationContext(), SelectMarketForCreatingProductActivity.class);
                    intent.putExtra("info", request);
                    startActivity(intent);
                }
                break;
            case R.id.iv_close:
                onBackPressed();
                break;
            // Toggles title style on the selected item and marks it focused so the rebind restores
            // focus. The modulo keeps the index in range; with position 5 and 3 items it acts on
            // item 2.
            case R.id.tv_h1:
                if (selectedPosition >= 0) {
                    adapter.isFocusEnabled = true;
                    int position = selectedPosition % adapter.getData().size();
                    EditTextImageBean bean = adapter.getItem(position);
                    bean.setTitle(!bean.isTitle());
                    iv_h1.setSelected(bean.isTitle());
                    bean.setFocus(true);
                    adapter.notifyItemChanged(selectedPosition % adapter.getData().size());
                }
                break;
            // Hides the keyboard and caps the post at 10 images. Example: with 7 images the picker
            // allows 3 more. Request code 111 is the one onActivityResult handles for new images.
            case R.id.iv_add_image:
            case R.id.tv_image:
                KeyboardAdjuster.toggleKeyboard(this, false);
                selectedPosition = -1;
                int max = 10;
                int left = max - adapter.countImages();
                if (left < 1) {
                    ToastUtils.show(String.format(Locale.getDefault(), "最多只能上传%d张图片", max));
                } else {
                    PickerBuilder pb = new PickerHost(this).choose(com.zhihu.matisse.MimeType.ofImage());
                    pb.spec.showSingleMediaType = true;
                    pb.spec.countable = true;
                    pb.setMaxSelectable(max - adapter.countImages());
                    pb.spec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                    pb.thumbnailScale(0.8f);
                    pb.spec.themeId = R.style.Matisse_Zhihu;
                    pb.spec.imageEngine = new GlideImageLoader();
                    pb.launchPicker(111);
                }
                break;
            case R.id.iv_retract:
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case R.id.lin_neutral:
                // Stores the "PRODUCT_CREATE_ORIGINAL_TIPS" flag, so onCheckedChanged stops
                // showing the tips dialog.
                FirstTimePrefs.init(getApplicationContext());
                SharedPreferences.Editor editor = FirstTimePrefs.prefs.edit();
                editor.putBoolean("PRODUCT_CREATE_ORIGINAL_TIPS", true);
                editor.apply();
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.lin_positive:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.rl_company:
            case R.id.tv_company_switch:
                // Passes the current company so the picker can mark it. The result comes back
                // under request code 666.
                Intent intent = new Intent(getApplicationContext(), SelectCompanyActivity.class);
                intent.putExtra("companyId", companyId);
                startActivityForResult(intent, 666, null);
                break;
        }
    }

    /**
     * Any result other than RESULT_OK is ignored, including a cancelled picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 111) {
            // Each acceptable path gets a PictureProgress at progress 0 and is uploaded by its new
            // last index. Unacceptable files are skipped without a message.
            List<String> selectedPhotoList = data.getStringArrayListExtra("extra_result_selection_path");
            for (int i = 0; i < selectedPhotoList.size(); i++) {
                String picPath = selectedPhotoList.get(i);
                if (ImageUtils.isImageAcceptable(this, picPath)) {
                    String key = CommonUtils.buildProductPath(picPath);
                    PictureProgress p = new PictureProgress();
                    p.setPicPath(picPath);
                    p.setPicName(key);
                    p.setProgress(0);
                    p.setWidth(ImageUtils.getImageSize(picPath)[0]);
                    p.setHeight(ImageUtils.getImageSize(picPath)[1]);
                    pictureProgressList.add(p);
                    uploadPicture(pictureProgressList.size() - 1, false);
                }
            }
        }
        // Replacement image: only the first path is used. The old entry whose path equals
        // curEditTextImage's image path is removed, and the new one is uploaded without adding a
        // row.
        if (requestCode == 888) {
            List<String> selectedPhotoList = data.getStringArrayListExtra("extra_result_selection_path");
            if (selectedPhotoList != null && selectedPhotoList.size() > 0) {
                String picPath = selectedPhotoList.get(0);
                String key = CommonUtils.buildProductPath(picPath);
                PictureProgress p = new PictureProgress();
                p.setPicPath(picPath);
                p.setPicName(key);
                p.setWidth(ImageUtils.getImageSize(picPath)[0]);
                p.setHeight(ImageUtils.getImageSize(picPath)[1]);
                p.setProgress(0);
                PictureProgress tempP = null;
                for (PictureProgress progress : pictureProgressList) {
                    if (progress.getPicPath().equals(curEditTextImage.getImagePath())) {
                        tempP = progress;
                    }
                }
                if (tempP != null) {
                    pictureProgressList.remove(tempP);
                }
                pictureProgressList.add(p);
                uploadPicture(pictureProgressList.size() - 1, true);
            }
        }
        // Company selection result: updates the id used at publish time along with the shown name
        // and logo.
        if (requestCode == 666 && data != null) {
            companyId = data.getStringExtra("companyId");
            tv_company_name.setText(data.getStringExtra("companyName"));
            CommonUtils.loadImageWithOptionalPrefix(data.getStringExtra("logo"), sdv_head, true);
        }
    }

    /**
     * Back never closes directly. The screen finishes only when the exit prompt is confirmed, and
     * cancel leaves it open.
     */
    @Override
    public void onBackPressed() {
        IosThemeTipsDialog tipsDialog = IosThemeTipsDialog.newInstance("是否退出创建");
        tipsDialog.callback = new IosThemeTipsDialog.TipsCallback() {
            @Override
            public void onConfirm() {
                CreateProductActivity.this.finish();
            }

            @Override
            public void onCancel() {

            }
        };
        tipsDialog.show(getSupportFragmentManager(), IosThemeTipsDialog.class.getSimpleName());
    }

    /**
     * Shows the review notice only when checking the box in create mode, and only until the "don't
     * remind" flag has been stored.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (createProductInfo == null && isChecked) {
            FirstTimePrefs.init(getApplicationContext());
            if (!FirstTimePrefs.prefs.getBoolean("PRODUCT_CREATE_ORIGINAL_TIPS", false)) {
                dialog = ThreeButtonDialog.newInstance("申请产品原创，需要经过管理员审核， 审核结果请关注系统通知。", "知道了", "不再提醒", "");
                dialog.buttonListener = this;
                dialog.show(getSupportFragmentManager(), ThreeButtonDialog.class.getSimpleName());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != dbHelper) {
            // Closes the database opened by LocalDataStore in onCreate, then drops the reference
            // so this runs once.
            dbHelper.db.close();
            dbHelper = null;
        }
    }

    /**
     * Create result: a true flag shows the success toast, opens ProductDetailActivity when data
     * holds at least an id and a second value, and finishes. A false flag only toasts msg and
     * keeps the draft.
     */
    @Override
    public void toggleProgress(boolean loading, String msg, String... data) {
        if (loading) {
            ToastUtils.show("创建成功");
            if (data != null && data.length >= 2) {
                String productId = data[0];
                CommonUtils.parsePrice(data[1]);
                Intent intent = new Intent(getApplicationContext(), ProductDetailActivity.class);
                intent.putExtra("productId", productId);
                intent.putExtra("isCreated", true);
                startActivity(intent, null);
            }
            finish();
        } else {
            ToastUtils.show(msg);
        }
    }

    /**
     * Edit result: a true flag shows the saved toast and finishes, and false only toasts msg.
     */
    @Override
    public void toggleLoading(boolean loading, String msg, String... data) {
        if (loading) {
            ToastUtils.show("修改成功");
            finish();
        } else {
            ToastUtils.show(msg);
        }
    }
}
