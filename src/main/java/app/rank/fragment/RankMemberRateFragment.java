/*
 * Shows the current-season rate ranking as a paged list and reacts to taps on its rows. There is
 * no presenter of its own: initView asks the host's RankingPresenter for the first list page, for
 * loadRankData and for a memberIncomeModel request. Later pages go through the load-more listener,
 * and every page comes back through showList. The inherited pageNumber, pageSize and totalPages
 * fields link those steps. onActivityResult either copies a follow change made on a profile screen
 * or, after the last-season screen closes, resets to page 1 and repeats the three startup
 * requests.
 */
package app.rank.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.market.rank.RankMemberRateAdapter;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankMemberIncomeRateInfo;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.new_activity.RankingActivity;
import com.pelvavik.baogu.new_activity.RankingLastSeasonActivity;
import com.pelvavik.baogu.utils.MyApplication;

import app.common.DatabaseHelper;
import app.ui.base.BaseListFragment;
import app.presenter.RankMemberCallback;
import app.presenter.RankingPresenter;
import app.mvp.presenter.AbstractMvpPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Current-season rate ranking list hosted by RankingActivity. All loading goes through the host's
 * RankingPresenter, because createPresenter returns null.
 */
public class RankMemberRateFragment extends BaseListFragment<QuickMultipleEntity> {

    public RankMemberRateAdapter rateAdapter;

    /**
     * Header views are found in initView and kept in public fields, but this class never writes to
     * them.
     */
    public SimpleDraweeView headImage;
    public ImageView headFrame;
    public TextView rankText;
    public TextView nameText;
    public TextView incomeText;

    public RecyclerView recyclerView;
    public TextView tipsView;

    public String userId;

    @Override
    public void initView(View view) {
        // The user id comes from MyApplication.imageCacheName and falls back to an empty string,
        // so the presenter calls below never receive null.
        userId = MyApplication.imageCacheName;
        if (userId == null) {
            userId = "";
        }

        RelativeLayout rlMySelf = view.findViewById(R.id.rl_my_self);
        // Setting a listener makes the row clickable, so taps on it are taken here and do nothing.
        rlMySelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rankText = view.findViewById(R.id.tv_rank);
        nameText = view.findViewById(R.id.tv_name);
        incomeText = view.findViewById(R.id.tv_income);
        headImage = view.findViewById(R.id.sdv_head);
        headFrame = view.findViewById(R.id.iv_head_frame);
        tipsView = view.findViewById(R.id.tv_tips);

        recyclerView = view.findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with an empty list, and showList fills it page by page.
        rateAdapter = new RankMemberRateAdapter(new ArrayList<>());
        rateAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() == R.id.v_dismiss) {
                    // Only rows of view type 1 can be dismissed; a v_dismiss click on any other
                    // type does nothing.
                    if (rateAdapter.getItemViewType(position) == 1) {
                        // Dismiss the ranking notice and store it as read
                        rateAdapter.remove(position);
                        // A helper is opened for this one write and closed right after, so no
                        // database handle outlives the click.
                        DatabaseHelper dbHelper = new DatabaseHelper(getContext(), "baogu.db", null, 5);
                        // The UPDATE has no WHERE clause, so it sets isReadMessageForRanking to 1
                        // on every login_info row.
                        dbHelper.getReadableDatabase("DB_CIPHER_KEY_PLACEHOLDER").execSQL("update login_info set isReadMessageForRanking=? ", new String[]{String.valueOf(1)});
                        dbHelper.close();
                        // The in-memory flag is set as well, so code reading MyApplication matches
                        // the stored value without querying the database.
                        MyApplication.isReadMessageForRanking = 1;
                    }
                } else if (view.getId() == R.id.iv_follow) {
                    QuickMultipleEntity data = rateAdapter.getItem(position);
                    if (data instanceof RankMemberIncomeRateInfo) {
                        RankMemberIncomeRateInfo rankData = (RankMemberIncomeRateInfo)data;
                        // The row is marked followed and redrawn before the request is sent. A row
                        // whose follow is already non-zero only shows a toast and sends nothing.
                        if (rankData.getFollow() == 0) {
                            rankData.setFollow(1);
                            rateAdapter.notifyDataSetChanged();
                            if (getActivity() instanceof RankingActivity) {
                                RankingActivity act =(RankingActivity)getActivity();
                                // The cast assumes the host's presenter is a RankingPresenter; any
                                // other type throws ClassCastException here.
                                RankingPresenter  presenter = (RankingPresenter)act.presenter;
                                presenter.loadRankToast(rankData.getMemberId(), 1, position);
                            }
                        } else {
                            ToastUtils.show(R.string.common_has_follow_before);
                        }
                    }
                }
            }
        });
        rateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // View type 2 opens the last-season screen with request code 10001, which
                // onActivityResult treats as a signal to reload. Types 3 and 4 open a profile with
                // 1001, which is the code the follow sync checks.
                if (rateAdapter.getItemViewType(position) == 2) {
                    Intent intent = new Intent(getContext(), RankingLastSeasonActivity.class);
                    intent.putExtra("type", 9);
                    if (getActivity() != null) {
                        getActivity().startActivityForResult(intent, 10001, null);
                    }
                } else if (rateAdapter.getItemViewType(position) == 3 || rateAdapter.getItemViewType(position) == 4) {
                    QuickMultipleEntity data = rateAdapter.getItem(position);
                    if (data instanceof RankMemberIncomeRateInfo) {
                        RankMemberIncomeRateInfo rankData = (RankMemberIncomeRateInfo)data;
                        Intent intent = new Intent(getContext(), PersonalInformationActivity.class);
                        intent.putExtra("memberId", rankData.getMemberId());
                        if (getActivity() != null) {
                            getActivity().startActivityForResult(intent, 1001, null);
                        }
                    }
                }
            }
        });
        rateAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With totalPages 3, pageNumber 3 ends paging here, while pageNumber 2 moves on to
                // request page 3. When totalPages is 0, no further page is ever requested.
                if (totalPages == 0 || pageNumber >= totalPages) {
                    rateAdapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                // The increment comes before the request, so showList sees a page number above 1
                // and appends instead of replacing.
                pageNumber++;
                if (getActivity() instanceof RankingActivity) {
                    RankingActivity act = (RankingActivity)getActivity();
                    RankingPresenter presenter2 = (RankingPresenter)act.presenter;
                    presenter2.loadRankListByType(pageNumber, pageSize);
                }
            }
        });

        recyclerView.setAdapter(rateAdapter);
        if (getActivity() instanceof RankingActivity) {
            RankingActivity act = (RankingActivity)getActivity();
            RankingPresenter presenter2 = (RankingPresenter)act.presenter;
            // The first request uses whatever value the inherited pageNumber holds at this point.
            presenter2.loadRankListByType(pageNumber, pageSize);
            presenter2.loadRankData(userId, 2);
            presenter2.memberIncomeModel.loadMemberRoeRank(1, 3, presenter2, new RankMemberCallback(presenter2));
        }
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_member_rate, container, false);
    }

    @Override
    public void showList(List<QuickMultipleEntity> dataList) {
        // A non-empty page finishes the load-more spinner. Page 1 replaces the rows and later
        // pages append to them.
        if (dataList != null && dataList.size() > 0) {
            rateAdapter.getLoadMoreModule().loadMoreComplete();
            if (pageNumber == 1) {
                rateAdapter.replaceData(dataList);
            } else {
                rateAdapter.addData(dataList);
            }
        } else {
            // An empty first page, or an empty result while totalPages is 0, hides the list and
            // shows the tips view. In every empty case paging stops.
            if (pageNumber == 1 || totalPages == 0) {
                recyclerView.setVisibility(View.GONE);
                tipsView.setVisibility(View.VISIBLE);
            }
            rateAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 3333 with extras is handled. A missing ifFollow reads as 0 and is
        // ignored, as is an empty memberId.
        if (requestCode == 1001 && resultCode == 3333 && data != null) {
            String memberId = data.getStringExtra("memberId");
            int ifFollow = data.getIntExtra("ifFollow", 0);
            if (!TextUtils.isEmpty(memberId) && ifFollow > 0) {
                List<QuickMultipleEntity> oldList = rateAdapter.getData();
                for (int i = 0; i < oldList.size(); i ++) {
                    QuickMultipleEntity item = oldList.get(i);
                    if (item instanceof RankMemberIncomeRateInfo) {
                        RankMemberIncomeRateInfo info = (RankMemberIncomeRateInfo)item;
                        // The loop stops at the first row whose memberId matches, so later rows
                        // with the same id keep their old state.
                        if (memberId.equals(info.getMemberId())) {
                            // ifFollow 2 means the member is no longer followed
                            info.setFollow(ifFollow==2 ? 0 : 1);
                            rateAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        }

        // This check is separate from the one above and ignores resultCode, so any return from the
        // last-season screen reloads the list.
        if (requestCode == 10001) {
            if (getActivity() instanceof RankingActivity) {
                RankingActivity act = (RankingActivity)getActivity();
                RankingPresenter presenter = (RankingPresenter)act.presenter;
                // pageNumber goes back to 1 before the request, so showList replaces the old rows
                // instead of adding to them.
                pageNumber = 1;
                presenter.loadRankListByType(pageNumber, pageSize);
                presenter.loadRankData(userId, 2);
                presenter.memberIncomeModel.loadMemberRoeRank(1, 3, presenter, new RankMemberCallback(presenter));
            }
        }
    }
}
