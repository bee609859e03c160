/*
 * Shows one of four paged "attention" lists for a member: followed labels, followed collections,
 * the member's following, or the member's fans. onCreate reads the list type and member id from
 * the launching intent, builds the one adapter that fits the type, and calls loadData for the
 * first page. The view methods showLabels, showFollowList and showFans add a page to whichever
 * adapter exists. The toggle methods update a row after a follow change. onActivityResult removes
 * a row that a detail screen reports as unfollowed.
 */
package com.pelvavik.baogu.new_activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.personal.PersonalAttentionMoreLabelAdapter;
import com.pelvavik.baogu.adapter.personal.PersonalAttentionMoreNeighborAdapter;
import com.pelvavik.baogu.adapter.personal.PersonalAttentionMoreSharesAdapter;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.entity.LabelDetailInfo;
import com.pelvavik.baogu.entity.PersonalFansBean;
import com.pelvavik.baogu.entity.PersonalLabelBean;
import com.pelvavik.baogu.entity.PersonalSharesFollowBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.listeners.BaseActivity;
import app.ui.listener.PersonalAttentionBackClickListener;
import app.ui.listener.LabelItemClickListener;
import app.ui.listener.PersonalAttentionLabelLoadMoreListener;
import app.ui.listener.PersonalLabelFollowListener;
import app.ui.listener.PersonalSharesItemClickListener;
import app.ui.listener.PersonalAttentionSharesLoadMoreListener;
import app.ui.listener.PersonalFansItemClickListener;
import app.ui.listener.PersonalFansLoadMoreListener;
import app.ui.listener.PersonalFansFollowListener;
import app.presenter.PersonalLabelCallback;
import app.presenter.PersonalSharesFollowForwarder;
import app.presenter.PersonalFansForwarder;
import app.presenter.PersonalAttentionMorePresenter;
import app.view.callback.PersonalProfileView;

public class PersonalAttentionMoreActivity extends BaseActivity implements PersonalProfileView {
    public int type; // 请求的类型，0:关注的标签；1:关注的藏品；2:我的关注；3:我的粉丝
    public String memberId;
    public PersonalAttentionMoreNeighborAdapter neighborAdapter;
    public PersonalAttentionMoreLabelAdapter labelAdapter;
    public PersonalAttentionMoreSharesAdapter sharesAdapter;
    /**
     * page is the next page to request and starts at 1. pageSize5 asks for 10 rows per request.
     * totalPage stays 0 until the first response stores the server's count.
     */
    public int page = 1, pageSize5 = 10,totalPage = 0;
    @Override
    public AbstractMvpPresenter createPresenter() {
        return new PersonalAttentionMorePresenter(this);
    }
    /**
     * 加载数据；
     */
    public final void loadData() {
        // Any type outside 0 to 3 matches no case, so no request is sent and the list stays empty.
        switch (type){
            case 0: {
                // This cast relies on createPresenter always returning a PersonalAttentionMorePresenter.
                PersonalAttentionMorePresenter personalAttentionMorePresenter = (PersonalAttentionMorePresenter) presenter;
                // Each case passes the same paging fields. The case picks the repository and the
                // callback type.
                personalAttentionMorePresenter.shareRepo.getLabelFollowList(memberId,page,pageSize5,personalAttentionMorePresenter,new PersonalLabelCallback(personalAttentionMorePresenter));
                break;
            }
            case 1: { // 关注的藏品；
                PersonalAttentionMorePresenter personalAttentionMorePresenter = (PersonalAttentionMorePresenter) presenter;
                personalAttentionMorePresenter.shareRepo.getSharesFollowList(memberId,page,pageSize5,personalAttentionMorePresenter,new PersonalSharesFollowForwarder(personalAttentionMorePresenter));
                break;
            }
            case 2: {  // 我的关注；
                PersonalAttentionMorePresenter personalAttentionMorePresenter = (PersonalAttentionMorePresenter) presenter;
                // Following and fans share one request. The second argument is the only
                // difference: 1 here for "my following", 2 in case 3 for "my fans".
                personalAttentionMorePresenter.bindRepo.getFansList(memberId,1,page,pageSize5,personalAttentionMorePresenter,new PersonalFansForwarder(personalAttentionMorePresenter));
                break;
            }
            case 3: {// 我的粉丝；
                PersonalAttentionMorePresenter personalAttentionMorePresenter = (PersonalAttentionMorePresenter) presenter;
                personalAttentionMorePresenter.bindRepo.getFansList(memberId,2,page,pageSize5,personalAttentionMorePresenter,new PersonalFansForwarder(personalAttentionMorePresenter));
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before findViewById can find the action bar and the RecyclerView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_attention_more);
        String[] stringArray = getResources().getStringArray(R.array.personal_attention_more);
        // When the extra is missing, type defaults to 0, the label list.
        type = getIntent().getIntExtra("type",0);
        memberId = getIntent().getStringExtra("memberId");
        MyActionBar myActionBar = findViewById(R.id.my_actionbar);
        // For a non-negative type, the modulo keeps the index inside the title array. For example,
        // with four titles, type 5 gives index 1.
        myActionBar.setTitleText(stringArray[type % stringArray.length]);
        myActionBar.setOnBackClickListener(new PersonalAttentionBackClickListener(this));

        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // 确定适配器
        if(type == 0){  // 关注的标签；
            recyclerView.setAdapter(labelAdapter = new PersonalAttentionMoreLabelAdapter());
            labelAdapter.setEmptyView(R.layout.empty_view_text);
            labelAdapter.setOnItemClickListener(new LabelItemClickListener(this));
            labelAdapter.getLoadMoreModule().setOnLoadMoreListener(new PersonalAttentionLabelLoadMoreListener(this));
            labelAdapter.setOnItemChildClickListener(new PersonalLabelFollowListener(this));
        }else if(type == 1){ // 关注的藏品；
            recyclerView.setAdapter(sharesAdapter = new PersonalAttentionMoreSharesAdapter());
            sharesAdapter.setEmptyView(R.layout.empty_view_text);
            sharesAdapter.setOnItemClickListener(new PersonalSharesItemClickListener(this));
            sharesAdapter.getLoadMoreModule().setOnLoadMoreListener(new PersonalAttentionSharesLoadMoreListener(this));
        }else{  // 我的关注和我的粉丝；
            recyclerView.setAdapter(neighborAdapter = new PersonalAttentionMoreNeighborAdapter());
            neighborAdapter.setEmptyView(R.layout.empty_view_text);
            neighborAdapter.setOnItemClickListener(new PersonalFansItemClickListener(this));
            neighborAdapter.getLoadMoreModule().setOnLoadMoreListener(new PersonalFansLoadMoreListener(this));
            neighborAdapter.setOnItemChildClickListener(new PersonalFansFollowListener(this));
        }

        // The first request runs only after the adapter exists, so the matching show method has
        // somewhere to put the rows.
        loadData();
    }

    /**
     * 返回当前页码并自增；
     */
    public static int incrementPage(PersonalAttentionMoreActivity activity) {
        // This is a post-increment, so it returns the page to load and then moves the counter on.
        // With page at 2, it returns 2 and leaves page at 3.
        return activity.page++;
    }

    @Override
    public void showLabels(PersonalLabelBean personalLabelBean) {
        // A null adapter means the screen was opened for another list type, so a stray label
        // response is ignored.
        if(labelAdapter == null)
            return;
        // A missing body or list ends load-more, so the footer stops asking for more pages.
        if(personalLabelBean == null || personalLabelBean.getList() == null){
            labelAdapter.getLoadMoreModule().loadMoreEnd();
            return;
        }
        // The page count is stored, then the footer is reset before the rows are appended to the
        // end of the existing data.
        this.totalPage = personalLabelBean.getTotalPage();
        labelAdapter.getLoadMoreModule().loadMoreComplete();
        labelAdapter.addData(personalLabelBean.getList());
    }

    @Override
    public void toggleLoading(boolean success, String errorMsg, String... strings) {
        if(labelAdapter == null)
            return;
        // Both strings are parsed before success is checked. Callers must pass the position and
        // the follow state, as numeric text, on every outcome.
        int position = Integer.parseInt(strings[0]);
        int followState = Integer.parseInt(strings[1]);
        if(!success){
            ToastUtils.show(errorMsg);
            PersonalLabelBean.PersonalLabelInfo item = labelAdapter.getItem(position);
            if(item == null)
                return;
            // On failure the row's click flip is undone: a failed follow goes back to 2, which the
            // success toast treats as not followed, and a failed unfollow (2) back to 1.
            item.setIfFollow(followState == 2 ? 1 : 2);
            // Without this full refresh the list would keep showing the flipped state that the
            // failed request never applied.
            labelAdapter.notifyDataSetChanged();
        }else{
            // On success, state 2 means the label was unfollowed. Any other value counts as a new
            // follow.
            ToastUtils.show(followState == 2? R.string.common_follow_cancel_successful : R.string.common_follow_successful);
        }
    }

    @Override
    public void showFans(PersonalFansBean personalFansBean) {
        // As with labels, this only acts when the screen was built for following or fans (type 2,
        // 3 or out of range).
        if(neighborAdapter == null)
            return;
        if(personalFansBean == null || personalFansBean.getList() == null){
            neighborAdapter.getLoadMoreModule().loadMoreEnd();
            return;
        }
        // This mirrors showLabels: store the page count, complete the footer, then append.
        this.totalPage = personalFansBean.getTotalPage();
        neighborAdapter.getLoadMoreModule().loadMoreComplete();
        neighborAdapter.addData(personalFansBean.getList());
    }
    @Override
    public void showFollowList(PersonalSharesFollowBean data) {
        // This only applies when type is 1.
        if(sharesAdapter == null)
            return;
        if(data == null || data.getList() == null){
            sharesAdapter.getLoadMoreModule().loadMoreEnd();
            return;
        }
        this.totalPage = data.getTotalPage();
        sharesAdapter.getLoadMoreModule().loadMoreComplete();
        sharesAdapter.addData(data.getList());
    }

    @Override
    public void toggleDialog(boolean success, String errorMsg, String... strings) {
        // This handles the result of a follow change on a user row.
        if(neighborAdapter == null)
            return;
        if(!success){
            ToastUtils.show(errorMsg);
            // On failure only the position is read. The row is set to 2 whatever was attempted.
            int position = Integer.parseInt(strings[0]);
            PersonalFansBean.FansInfo item = neighborAdapter.getItem(position);
            if(item == null)
                return;
            item.setIfFollow(2);
        }else{
            // On success the position and the final state are both required. Without them nothing
            // is shown or refreshed.
            if(strings == null || strings.length < 2)
                return;
            int position = Integer.parseInt(strings[0]);
            int finalIfFollow = Integer.parseInt(strings[1]);
            ToastUtils.show(finalIfFollow == 2? R.string.common_follow_cancel_successful : R.string.common_follow_successful);
            PersonalFansBean.FansInfo item = neighborAdapter.getItem(position);
            // Only a final state of 3 is written back to the row. For any other value the success
            // toast is shown but the list is not refreshed.
            if(item == null || finalIfFollow != 3)
                return;
            item.setIfFollow(3);
        }
        // This point is reached after a failure or after a success that wrote state 3.
        neighborAdapter.notifyDataSetChanged();
    }
    /**
     * 详情的回调；
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three detail screens share request code 1000. The result code tells them apart: 8888
        // for a label, 1111 for a collection, 3333 for a user.
        if(requestCode == 1000 && resultCode == 8888 && data != null){ //退出标签详情页面，需要刷新列表的情况；
            int position = data.getIntExtra("position",-1);
            LabelDetailInfo labelDetailInfo = (LabelDetailInfo) data.getSerializableExtra("labelDetailInfo");
            // The row is removed only when the label comes back with state 2. A missing position
            // defaults to -1 and is skipped.
            if(labelAdapter == null || position < 0 || labelDetailInfo == null || labelDetailInfo.getIfFollow() != 2)
                return;
            labelAdapter.remove(position);  // 只处理取消关注的情况；
        }else if(requestCode == 1000 && resultCode == 1111 && data != null){ // 从回调藏品来源页面；
            int position = data.getIntExtra("position",-1);
            int followState = data.getIntExtra("followState",0);
            // A collection row is dropped only when followState is 2. A missing extra defaults to
            // 0, so nothing is removed.
            if(sharesAdapter == null || position < 0 || followState != 2)
                return;
            sharesAdapter.remove(position);
        }else if(requestCode == 1000 && resultCode == 3333 && data != null){
            int position = data.getIntExtra("position",-1);
            int ifFollow = data.getIntExtra("ifFollow",0);
            // A user row is dropped only when ifFollow is 2, and only if the screen is showing
            // following or fans.
            if(neighborAdapter == null || position < 0 || ifFollow != 2)
                return;
            neighborAdapter.remove(position);
        }
    }

    @Override
    public void onBackPressed() {
        // The launching intent is handed back with result code 2000, so the caller gets its own
        // type and memberId extras back.
        setResult(2000,getIntent());
        super.onBackPressed();
    }
}
