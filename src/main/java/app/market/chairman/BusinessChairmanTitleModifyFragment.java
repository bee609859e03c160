/*
 * Shows a paged, editable list of company rankings inside a ChairmanFragment, whose
 * BusinessChairmanPresenter loads the data and reports back through showList and onRequestResult.
 * The shared pageNumber, totalPages and pageSize fields decide whether a load replaces or appends
 * rows. Each row's confirm button is pressed twice: the first press makes its title editable, and
 * the second asks for confirmation and posts the new alias. pendingModifyCount gates editing: at
 * zero or below, a dialog leads to the exchange screen instead. A successful update lowers the
 * count and patches the row in place.
 */
package app.market.chairman;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.market.business.BusinessChairmanTitleModifyAdapter;
import com.pelvavik.baogu.component.CreateByStockNoCreateTicketDialog;
import com.pelvavik.baogu.component.TipsDialog;
import com.pelvavik.baogu.entity.BusinessChairmanCompanyBean;
import com.pelvavik.baogu.new_activity.MyExchangeActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

import app.common.KeyboardAdjuster;
import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import app.presenter.BusinessChairmanPresenter;
import app.presenter.TitleModifyCardCountCallback;
import app.presenter.SharesAliasUpdateCallback;
import app.ui.base.BaseListFragment;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class BusinessChairmanTitleModifyFragment extends BaseListFragment<BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo> {

    /**
     * Besides the rows, the adapter keeps editedTitles by position and selectedPosition, the row
     * in edit mode or -1.
     */
    public BusinessChairmanTitleModifyAdapter adapter;
    /**
     * Checked before a row can enter edit mode. Each successful alias update in onRequestResult
     * lowers it by one.
     */
    public int pendingModifyCount = 0;
    public TipsDialog tipsDialog;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public CreateByStockNoCreateTicketDialog createTicketDialog;

    public BusinessChairmanTitleModifyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        // Each resume restarts at page 1 and queries the remaining modification count again.
        // Nothing loads unless the parent is a ChairmanFragment.
        super.onResume();
        pageNumber = 1;
        if (getParentFragment() instanceof ChairmanFragment) {
            ChairmanFragment chairmanFragment = (ChairmanFragment) getParentFragment();
            BusinessChairmanPresenter presenter = (BusinessChairmanPresenter) chairmanFragment.presenter;
            presenter.loadCompanyRanking(3, pageNumber, pageSize);
            ArrayList<String> codes = new ArrayList<>();
            codes.add("ACGN00003");
            // Only one code is queried, and the same code is handed to the callback so its reply
            // can be matched.
            presenter.staffModel.queryExchangeNum(codes, presenter, new TitleModifyCardCountCallback(presenter, "ACGN00003"));
        }
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {

        tipsDialog = new TipsDialog(getContext());
        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BusinessChairmanTitleModifyAdapter(getContext());
        // Inflated with no parent because the adapter attaches it as its own empty view.
        TextView emptyView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_text, null);
        emptyView.setText(R.string.marketing_business_chairman_job_0_hire_publish_error);
        adapter.setEmptyView(emptyView);

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Stops paging once the last known page is loaded, for example pageNumber 3 with
                // totalPages 3. A totalPages of 0 means no total is known yet, so paging also
                // stops.
                if (totalPages == 0 || pageNumber >= totalPages) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                // Incremented before the request so that showList sees a page above 1 and appends
                // rather than replaces.
                pageNumber++;
                if (getParentFragment() instanceof ChairmanFragment) {
                    ChairmanFragment chairmanFragment = (ChairmanFragment) getParentFragment();
                    BusinessChairmanPresenter presenter = (BusinessChairmanPresenter) chairmanFragment.presenter;
                    presenter.loadCompanyRanking(3, pageNumber, pageSize);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // 编辑完成，点击确定就显示msg来提醒是否确定修改
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The adapter parameter hides the field, which is why the field is reached through
                // the outer instance below.
                if (view.getId() == R.id.btn_confirm && adapter != null) {

                    TextView title = null;
                    if (view instanceof TextView)
                        title = (TextView) view;

                    String alias = BusinessChairmanTitleModifyFragment.this.adapter.editedTitles.get(position);
                    BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo info = BusinessChairmanTitleModifyFragment.this.adapter.getItem(position);

                    // If the button is selected and the edited text is non-empty and equal to the
                    // stored alias, the click does nothing. The row stays in edit mode and no
                    // unchanged alias is sent.
                    if (info != null && title != null && title.isSelected() && !TextUtils.isEmpty(alias) && alias.equals(info.getAlias())) {
                        return;
                    }


                    // 点了之后没次数就弹出相应dialog
                    if (pendingModifyCount <= 0) {
                        // Confirming the dialog opens MyExchangeActivity for the same code. Cancel
                        // only closes it.
                        createTicketDialog = new CreateByStockNoCreateTicketDialog(getActivity(), "ACGN00003");
                        createTicketDialog.callback = new CreateByStockNoCreateTicketDialog.ActionCallback() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(getActivity(), MyExchangeActivity.class);
                                intent.putExtra("code", "ACGN00003");
                                startActivity(intent);
                            }

                            @Override
                            public void cancel() {

                            }
                        };
                        createTicketDialog.show();
                        return;
                    }

                    // 切换选中状态
                    BusinessChairmanTitleModifyFragment.this.adapter.selectedPosition = BusinessChairmanTitleModifyFragment.this.adapter.selectedPosition == position ? -1 : position;
                    // selectedPosition holds either -1 or one index, so a click on the selected row
                    // clears the selection and a click on another row selects that row instead.
                    // The full rebind also redraws the row that was selected before.
                    BusinessChairmanTitleModifyFragment.this.adapter.notifyDataSetChanged();
                    // getViewByPosition gives null for a row that is not bound on screen. The
                    // click then ends here, although selectedPosition has already been toggled.
                    EditText et = (EditText) BusinessChairmanTitleModifyFragment.this.adapter.getViewByPosition(position, R.id.et_title);
                    if (et == null) {
                        return;
                    }
                    info = BusinessChairmanTitleModifyFragment.this.adapter.getItem(position);
                    if (info == null)
                        return;
                    // After the toggle, -1 means this click closed the row's edit mode, so the
                    // keyboard is hidden and the change must be confirmed.
                    if (BusinessChairmanTitleModifyFragment.this.adapter.selectedPosition == -1) {
                        // 关闭键盘
                        KeyboardAdjuster.toggleKeyboardForView(getContext(), et, false);
                        tipsDialog.messageText.setText(getString(R.string.marketing_business_chairman_job_0_title_modify_confirm));
                        // A copy is needed because info is reassigned above, so the anonymous
                        // listener cannot capture it.
                        BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo finalInfo = info;
                        tipsDialog.listener = new TipsDialog.OnTipsConfirmListener() {
                            @Override
                            public void confirm() {
                                if (getParentFragment() instanceof ChairmanFragment) {
                                    ChairmanFragment chairmanFragment = (ChairmanFragment) getParentFragment();
                                    BusinessChairmanPresenter presenter = (BusinessChairmanPresenter) chairmanFragment.presenter;
                                    String sharesId = finalInfo.getSharesId();
                                    SharesAliasUpdateCallback callback = new SharesAliasUpdateCallback(presenter);
                                    // aliasType is always 1. The alias and the position as text go
                                    // to the ResponseHandler, so onRequestResult later receives
                                    // them as params[0] and params[1].
                                    String[] params = {sharesId, String.valueOf(1), alias, String.valueOf(position)};
                                    FormBody.Builder formBuilder = new FormBody.Builder();
                                    formBuilder.add("shareId", params[0]);
                                    formBuilder.add("aliasType", params[1]);
                                    formBuilder.add("alias", params[2]);
                                    // Only shareId, aliasType and alias are posted. The position
                                    // never leaves the device.
                                    CommonUtils.httpPostForm("https://api.stock-game.example/api/shares/rest/sharesUser/updateSharesAlias",
                                            formBuilder.build(), new ResponseHandler(presenter, callback, params[2], params[3]));
                                }
                            }

                            @Override
                            public void cancel() {
                            }
                        };
                        tipsDialog.show();
                    } else {
                        // 填写职位名称 || 可修改
                        et.setFocusable(true);
                        et.setFocusableInTouchMode(true);
                        et.requestFocus();
                        KeyboardAdjuster.toggleKeyboardForView(getContext(), et, true);
                    }
                }
            }
        });

        // A tap on the row itself, rather than its confirm button, opens the company's shares
        // screen by companyId.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo info = BusinessChairmanTitleModifyFragment.this.adapter.getItem(position);
                if (info != null) {
                    Intent intent = new Intent(getActivity(), SharesMainActivity.class);
                    intent.putExtra("companyId", info.getCompanyId());
                    startActivity(intent);
                }
            }
        });

        refreshLayout = view.findViewById(R.id.srl);
        // Pull-to-refresh repeats the onResume reload: page 1 plus the modification count.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                if (getParentFragment() instanceof ChairmanFragment) {
                    ChairmanFragment chairmanFragment = (ChairmanFragment) getParentFragment();
                    BusinessChairmanPresenter presenter = (BusinessChairmanPresenter) chairmanFragment.presenter;
                    presenter.loadCompanyRanking(3, pageNumber, pageSize);
                    ArrayList<String> codes = new ArrayList<>();
                    codes.add("ACGN00003");
                    presenter.staffModel.queryExchangeNum(codes, presenter, new TitleModifyCardCountCallback(presenter, "ACGN00003"));
                }
            }
        });
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_business_chairman_title_modify, container, false);
    }


    @Override
    public void onRequestResult(String type, boolean isSuccess, String msg, String... params) {
        // parseInt throws NumberFormatException if the second parameter is not a whole number, so
        // callers must send the position as text, as the alias request does.
        String alias = params[0];
        int position = Integer.parseInt(params[1]);
        if (!isSuccess) {
            ToastUtils.show(msg);
        } else {
            // The count is lowered and the row patched only on success. A failure shows the server
            // message and leaves the row as it was.
            pendingModifyCount--;
            ToastUtils.show(R.string.common_modify_successful);
            // A negative position skips the row update. The count is still lowered and the success
            // toast still shown.
            if (position >= 0) {
                BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo theInfo = adapter.getItem(position);
                if (theInfo != null) {
                    theInfo.setAlias(alias);
                    // Only the changed row is rebound. A full reload is not needed because the
                    // alias is written into the existing item.
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

    @Override
    public void showList(List<BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo> list) {
        // The refresh spinner is stopped for every result, empty or not.
        refreshLayout.setRefreshing(false);
        if (list != null && list.size() > 0) {
            adapter.getLoadMoreModule().loadMoreComplete();
            // Page 1 replaces the list and later pages append. For example, after a refresh the
            // old rows are dropped, and after paging to page 2 its rows follow page 1.
            if (pageNumber == 1) {
                adapter.replaceData(list);
            } else {
                adapter.addData(list);
            }
        } else {
            // An empty result clears the list only on page 1 or when no total is known. An empty
            // page 2 keeps the rows already shown and just ends paging.
            if (pageNumber == 1 || totalPages == 0) {
                adapter.replaceData(new ArrayList<BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo>());
            }
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDestroy() {
        // Dialogs still showing are dismissed so that neither outlives the fragment.
        super.onDestroy();
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
        if (createTicketDialog != null && createTicketDialog.isShowing()) {
            createTicketDialog.dismiss();
        }
    }
}
