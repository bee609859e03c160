/*
 * Shows one of four paged lists in a single RecyclerView, chosen by the "type" and "memberId"
 * intent extras. onCreate picks the title, the adapter and its click and load-more listeners, then
 * calls loadShares for the first page. loadShares asks the DetailPresenter's model for the current
 * page and passes a callback wrapping that presenter. Results come back through the
 * StaffManageView methods showStaff, showManage and showShare. These share the page counter and
 * the adapter fields, and each acts only on the adapter that onCreate created for this screen.
 */
package com.pelvavik.baogu.new_activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.personal.PersonalSharesManageAdapter;
import com.pelvavik.baogu.adapter.personal.PersonalSharesOwnerAdapter;
import com.pelvavik.baogu.adapter.personal.PersonalSharesOwnerForOthersAdapter;
import com.pelvavik.baogu.adapter.personal.PersonalSharesStaffAdapter;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.entity.PersonalShareBean;
import com.pelvavik.baogu.entity.PersonalSharesManageBean;
import com.pelvavik.baogu.entity.PersonalSharesStaffBean;
import com.pelvavik.baogu.utils.MyApplication;

import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.listeners.BaseActivity;
import app.ui.listener.PersonalSharesManageItemClickListener;
import app.ui.listener.PersonalSharesOwnerLoadMoreListener;
import app.ui.listener.PersonalSharesOpenCompanyListener;
import app.ui.listener.PersonalSharesOwnerForOthersLoadMoreListener;
import app.ui.listener.PersonalShareItemClickListener;
import app.ui.listener.PersonalSharesStaffLoadMoreListener;
import app.ui.listener.PersonalSharesStateClickListener;
import app.ui.listener.PersonalSharesStaffItemClickListener;
import app.ui.listener.PersonalSharesManageLoadMoreListener;
import app.ui.listener.PersonalSharesChildClickListener;
import app.presenter.PersonalSharesManageCallback;
import app.presenter.PersonalSharesStaffCallback;
import app.presenter.PersonalSharesOwnerCallback;
import app.presenter.DetailPresenter;
import app.view.callback.StaffManageView;

public class PersonalSharesActivity  extends BaseActivity implements StaffManageView {

    /**
     * One-based page index sent with every request; the show methods replace the list when it is 1
     * and append otherwise, and nextPage moves it forward.
     */
    public int page = 1;
    /**
     * Page size passed to all three model loads, so each request asks for 10 rows.
     */
    public int pageSize6=10;
    /**
     * Stays 0 until a non-null response arrives, then holds that response's total page count;
     * nothing in this class reads it back.
     */
    public int totalPage = 0;
    /**
     * Null when the extra is absent; null, empty or equal to MyApplication.imageCacheName all mean
     * the viewer's own list, both for the title array and for which type 0 adapter is used.
     */
    public String memberId;
    /**
     * Picks both the title index and the list kind; a missing extra gives 0.
     */
    public int type=0;

    /**
     * Only one of these four adapters is created per screen and the others stay null, which is why
     * every show method returns early on a null adapter.
     */
    public PersonalSharesOwnerAdapter ownerAdapter;
    public PersonalSharesOwnerForOthersAdapter ownerForOthersAdapter;
    public PersonalSharesStaffAdapter staffAdapter;
    public PersonalSharesManageAdapter manageAdapter;

    /**
     * loadShares casts this.presenter to DetailPresenter, so the returned type has to stay
     * DetailPresenter.
     */
    @Override
    public AbstractMvpPresenter createPresenter() {
        return new DetailPresenter(PersonalSharesActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_shares);
        memberId = getIntent().getStringExtra("memberId");
        type = getIntent().getIntExtra("type", 0);

        String[] stringArray;

        // Same own-versus-other test as the type 0 branch and showShare; the three places have to
        // agree or the title and the list would describe different people.
        if(TextUtils.isEmpty(this.memberId)||  this.memberId.equals(MyApplication.imageCacheName)){
            stringArray = getResources().getStringArray(R.array.personal_shares);
        }else {
            stringArray = getResources().getStringArray(R.array.personal_shares_others);
        }


        MyActionBar myActionBar = findViewById(R.id.my_actionbar);
        // The modulo keeps a non-negative type inside the array: with a three-entry array, type 4
        // gives index 1.
        myActionBar.setTitleText(stringArray[type % stringArray.length]);

        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        if (this.type == 0) {

            // Own shares get the open-company click listener, while another member's shares get a
            // different adapter and item listener.
            if(TextUtils.isEmpty(this.memberId)||  this.memberId.equals(MyApplication.imageCacheName)){
                this.ownerAdapter = new PersonalSharesOwnerAdapter();
                rv.setAdapter(this.ownerAdapter);
                this.ownerAdapter.setEmptyView(R.layout.empty_view_text);
                this.ownerAdapter.getLoadMoreModule().setOnLoadMoreListener(new PersonalSharesOwnerLoadMoreListener(PersonalSharesActivity.this));
                ownerAdapter.setOnItemClickListener(new PersonalSharesOpenCompanyListener(PersonalSharesActivity.this));
            }else {
                // shares of another member
                this.ownerForOthersAdapter = new PersonalSharesOwnerForOthersAdapter();
                rv.setAdapter(this.ownerForOthersAdapter);
                this.ownerForOthersAdapter.setEmptyView(R.layout.empty_view_text);
                this.ownerForOthersAdapter.getLoadMoreModule().setOnLoadMoreListener(new PersonalSharesOwnerForOthersLoadMoreListener(PersonalSharesActivity.this));

                ownerForOthersAdapter.setOnItemClickListener(new PersonalShareItemClickListener(PersonalSharesActivity.this));

            }

        } else if (this.type == 1) {

            this.staffAdapter = new PersonalSharesStaffAdapter();
            rv.setAdapter(this.staffAdapter);
            this.staffAdapter.setEmptyView(R.layout.empty_view_text);
            this.staffAdapter.getLoadMoreModule().setOnLoadMoreListener(new PersonalSharesStaffLoadMoreListener(PersonalSharesActivity.this));
            // Child-view clicks and whole-row clicks are separate listeners, so taps on a row's
            // inner views are handled apart from row taps.
            this.staffAdapter.setOnItemChildClickListener(new PersonalSharesStateClickListener(PersonalSharesActivity.this));

            staffAdapter.setOnItemClickListener(new PersonalSharesStaffItemClickListener(PersonalSharesActivity.this));

        } else {
            // Reached for type 2 and for every other value above 1, but loadShares only sends a
            // request for 0, 1 and 2.
            this.manageAdapter = new PersonalSharesManageAdapter();
            rv.setAdapter(this.manageAdapter);
            this.manageAdapter.setEmptyView(R.layout.empty_view_text);
            this.manageAdapter.getLoadMoreModule().setOnLoadMoreListener(new PersonalSharesManageLoadMoreListener(PersonalSharesActivity.this));

            this.manageAdapter.setOnItemChildClickListener(new PersonalSharesChildClickListener(PersonalSharesActivity.this));

            manageAdapter.setOnItemClickListener(new PersonalSharesManageItemClickListener(PersonalSharesActivity.this));
        }

        // Loads whatever page holds, which is 1 on creation.
        loadShares();
    }

    // returns the current page, then advances it
    public static int nextPage(PersonalSharesActivity activity) {
        // Post-increment: with page at 1 this returns 1 and leaves page at 2.
        return activity.page++;
    }

    /**
     * Every branch sends the same memberId, page and page size; only the model method and the
     * callback class differ, and each callback keeps the presenter that created it.
     */
    public final void loadShares(){

        if (this.type == 0) {

            DetailPresenter detailPresenter = (DetailPresenter) this.presenter;
            detailPresenter.model.loadShareList(memberId, page, pageSize6,detailPresenter,new PersonalSharesOwnerCallback(detailPresenter));

        } else if (this.type == 1) {

            DetailPresenter detailPresenter = (DetailPresenter) this.presenter;
            detailPresenter.model.loadStaffList(memberId, page, pageSize6,detailPresenter,new PersonalSharesStaffCallback(detailPresenter));

        } else if (this.type == 2) {

            DetailPresenter detailPresenter = (DetailPresenter) this.presenter;
            detailPresenter.model.loadManageList(memberId, page, pageSize6,detailPresenter,new PersonalSharesManageCallback(detailPresenter));
        }
    }


    /**
     * A true flag shows the fixed follow-success string resource and ignores msg; a false flag
     * shows msg as given.
     */
    @Override
    public void toggleLoading(boolean loading, String msg, String... params) {
        if(loading){
            ToastUtils.show(R.string.common_follow_successful);
        }else {
            ToastUtils.show(msg);
        }
    }

    /**
     * A non-empty list marks the load-more finished and then replaces the rows on page 1 or
     * appends them on later pages; a null bean or an empty or null list calls loadMoreEnd, which
     * stops further load-more requests.
     */
    @Override
    public void showStaff(PersonalSharesStaffBean detailPersonalStaffBean) {
        if (this.staffAdapter == null) {
            return;
        }
        if (detailPersonalStaffBean != null) {
            this.totalPage = detailPersonalStaffBean.getTotalPage();
            if (detailPersonalStaffBean.getList() != null && !detailPersonalStaffBean.getList().isEmpty()) {
                this.staffAdapter.getLoadMoreModule().loadMoreComplete();
                // Checks the page field at the moment the response is handled, so page must still
                // equal the page that was requested.
                if (page == 1) {
                    this.staffAdapter.setNewData(detailPersonalStaffBean.getList());
                } else {
                    this.staffAdapter.addData(detailPersonalStaffBean.getList());
                }
            } else {
                this.staffAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            this.staffAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Same flow as showStaff but for the manage adapter, and it does nothing unless type selected
     * that adapter in onCreate.
     */
    @Override
    public void showManage(PersonalSharesManageBean detailPersonalManageBean) {
        if (this.manageAdapter == null) {
            return;
        }
        if (detailPersonalManageBean != null) {
            this.totalPage = detailPersonalManageBean.getTotalPage();
            if (detailPersonalManageBean.getList() != null && !detailPersonalManageBean.getList().isEmpty()) {
                this.manageAdapter.getLoadMoreModule().loadMoreComplete();
                if (page == 1) {
                    this.manageAdapter.setNewData(detailPersonalManageBean.getList());
                } else {
                    this.manageAdapter.addData(detailPersonalManageBean.getList());
                }
            } else {
                this.manageAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            this.manageAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }


    /**
     * Serves both type 0 lists and chooses between them with the same memberId test onCreate used,
     * so the data reaches whichever adapter was actually created.
     */
    @Override
    public void showShare(PersonalShareBean personalSharesBean) {

        // This is the negation of onCreate's own-list condition, so this branch matches the
        // other-member adapter.
        if (!TextUtils.isEmpty(memberId) && !memberId.equals(MyApplication.imageCacheName)) {

            if (this.ownerForOthersAdapter == null) {
                return;
            }

            if (personalSharesBean != null) {
                this.totalPage = personalSharesBean.getTotalPage();
                if (personalSharesBean.getList() != null && !personalSharesBean.getList().isEmpty()) {
                    this.ownerForOthersAdapter.getLoadMoreModule().loadMoreComplete();
                    if (page == 1) {
                        this.ownerForOthersAdapter.setNewData(personalSharesBean.getList());
                    } else {
                        this.ownerForOthersAdapter.addData(personalSharesBean.getList());
                    }
                } else {
                    this.ownerForOthersAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                this.ownerForOthersAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        else {

            // Own-list path, reached when memberId is null, empty or the viewer's own; the update
            // steps match the other-member branch.
            if (this.ownerAdapter == null) {
                return;
            }

            if (personalSharesBean != null) {
                this.totalPage = personalSharesBean.getTotalPage();
                if (personalSharesBean.getList() != null && !personalSharesBean.getList().isEmpty()) {
                    this.ownerAdapter.getLoadMoreModule().loadMoreComplete();
                    if (page == 1) {
                        this.ownerAdapter.setNewData(personalSharesBean.getList());
                    } else {
                        this.ownerAdapter.addData(personalSharesBean.getList());
                    }
                } else {
                    this.ownerAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                this.ownerAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }

    }
}
