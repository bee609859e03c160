/*
 * Lets the user pick one company to bind. A FlowRadioGroup switches the list between three lists
 * (rb_0 to rb_2) and a keyword company search (rb_3), all loaded ten rows per page through
 * CompanySearchPresenter. The public page, totalPage and companyId fields are shared with the
 * listener objects built in onCreate, which receive this activity. Data comes back through four
 * show methods that replace the rows on page 1 and append them on later pages. The confirm action
 * returns the first selected row to the caller; with nothing selected, it may first show a
 * three-button reminder dialog whose buttons are handled in this same onClick.
 */
package com.pelvavik.baogu.new_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.SelectCompanyAdapter;
import com.pelvavik.baogu.component.FlowRadioGroup;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.entity.CompanyBindingDataBean;
import com.pelvavik.baogu.entity.SpinnerData;

import app.mvp.presenter.AbstractMvpPresenter;
import app.common.KeyboardAdjuster;
import app.common.LocalDataStore;
import app.presenter.PersonalShareCallback;
import app.presenter.CompanyBindingCallback;
import app.presenter.ManageListener;
import app.presenter.CompanySearchPresenter;
import app.ui.event.ThreeButtonDialog;
import app.ui.listener.CompanyRadioGroupListener;
import app.ui.listener.SelectCompanyItemClickListener;
import app.ui.listener.SelectCompanyLoadMoreListener;
import app.ui.listeners.BaseActivity;
import app.view.callback.CompanyBindingView;

import java.util.ArrayList;

/**
 * 选择要绑定的公司
 */
public class SelectCompanyActivity extends BaseActivity implements CompanyBindingView, View.OnClickListener {

    public int page = 1;
    public int totalPage = 0;
    /**
     * Read from the launching intent's "companyId" extra in onCreate and sent with every list or
     * search request; it is null if the extra was absent.
     */
    public String companyId; //公司ID
    /**
     * Opened in onCreate and closed in onDestroy; it holds the flag that decides whether the
     * no-selection reminder is shown.
     */
    public LocalDataStore store;

    public RecyclerView recyclerView;
    public SelectCompanyAdapter companyAdapter;
    public FlowRadioGroup radioGroup;
    public LinearLayout linearLayout;
    public EditText searchInput;
    /**
     * Kept so the reminder's button cases in onClick can dismiss it.
     */
    public ThreeButtonDialog dialog;

    //  根据选中的选项卡加载对应的列表
    public static void onTypeChecked(SelectCompanyActivity activity, int checkedId) {
        switch (checkedId) {
            case R.id.rb_0: {
                CompanySearchPresenter searchPresenter = (CompanySearchPresenter) activity.presenter;
                String id = activity.companyId;
                int currentPage = activity.page;
                searchPresenter.companyModel.loadManageList("", currentPage, 10, searchPresenter,
                        new ManageListener(searchPresenter, id));
                break;
            }
            case R.id.rb_1: {
                CompanySearchPresenter searchPresenter = (CompanySearchPresenter) activity.presenter;
                String id = activity.companyId;
                int currentPage = activity.page;
                searchPresenter.companyModel.loadStaffList("", currentPage, 10, searchPresenter,
                        new CompanyBindingCallback(searchPresenter, id));
                break;
            }
            case R.id.rb_2: {
                CompanySearchPresenter searchPresenter = (CompanySearchPresenter) activity.presenter;
                String id = activity.companyId;
                int currentPage = activity.page;
                searchPresenter.companyModel.loadShareList("", currentPage, 10, searchPresenter,
                        new PersonalShareCallback(searchPresenter, id));
                break;
            }
            // rb_3 runs a real search on the trimmed input, with type 1 and page size 10. Any
            // other id loads nothing.
            case R.id.rb_3:
                ((CompanySearchPresenter) activity.presenter).searchCompany(
                        activity.searchInput.getText().toString().trim(),
                        activity.companyId, 1, activity.page, 10);
                break;
            default:
                break;
        }
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new CompanySearchPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_company);
        store = new LocalDataStore(getApplicationContext());
        companyId = getIntent().getStringExtra("companyId");

        new KeyboardAdjuster(SelectCompanyActivity.this);
        MyActionBar actionBar = findViewById(R.id.my_actionbar);
        // The action bar's finish text serves as the confirm button, and its clicks go to this
        // activity's onClick.
        actionBar.setFinishText(getResources().getString(R.string.common_confirm));
        actionBar.setFinishTextColor(getApplicationContext().getColor(R.color.colorFFBE35));
        actionBar.setOnFinishClickListener(SelectCompanyActivity.this);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        companyAdapter = new SelectCompanyAdapter();
        // Load-more and item clicks are handled by listener objects that receive this activity.
        companyAdapter.getLoadMoreModule().setOnLoadMoreListener(new SelectCompanyLoadMoreListener(this));
        companyAdapter.setOnItemClickListener(new SelectCompanyItemClickListener(this));
        recyclerView.setAdapter(companyAdapter);

        radioGroup = findViewById(R.id.rg);
        radioGroup.setOnCheckedChangeListener(new CompanyRadioGroupListener(this));
        radioGroup.check(R.id.rb_0);
        linearLayout = findViewById(R.id.lin);
        // Each of these three icons switches back to one of the first three tabs; see onClick.
        findViewById(R.id.iv_0).setOnClickListener(SelectCompanyActivity.this);
        findViewById(R.id.iv_1).setOnClickListener(SelectCompanyActivity.this);
        findViewById(R.id.iv_2).setOnClickListener(SelectCompanyActivity.this);

        searchInput = findViewById(R.id.et_search);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset keep a second call from closing again and drop the reference to
        // the closed database.
        if (store != null) {
            store.db.close();
            store = null;
        }
    }

    //  动态搜索
    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (charSequence.length() > 0) {
                companyAdapter.keyword = charSequence.toString();
                page = 1;
                totalPage = 0;
                ((CompanySearchPresenter) presenter).searchCompany(charSequence.toString(),
                        companyId,
                        1, page, 10);
            } else {
                // An empty box clears the keyword and the rows and turns off the adapter's empty
                // view, so no empty-result layout appears.
                companyAdapter.keyword = "";
                companyAdapter.replaceData(new ArrayList<>());
                companyAdapter.setUseEmpty(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_0:
                // Each icon case hides the keyboard and detaches searchWatcher before clearing the
                // box, so the clear does not run its empty-text branch. It then shows the tabs,
                // hides the search row and checks the matching tab.
                KeyboardAdjuster.toggleKeyboardForView(getApplicationContext(), searchInput, false);
                //  移除文本监听器，清空输入框，显示选项卡并切换
                searchInput.removeTextChangedListener(searchWatcher);
                searchInput.setText("");
                radioGroup.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.INVISIBLE);
                radioGroup.check(R.id.rb_0);
                break;
            case R.id.iv_1:
                // Same steps as iv_0, ending on rb_1.
                KeyboardAdjuster.toggleKeyboardForView(getApplicationContext(), searchInput, false);
                //  移除文本监听器，清空输入框，显示选项卡并切换
                searchInput.removeTextChangedListener(searchWatcher);
                searchInput.setText("");
                radioGroup.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.INVISIBLE);
                radioGroup.check(R.id.rb_1);
                break;
            case R.id.iv_2:
                // Same steps as iv_0, ending on rb_2.
                KeyboardAdjuster.toggleKeyboardForView(getApplicationContext(), searchInput, false);
                //  移除文本监听器，清空输入框，显示选项卡并切换
                searchInput.removeTextChangedListener(searchWatcher);
                searchInput.setText("");
                radioGroup.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.INVISIBLE);
                radioGroup.check(R.id.rb_2);
                break;
            case R.id.tv_finish:
                //  点选确认按钮，返回选中的公司
                CompanyBindingDataBean.CompanyBindingDataInfo selected = null;
                // Only the first selected row counts; any later selected rows are ignored.
                for (CompanyBindingDataBean.CompanyBindingDataInfo info : companyAdapter.getData()) {
                    if (info.isSelected()) {
                        selected = info;
                        break;
                    }
                }
                // With nothing selected, the reminder appears only while the stored guidance check
                // for this class returns 0. The lin_negative case below saves a record under the
                // same class name.
                if (selected == null &&
                        store.isGuidanceUnread(SelectCompanyActivity.class.getSimpleName()) == 0) {
                    dialog = ThreeButtonDialog
                            .newInstance("不选择绑定谷票，将默认绑定星河平台~ 收益将会归星河平台哦~", "继续选择谷票", "知道了", "不再提醒");
                    // The dialog gets this activity as its button listener, and the lin_ cases
                    // below are what dismiss it.
                    dialog.buttonListener = SelectCompanyActivity.this;
                    dialog.show(getSupportFragmentManager(), ThreeButtonDialog.class.getSimpleName());
                } else if (selected == null) {
                    //  未选择公司时与"知道了"一样直接退出
                    onBackPressed();
                } else {
                    // The launching intent is reused as the result, so its other extras go back
                    // too, with companyId overwritten by the selected row's id.
                    Intent intent = getIntent();
                    intent.putExtra("companyId", selected.getCompanyId());
                    intent.putExtra("companyName", selected.getSharesName());
                    intent.putExtra("logo", selected.getLogo());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.tv_create_stock:
                //跳转到创建公司界面
                startActivityForResult(new Intent(getApplicationContext(), CreateCompanyActivity.class), 666);
                break;
            case R.id.lin_positive:
                // Closes the reminder and stays on this screen so the user can keep choosing.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.lin_negative:
                //  保存记录，之后不再弹出提示
                SpinnerData data = new SpinnerData(String.valueOf(1),
                        SelectCompanyActivity.class.getSimpleName());
                // Saves value "1" under this class's simple name, the same key the tv_finish check
                // reads. There is no break, so it falls through into lin_neutral.
                store.saveGuidanceRecord(data);
            case R.id.lin_neutral:
                //  关闭提示并退出当前界面
                if (dialog != null) {
                    dialog.dismiss();
                    onBackPressed();
                } else {
                    onBackPressed();
                }
        }
    }

    @Override
    public void showBindingData(CompanyBindingDataBean bean) {
        totalPage = bean.getTotalPage();
        companyAdapter.getLoadMoreModule().loadMoreComplete();
        if (bean.getList() == null) {
            companyAdapter.getLoadMoreModule().loadMoreEnd();
            //  如果列表为空，显示空列表展示的布局
            if (bean.getCurrPage() == 1) {
                companyAdapter.replaceData(new ArrayList<>());
                companyAdapter.setEmptyView(R.layout.empty_view_text);
            }
        } else {
            if (bean.getCurrPage() == 1) {
                companyAdapter.replaceData(bean.getList());
            } else {
                companyAdapter.addData(bean.getList());
            }
        }
    }

    @Override
    public void showBindingResult(CompanyBindingDataBean bean) {
        totalPage = bean.getTotalPage();
        companyAdapter.getLoadMoreModule().loadMoreComplete();
        if (bean.getList() == null) {
            companyAdapter.getLoadMoreModule().loadMoreEnd();
            //  如果列表为空，显示空列表展示的布局
            if (bean.getCurrPage() == 1) {
                companyAdapter.replaceData(new ArrayList<>());
                companyAdapter.setEmptyView(R.layout.empty_view_text);
            }
        } else {
            if (bean.getCurrPage() == 1) {
                companyAdapter.replaceData(bean.getList());
            } else {
                companyAdapter.addData(bean.getList());
            }
        }
    }

    @Override
    public void showBindingStatus(CompanyBindingDataBean bean) {
        totalPage = bean.getTotalPage();
        companyAdapter.getLoadMoreModule().loadMoreComplete();
        if (bean.getList() == null) {
            companyAdapter.getLoadMoreModule().loadMoreEnd();
            //  如果列表为空，显示空列表展示的布局
            if (bean.getCurrPage() == 1) {
                companyAdapter.replaceData(new ArrayList<>());
                companyAdapter.setEmptyView(R.layout.empty_view_text);
            }
        } else {
            if (bean.getCurrPage() == 1) {
                companyAdapter.replaceData(bean.getList());
            } else {
                companyAdapter.addData(bean.getList());
            }
        }
    }

    @Override
    public void showBindingError(CompanyBindingDataBean bean) {
        totalPage = bean.getTotalPage();
        companyAdapter.getLoadMoreModule().loadMoreComplete();
        if (bean.getList() == null) {
            companyAdapter.getLoadMoreModule().loadMoreEnd();
            //  如果列表为空，显示创建公司的布局
            if (bean.getCurrPage() == 1) {
                companyAdapter.replaceData(new ArrayList<>());
                View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.foot_create_stock, null);
                view.findViewById(R.id.tv_create_stock).setOnClickListener(this);
                companyAdapter.setEmptyView(view);
            }
        } else {
            if (bean.getCurrPage() == 1) {
                companyAdapter.replaceData(bean.getList());
            } else {
                companyAdapter.addData(bean.getList());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        //  创建公司返回后打开 CollectActivity
        if (requestCode == 666) {  //  CreateCompanyActivity
            // After a company is created, CollectActivity opens with showItem 1, and this screen
            // stays in the back stack because finish is not called.
            startActivity(new Intent(getApplicationContext(), CollectActivity.class)
                    .putExtra("showItem", 1));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //隐藏键盘
        KeyboardAdjuster.toggleKeyboardForView(getApplicationContext(), searchInput, false);
    }
}
