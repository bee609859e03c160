/*
 * Lets the user bind one board label to the product request passed in the "info" extra, then
 * publishes the product. At start the fixed boards are requested and rendered as chips by
 * showSearchMarkets. Typing switches to a paged search list that the presenter fills through
 * showSearchLabels. A fixed chip, a search result or a new label made from the typed text all go
 * through showSelectedLabel, which sets selectedLabel and swaps the search box for a removable
 * chip. Publishing copies selectedLabel into requestBean and asks the presenter to create the
 * product, with toggleLoading reporting the outcome.
 */
package com.pelvavik.baogu.new_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.ChooseLabelAdapter;
import com.pelvavik.baogu.component.DrawableTextView;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.component.WarpLinearLayout;
import com.pelvavik.baogu.entity.CreateProductRequsetBean;
import com.pelvavik.baogu.entity.SearchLabelBean;
import com.pelvavik.baogu.entity.SearchLabelsBean;
import com.pelvavik.baogu.entity.SelectMarketBean;
import com.pelvavik.baogu.entity.SpinnerData;

import app.support.ListUtils;
import app.ui.listeners.BaseActivity;
import app.ui.event.ThreeButtonDialog;
import app.api.SelectMarketCallback;
import app.ui.listener.SelectMarketLoadMoreListener;
import app.ui.listener.SelectMarketItemClickListener;
import app.presenter.ForwardingProxy;
import app.presenter.LabelSearchPresenter;
import app.presenter.SelectMarketCreateProductCallback;
import app.common.KeyboardAdjuster;
import app.common.LocalDataStore;
import app.view.callback.SearchLabelsView;
import app.mvp.presenter.AbstractMvpPresenter;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectMarketForCreatingProductActivity extends BaseActivity implements SearchLabelsView, View.OnClickListener {

    public TextView tipsText;
    public WarpLinearLayout commonLayout;
    public LinearLayout selectedLayout;
    public EditText searchEdit;
    public ImageView expandImage;
    public RecyclerView labelRecycler;
    public ChooseLabelAdapter labelAdapter;

    /**
     * The chosen label, or null when none is chosen. showSelectedLabel sets it, the chip's cancel
     * tap clears it, and publishing reads it.
     */
    public SearchLabelBean selectedLabel;

    /**
     * Stays null unless the "info" extra holds a CreateProductRequsetBean. Publishing writes the
     * label fields into it before sending.
     */
    public CreateProductRequsetBean requestBean;
    public LocalDataStore dbHelper;
    /**
     * Search paging state. Every non-empty edit resets page to 1 and totalPage to 0, and each
     * search response then sets totalPage.
     */
    public int page = 1;
    public int totalPage = 0;

    /**
     * Its button listener is this activity, so the dialog's button ids arrive in onClick.
     */
    public ThreeButtonDialog dialog;

    public TextView createLabelHint;
    public TextView finishText;

    //默认显现的版块列表
    @Override
    public void showSearchMarkets(List<SelectMarketBean> commonList) {

        // A null list keeps whatever chips are already shown.
        if (commonList == null) {
            return;
        }

        // Clearing first means a repeated call replaces the chips instead of appending duplicates.
        commonLayout.removeAllViews();

        for (SelectMarketBean item : commonList) {
            // False means the chip gets no cancel icon, because fixed chips only select.
            LinearLayout parent = createLabelView(item, new LabelClickListener(item), false);
            commonLayout.addView(parent);
        }
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new LabelSearchPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_market_for_creating_product);

        dbHelper = new LocalDataStore(getApplicationContext());
        // The instanceof test also fails when the extra is absent, since null is not an instance
        // of any type.
        if (getIntent().getSerializableExtra("info") instanceof CreateProductRequsetBean) {
            requestBean = (CreateProductRequsetBean) getIntent().getSerializableExtra("info");
        }

        MyActionBar actionBar = findViewById(R.id.my_actionbar);
        finishText = actionBar.getFinishText();
        finishText.setBackgroundResource(R.drawable.bg_corner4_fffede60);
        finishText.setText("发布");
        finishText.setTextColor(getApplicationContext().getColor(R.color.colorFFFFFFFF));

        // The cast requires the action bar's finish text to sit inside a RelativeLayout. The text
        // is resized to 64 by 30 dp with a 20 dp right margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) finishText.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(R.dimen.dp_64);
        params.height = getResources().getDimensionPixelSize(R.dimen.dp_30);
        params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_20), 0);
        finishText.setLayoutParams(params);

        finishText.setOnClickListener(this);

        tipsText = findViewById(R.id.tv_tips);
        commonLayout = (WarpLinearLayout) findViewById(R.id.lin_common);
        selectedLayout = findViewById(R.id.lin_label_selected);
        searchEdit = findViewById(R.id.et_search_label);
        searchEdit.addTextChangedListener(searchWatcher);
        expandImage = (ImageView) findViewById(R.id.iv_expand_label_search);

        labelRecycler = findViewById(R.id.rv_label);
        labelRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        labelAdapter = new ChooseLabelAdapter();
        // The footer is the adapter's empty view, so it appears whenever a search returns no rows.
        // Its create button is handled in onClick, and createLabelHint echoes the typed text.
        View createLabelView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.foot_create_label, null);
        createLabelView.findViewById(R.id.tv_create_label).setOnClickListener(this);
        labelAdapter.setEmptyView(createLabelView);
        createLabelHint = createLabelView.findViewById(R.id.tv_label_content);
        labelAdapter.getLoadMoreModule().setOnLoadMoreListener(new SelectMarketLoadMoreListener(this));
        labelAdapter.setOnItemClickListener(new SelectMarketItemClickListener(this));
        labelRecycler.setAdapter(labelAdapter);

        //加载固定版块
        LabelSearchPresenter labelPresenter = (LabelSearchPresenter) presenter;
        CommonUtils.sendRequest("http://rest.example/api/company/rest/company/getFixedPlate",
                new SelectMarketCallback(labelPresenter.companyServiceApi, labelPresenter, new ForwardingProxy(labelPresenter)));
    }

    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each keystroke with text starts a fresh search for page 1 with 10 rows and shows the
            // list in place of the fixed chips. Clearing the box empties the results and restores
            // the fixed chips.
            if (s.length() > 0) {
                labelAdapter.keyword = s.toString();
                page = 1;
                totalPage = 0;
                ((LabelSearchPresenter) presenter).searchLabels(s.toString(), page, 10);
                if (createLabelHint != null) {
                    createLabelHint.setText(String.format(Locale.getDefault(), "创建新话题：%s", s.toString()));
                }

                tipsText.setVisibility(View.GONE);
                commonLayout.setVisibility(View.GONE);
                labelRecycler.setVisibility(View.VISIBLE);
                // The expand image's selected state follows whether the search list is visible.
                expandImage.setSelected(true);
            } else {
                labelAdapter.keyword = "";
                labelAdapter.replaceData(new ArrayList<>());
                tipsText.setVisibility(View.VISIBLE);
                commonLayout.setVisibility(View.VISIBLE);
                labelRecycler.setVisibility(View.GONE);
                expandImage.setSelected(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void toggleLoading(boolean loading, String msg, String... args) {
        // A true flag is the success path here. It toasts, opens the product detail only when at
        // least two args arrive (args[0] being the product id), and closes this screen either way.
        // A false flag only shows msg.
        if (loading) {
            ToastUtils.show("创建成功");
            if (args != null && args.length >= 2) {
                String productId = args[0];
                CommonUtils.parseDoubleSafe(args[1]);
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
     * Each fixed chip gets its own instance holding that chip's bean. A tap hides the keyboard and
     * then selects the bean.
     */
    public class LabelClickListener implements View.OnClickListener {
        public SelectMarketBean item;

        public LabelClickListener(SelectMarketBean item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            KeyboardAdjuster.toggleKeyboardForView(getApplicationContext(), searchEdit, false);
            showSelectedLabel(item);
        }
    }

    /**
     * Builds one chip. The background is rounded at dp_9 in the bean's background colour. Type 1
     * loads the bean's image, and any other type shows the no-fix placeholder. When msg is true, a
     * 15 dp cancel icon sits right of the text. The listener goes on the text view only, not the
     * whole chip.
     */
    public final LinearLayout createLabelView(SelectMarketBean item, View.OnClickListener listener, boolean msg) {
        LinearLayout itemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.label_follow_product, null, false);
        SimpleDraweeView imgView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_image);
        DrawableTextView textView = (DrawableTextView) itemView.findViewById(R.id.tv_content);
        textView.setText(item.getName());

        itemView.setBackground(CommonUtils.createRoundedDrawable(Color.WHITE,
                getResources().getDimensionPixelSize(R.dimen.dp_9),
                Color.WHITE, null, item.getBackgroundColour()));

        // An empty font colour keeps the layout's; any other must be a string Color.parseColor
        // accepts, such as "#FDC10A".
        ListUtils.setTextColor(textView, item.getFontColour());

        if (item.getType() == 1) {
            CommonUtils.loadImageWithOptionalPrefix(item.getImg(), imgView, true);
        } else {
            imgView.setImageResource(R.mipmap.icon_label_no_fix);
        }

        Drawable icon = null;
        int dw = getResources().getDimensionPixelSize(R.dimen.dp_15);
        int dh = getResources().getDimensionPixelSize(R.dimen.dp_15);
        if (msg) {
            icon = getApplicationContext().getDrawable(R.mipmap.icon_cancle);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
            // first or the icon has no size.
            if (icon != null) {
                icon.setBounds(0, 0, dw, dh);
            }
        }

        textView.setCompoundDrawables(null, null, icon, null);
        textView.setOnClickListener(listener);

        return itemView;
    }

    /**
     * Copies the id, name and type into a new SearchLabelBean. It hides the search box and leaves
     * exactly one chip, with a cancel icon, in selectedLayout. Tapping that chip clears the
     * selection, shows and focuses the search box, and reopens the keyboard.
     */
    public final void showSelectedLabel(SelectMarketBean recommend) {
        selectedLabel = new SearchLabelBean();
        selectedLabel.setId(recommend.getId());
        selectedLabel.setName(recommend.getName());
        selectedLabel.setType(recommend.getType());

        searchEdit.setVisibility(View.GONE);
        selectedLayout.removeAllViews();

        LinearLayout selectedItem = createLabelView(recommend, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedLabel = null;

                selectedLayout.removeAllViews();
                searchEdit.setVisibility(View.VISIBLE);
                labelRecycler.setVisibility(View.GONE);
                searchEdit.requestFocus();

                KeyboardAdjuster.toggleKeyboardForView(getApplicationContext(), searchEdit, true);
            }
        }, true);
        LinearLayout.LayoutParams selectedItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        selectedLayout.addView(selectedItem, selectedItemParams);

        // A bean with no id is a label the user is creating, for example one from tv_create_label.
        // For those, a new-label badge is added after the chip.
        if (TextUtils.isEmpty(recommend.getId())) {
            ImageView imgView = new ImageView(getApplicationContext());
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_40), getResources().getDimensionPixelSize(R.dimen.dp_12));
            imgParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.dp_6));
            imgView.setImageResource(R.mipmap.icon_new_label);
            selectedLayout.addView(imgView, imgParams);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Every click, including the dialog buttons, hides the keyboard first.
        KeyboardAdjuster.toggleKeyboardForView(getApplicationContext(), searchEdit, false);

        switch (v.getId()) {
            case R.id.tv_create_label:
                // Makes a type 2 label with no id from the typed text and fixed yellow colours.
                // Type 2 makes createLabelView use the placeholder image, and the missing id adds
                // the new-label badge.
                SelectMarketBean labelBean = new SelectMarketBean();
                labelBean.setType(2);
                labelBean.setName(searchEdit.getText().toString());
                labelBean.setBackgroundColour("#FEF7DB");
                labelBean.setFontColour("#FDC10A");
                showSelectedLabel(labelBean);

                // Hides the results list, because the search box holding the text is now hidden as
                // well.
                labelRecycler.setVisibility(View.GONE);

                break;

            case R.id.tv_finish:
                // With no label chosen and the guidance check returning 0 for this class name, the
                // dialog is shown. The return delays publishing until a dialog button is tapped.
                if (selectedLabel == null && dbHelper.isGuidanceUnread(SelectMarketForCreatingProductActivity.class.getSimpleName()) == 0) {
                    dialog = ThreeButtonDialog.newInstance("检测到你的产品还未绑定版块，确定发布 产品将默认绑定至示例综合版",
                            "继续选择话题版块", "确认发布", "不再提醒");
                    dialog.buttonListener = this;
                    dialog.show(getSupportFragmentManager(), ThreeButtonDialog.class.getSimpleName());
                    return;
                }

                // Covers the three label cases. No label sends an empty label name. A label with
                // an id sends an empty name plus lableIds holding that id. A new label without an
                // id sends only its name, so "Foo" typed and created is published as labelName
                // "Foo".
                if (selectedLabel == null) {
                    requestBean.setLabelName("");
                } else {
                    requestBean.setLabelName(selectedLabel.getName());
                    if (!TextUtils.isEmpty(selectedLabel.getId())) {
                        ArrayList<String> lableIds = new ArrayList<>();
                        lableIds.add(selectedLabel.getId());
                        requestBean.setLabelName("");
                        requestBean.setLableIds(lableIds);
                    }
                }
                LabelSearchPresenter finishPresenter = (LabelSearchPresenter) presenter;
                finishPresenter.productRequestHelper.createProduct(requestBean, finishPresenter, new SelectMarketCreateProductCallback(finishPresenter));

                break;
            // Continue choosing: only closes the dialog so the user can pick a label.
            case R.id.lin_positive:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;

            // Confirm: closes the dialog and creates the product without going through the label
            // step above, so requestBean goes as it is.
            case R.id.lin_neutral:
                if (dialog != null) {
                    dialog.dismiss();
                }
                LabelSearchPresenter confirmPresenter = (LabelSearchPresenter) presenter;
                confirmPresenter.productRequestHelper.createProduct(requestBean, confirmPresenter, new SelectMarketCreateProductCallback(confirmPresenter));
                break;

            // Stops the reminder: saves a guidance record with value "1" keyed by this class's
            // simple name, then closes the dialog without publishing.
            case R.id.lin_negative:
                SpinnerData data = new SpinnerData(String.valueOf(1), SelectMarketForCreatingProductActivity.class.getSimpleName());
                dbHelper.saveGuidanceRecord(data);
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }


    /**
     * A null response is ignored. Otherwise the current load-more is closed out first. A null list
     * ends loading and clears the rows only on page 1. A list replaces the rows on page 1 and is
     * appended on any later page. An empty list on page 1 leaves no rows, so the create-label
     * footer shows.
     */
    @Override
    public void showSearchLabels(SearchLabelsBean searchLabelsBean) {
        if (searchLabelsBean == null) {
            return;
        }
        totalPage = searchLabelsBean.getTotalPage();


        labelAdapter.getLoadMoreModule().loadMoreComplete();
        if (searchLabelsBean.getList() == null) {
            labelAdapter.getLoadMoreModule().loadMoreEnd();
            if (searchLabelsBean.getCurrPage() == 1) {
                labelAdapter.replaceData(new ArrayList<>());
            }
        } else {
            if (searchLabelsBean.getCurrPage() == 1) {
                labelAdapter.replaceData(searchLabelsBean.getList());
            } else {
                labelAdapter.addData(searchLabelsBean.getList());
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the local store's database and drops the reference so the store is not used after
        // destroy.
        if (dbHelper != null) {
            dbHelper.db.close();
            dbHelper = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard so it does not stay open over the next screen.
        KeyboardAdjuster.toggleKeyboardForView(getApplicationContext(), searchEdit, false);
    }
}
