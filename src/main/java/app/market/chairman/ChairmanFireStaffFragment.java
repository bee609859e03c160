/*
 * Shows the staff of one company, chosen by companyId, and lets each row be fired. onResume asks
 * for the staff list for companyId through the presenter of the grandparent ChairmanFragment, and
 * ChairmanFragment.showStaffList hands the rows to showList. A fire click marks the row at once
 * and posts the layoff with the row position as text. ChairmanFragment.showTipDialog then returns
 * the outcome to onRequestResult, which undoes the mark on failure. Both requests are sent only
 * when this fragment sits inside a ChairmanFireFragment that sits inside a ChairmanFragment.
 */
package app.market.chairman;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.market.business.BusinessChairmanFireStaffAdapter;
import com.pelvavik.baogu.entity.BusinessChairmanStaffInfo;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;

import app.api.CompanyApi;
import app.api.StaffCallback;
import app.network.ResponseHandler;
import app.presenter.BusinessChairmanPresenter;
import app.presenter.BusinessResultCallback;
import app.presenter.BusinessStaffCallback;
import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.base.BaseListFragment;
import app.util.CommonUtils;
import okhttp3.FormBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChairmanFireStaffFragment extends BaseListFragment<BusinessChairmanStaffInfo> {

    /**
     * Created in initView. onRequestResult and showList both use it, so they rely on initView
     * having run.
     */
    public BusinessChairmanFireStaffAdapter adapter;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set by ChairmanFireFragment.selectTab from the company page's bundle. It is sent as the
     * companyId of both the staff-list request and the layoff request, and it keeps its value when
     * the back button returns to page 0.
     */
    public String companyId;

    public ChairmanFireStaffFragment() {
        // Required empty public constructor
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
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_business_chairman_fire_staff, container, false);
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BusinessChairmanFireStaffAdapter(getContext());
        // The adapter shows this view instead of rows when its data is empty, for example after
        // showList gets null.
        TextView empty = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_text, null);
        empty.setText(R.string.marketing_business_chairman_job_0_fire_staff_error);
        adapter.setEmptyView(empty);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (view.getId() == R.id.btn_fire) {
                    BusinessChairmanStaffInfo staffInfo = (BusinessChairmanStaffInfo) adapter.getItem(i);
                    // Only state 1 can be fired. Any other state, or a null item, shows the
                    // already-fired toast instead. The row is marked as state 2 and redrawn before
                    // the request is sent. On failure onRequestResult sets the row back to state 1
                    // and shows a toast.
                    if (staffInfo != null && staffInfo.getState() == 1) {
                        staffInfo.setState(2); // 状态变更为.已离职.
                        ChairmanFireStaffFragment.this.adapter.notifyDataSetChanged();

                        // The presenter belongs to ChairmanFragment, two levels up, and is found
                        // by type-checking each parent in turn.
                        if (getParentFragment() instanceof ChairmanFireFragment) {
                            ChairmanFireFragment pf = (ChairmanFireFragment) getParentFragment();
                            if (pf.getParentFragment() instanceof ChairmanFragment) {
                                BusinessChairmanPresenter presenter =
                                        (BusinessChairmanPresenter) ((ChairmanFragment) pf.getParentFragment()).presenter;
                                BusinessResultCallback callback = new BusinessResultCallback(presenter);
                                // params[2] is the adapter position i as text, for example "4" for
                                // the fifth row. It is given to ResponseHandler along with the
                                // presenter and callback, and onRequestResult later parses such a
                                // value back into a position.
                                String[] params = {companyId, staffInfo.getMemberId(), String.valueOf(i)};
                                FormBody.Builder form = new FormBody.Builder();
                                form.add("companyId", params[0]);
                                form.add("employeeId", params[1]);
                                CommonUtils.post("http://rest.service.example/api/company/rest/company/layoffEmployee",
                                        form.build(), new ResponseHandler(presenter, callback, params[2]));
                            }
                        }
                    } else {
                        ToastUtils.show(R.string.common_has_fire_before);
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Opens the profile of the tapped member and passes its memberId as the "memberId"
                // extra.
                BusinessChairmanStaffInfo ent = ChairmanFireStaffFragment.this.adapter.getItem(i);
                if (ent != null) {
                    Intent intent = new Intent(ChairmanFireStaffFragment.this.getActivity(), PersonalInformationActivity.class);
                    intent.putExtra("memberId", ent.getMemberId());
                    ChairmanFireStaffFragment.this.startActivity(intent);
                }
            }
        });

        view.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null data means selectTab only switches pages.
                if (ChairmanFireStaffFragment.this.getParentFragment() instanceof ChairmanFireFragment) {
                    ((ChairmanFireFragment) ChairmanFireStaffFragment.this.getParentFragment())
                            .selectTab(0, null);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is requested again on every resume, so it follows whatever companyId was set
        // before the page was shown. StaffCallback receives the presenter's chairmanModel and a
        // BusinessStaffCallback that wraps the presenter.
        if (getParentFragment() instanceof ChairmanFireFragment) {
            ChairmanFireFragment pf = (ChairmanFireFragment) getParentFragment();
            if (pf.getParentFragment() instanceof ChairmanFragment) {
                BusinessChairmanPresenter presenter =
                        (BusinessChairmanPresenter) ((ChairmanFragment) pf.getParentFragment()).presenter;
                CompanyApi api = presenter.chairmanModel;
                BusinessStaffCallback callback = new BusinessStaffCallback(presenter);
                CommonUtils.get(String.format(Locale.getDefault(),
                        "http://rest.service.example/api/company/rest/company/getChairmanStaffList?companyId=%s", companyId),
                        new StaffCallback(api, presenter, callback));
            }
        }
    }

    @Override
    public void onRequestResult(String url, boolean success, String msg, String... data) {
        // Reached through ChairmanFragment.showTipDialog with the layoff result. data carries the
        // row position, which is used to set the row back to state 1 on failure.
        if (!success) {
            if (data != null && data.length > 0) {
                // For example, showTipDialog passes "-1" when it got no index, and
                // getItemOrNull(-1) returns null, so no row changes and only the toast shows. The
                // state check leaves alone a row that has already been reset or reloaded.
                BusinessChairmanStaffInfo staffInfo = adapter.getItemOrNull(Integer.parseInt(data[0]));
                if (staffInfo != null && staffInfo.getState() == 2) {
                    staffInfo.setState(1);
                    adapter.notifyDataSetChanged();
                }
            }
            // On failure the message is shown as it was received; on success a fixed string is
            // shown.
            ToastUtils.show(msg);
        } else {
            ToastUtils.show(R.string.common_fire_successful);
        }
    }

    @Override
    public void showList(List<BusinessChairmanStaffInfo> lst) {
        // A null list is replaced by an empty one, so the old rows are cleared and the empty view
        // appears.
        if (lst != null) {
            adapter.replaceData(lst);
        } else {
            adapter.replaceData(new ArrayList<>());
        }
    }
}
