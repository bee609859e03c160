/*
 * Builds three horizontal rows, each with its own adapter, item click listener and "more" button,
 * and fills them through the PersonalFollowView methods showLabels, showFollowList and showFans.
 * onViewCreated sends the first requests straight to models held by the presenter that
 * createPresenter builds. Every button and item tap starts an activity from the host activity with
 * request code 1000. onActivityResult reloads a single row, chosen by its type. memberId is read
 * once in onCreate and is shared by every request and every intent.
 */
package app.personal.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.personal.PersonalLabelAdapter;
import com.pelvavik.baogu.adapter.personal.PersonalNeighborAdapter;
import com.pelvavik.baogu.adapter.personal.PersonalSharesAdapter;
import com.pelvavik.baogu.entity.PersonalFansBean;
import com.pelvavik.baogu.entity.PersonalLabelBean;
import com.pelvavik.baogu.entity.PersonalSharesFollowBean;
import com.pelvavik.baogu.new_activity.PersonalAttentionMoreActivity;

import app.presenter.PersonalFansCallback;
import app.presenter.PersonalFollowCallback;
import app.presenter.PersonalAttentionLabelCallback;
import app.presenter.PersonalAttentionPresenter;
import app.view.callback.PersonalFollowView;
import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows three horizontal lists for one member: followed labels, shares and players. Each list loads
 * only its first page of 10 items. A "more" button per list opens PersonalAttentionMoreActivity.
 */
public class PersonalAttentionFragment extends BaseFragment implements PersonalFollowView, View.OnClickListener {

    /**
     * The adapters are public so the separate item click listener classes can look up the tapped
     * item by position.
     */
    public PersonalLabelAdapter labelAdapter;
    public PersonalSharesAdapter sharesAdapter;
    public PersonalNeighborAdapter neighborAdapter;
    /**
     * Stays null when the fragment has no arguments, and is passed as it is to every request and
     * intent.
     */
    public String memberId;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_personal_attention, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            memberId = getArguments().getString("memberId");
        }
    }

    @Override
    public void onViewCreated(View view) {
        // Each row gets its own layout manager class and click listener class, and each of these
        // is handed this fragment.
        RecyclerView recyclerView = view.findViewById(R.id.rv_label);
        recyclerView.setLayoutManager(new PersonalLabelLayoutManager(this, getContext(), RecyclerView.HORIZONTAL, false));
        labelAdapter = new PersonalLabelAdapter();
        labelAdapter.setOnItemClickListener(new PersonalLabelClickListener(this));
        recyclerView.setAdapter(labelAdapter);
        view.findViewById(R.id.btn_label_more).setOnClickListener(this);

        RecyclerView rv = view.findViewById(R.id.rv_shares);
        rv.setLayoutManager(new PersonalSharesLayoutManager(this, getContext(), RecyclerView.HORIZONTAL, false));
        sharesAdapter = new PersonalSharesAdapter();
        sharesAdapter.setOnItemClickListener(new PersonalSharesClickListener(this));
        rv.setAdapter(sharesAdapter);
        view.findViewById(R.id.btn_share_more).setOnClickListener(this);

        RecyclerView rv2 = view.findViewById(R.id.rv_neighbor);
        rv2.setLayoutManager(new PersonalNeighborLayoutManager(this, getContext(), RecyclerView.HORIZONTAL, false));
        neighborAdapter = new PersonalNeighborAdapter();
        neighborAdapter.setOnItemClickListener(new PersonalFansClickListener(this));
        rv2.setAdapter(neighborAdapter);
        view.findViewById(R.id.btn_neighbor_more).setOnClickListener(this);

        // This cast depends on createPresenter returning a PersonalAttentionPresenter. All three
        // lists request page 1 with a size of 10 and are reloaded the same way in
        // onActivityResult.
        PersonalAttentionPresenter personalAttentionPresenter = (PersonalAttentionPresenter) this.presenter;
        personalAttentionPresenter.loginModel.getLabelFollowList(this.memberId, 1, 10, personalAttentionPresenter, new PersonalAttentionLabelCallback(personalAttentionPresenter));
        personalAttentionPresenter.loginModel.getSharesFollowList(this.memberId, 1, 10, personalAttentionPresenter, new PersonalFollowCallback(personalAttentionPresenter));
        // Fans go through accountModel rather than loginModel, and this call takes one more
        // argument than the other two.
        personalAttentionPresenter.accountModel.getFansList(this.memberId, 1, 1, 10, personalAttentionPresenter, new PersonalFansCallback(personalAttentionPresenter));
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        // The presenter is given the host activity. onViewCreated and onActivityResult cast
        // this.presenter back to this type.
        return new PersonalAttentionPresenter(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1000 with result data is handled. The result's "type" extra picks
        // which list reloads: 0 labels, 1 shares, 2 players. A missing type (-1) or any other value
        // reloads nothing.
        if (requestCode == 1000 && data != null) {
            int type = data.getIntExtra("type", -1);
            switch (type) {
                case 0:
                    // The variable is declared in case 0, but its scope is the whole switch, so
                    // cases 1 and 2 assign it again instead of redeclaring it.
                    PersonalAttentionPresenter personalAttentionPresenter = (PersonalAttentionPresenter) this.presenter;
                    personalAttentionPresenter.loginModel.getLabelFollowList(this.memberId, 1, 10, personalAttentionPresenter, new PersonalAttentionLabelCallback(personalAttentionPresenter));
                    break;
                case 1:
                    personalAttentionPresenter = (PersonalAttentionPresenter) this.presenter;
                    personalAttentionPresenter.loginModel.getSharesFollowList(this.memberId, 1, 10, personalAttentionPresenter, new PersonalFollowCallback(personalAttentionPresenter));
                    break;
                case 2:
                    personalAttentionPresenter = (PersonalAttentionPresenter) this.presenter;
                    personalAttentionPresenter.accountModel.getFansList(this.memberId, 1, 1, 10, personalAttentionPresenter, new PersonalFansCallback(personalAttentionPresenter));
                    break;
            }
        }
    }

    /**
     * The annotation silences lint about switching on resource ids, which are not compile-time
     * constants in library modules.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent intent;
        // Each button sends memberId and the type that onActivityResult maps back to the same row:
        // 0 for labels, 1 for shares, 2 for players.
        switch (v.getId()) {
            case R.id.btn_label_more:
                intent = new Intent(getActivity(), PersonalAttentionMoreActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("memberId", memberId);
                // The intent is built first. When the fragment has no activity, the tap returns
                // without starting anything.
                if (getActivity() == null) {
                    return;
                }
                // The request is started on the host activity with code 1000, so the result is
                // delivered first to that activity's onActivityResult.
                getActivity().startActivityForResult(intent, 1000, null);
                break;
            case R.id.btn_share_more:
                intent = new Intent(getActivity(), PersonalAttentionMoreActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("memberId", memberId);
                if (getActivity() == null) {
                    return;
                }
                getActivity().startActivityForResult(intent, 1000, null);
                break;
            case R.id.btn_neighbor_more:
                intent = new Intent(getActivity(), PersonalAttentionMoreActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("memberId", memberId);
                if (getActivity() == null) {
                    return;
                }
                getActivity().startActivityForResult(intent, 1000, null);
                break;
        }
    }

    @Override
    public void showLabels(PersonalLabelBean personalLabelBean) {
        // A null bean leaves the labels and their load-more state unchanged.
        if (personalLabelBean == null) {
            return;
        }
        List<PersonalLabelBean.PersonalLabelInfo> myLabelInfos = personalLabelBean.getList();
        // A null or empty list ends load-more and clears the labels already shown.
        if (myLabelInfos == null || myLabelInfos.isEmpty()) {
            labelAdapter.replaceData(new ArrayList<>());
            labelAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            // Non-empty data replaces everything shown instead of being appended, because only
            // page 1 is ever requested here.
            labelAdapter.getLoadMoreModule().loadMoreComplete();
            labelAdapter.replaceData(myLabelInfos);
        }

    }

    @Override
    public void showFollowList(PersonalSharesFollowBean personalSharesFollowBean) {
        // A null bean leaves the shares row as it is.
        if (personalSharesFollowBean == null) {
            return;
        }
        List<PersonalSharesFollowBean.PersonalSharesFollowInfo> myFollowInfos = personalSharesFollowBean.getList();
        // A null or empty list ends load-more and clears the shares already shown.
        if (myFollowInfos == null || myFollowInfos.isEmpty()) {
            sharesAdapter.replaceData(new ArrayList<>());
            sharesAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            // As with labels, the page replaces the whole row.
            sharesAdapter.getLoadMoreModule().loadMoreComplete();
            sharesAdapter.replaceData(myFollowInfos);
        }

    }

    @Override
    public void showFans(PersonalFansBean personalFansBean) {
        // A null bean leaves the players row as it is.
        if (personalFansBean == null) {
            return;
        }

        List<PersonalFansBean.FansInfo> myFansInfos = personalFansBean.getList();
        // A null or empty list ends load-more and clears the fans already shown.
        if (myFansInfos == null || myFansInfos.isEmpty()) {
            neighborAdapter.replaceData(new ArrayList<>());
            neighborAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            // The fans page replaces the whole neighbor row.
            neighborAdapter.getLoadMoreModule().loadMoreComplete();
            neighborAdapter.replaceData(myFansInfos);
        }
    }
}
