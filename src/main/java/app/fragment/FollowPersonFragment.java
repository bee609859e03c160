/*
 * Lists the users who collected a given company, page by page, and lets the viewer follow one of
 * them. The company id comes from the arguments in onCreate, or from loadCompany. A first page is
 * requested with refresh set to true, and load-more requests nextPage with refresh set to false.
 * The presenter answers through showCollectPersons, which replaces or appends rows and recomputes
 * nextPage on the main thread. Following marks the row at once and sends the request through the
 * presenter's user repository, and toggleLoading turns the outcome into a toast.
 */
package app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.FollowPersonAdapter;
import com.pelvavik.baogu.entity.CollectPersonBean;
import com.pelvavik.baogu.entity.CollectPersonListBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.CancellableFragment;
import app.presenter.FollowPersonCallback;
import app.presenter.CollectUserPresenter;
import app.view.callback.CollectPersonView;

import java.util.ArrayList;
import java.util.List;

public class FollowPersonFragment extends CancellableFragment implements CollectPersonView {
    public RecyclerView recyclerView;
    public FollowPersonAdapter adapter;
    public String companyId;
    /**
     * Page to request next. It starts at 1 and becomes 0 once the last page has been reached,
     * which makes load-more end.
     */
    public int nextPage = 1;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect_follow_person, container, false);
    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.rv_follow_person_list);
        List<CollectPersonBean> list = new ArrayList<>();
        this.adapter = new FollowPersonAdapter(R.layout.item_collect_person, list);
        this.adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A page is requested only when nextPage is not 0 and a company id is set; in
                // every other case load-more ends.
                if (nextPage != 0 && !TextUtils.isEmpty(companyId)) {
                    ((CollectUserPresenter) presenter).loadCollectUsers(companyId, nextPage, 20,
                            false);
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
        this.adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CollectPersonBean itemData;
                if (view.getId() == R.id.iv_follow) {
                    // A follow is sent only when the row's ifFollow is 2. Any other value, or a
                    // missing item, shows the already-followed toast instead.
                    if ((itemData = FollowPersonFragment.this.adapter.getItem(position)) != null &&
                            itemData.getIfFollow() == 2) {

                        // The row is switched to 1 before the request is sent, so the icon changes
                        // at once and a second tap is refused. The position is sent with the
                        // request as a string.
                        itemData.setIfFollow(1);
                        FollowPersonFragment.this.adapter.notifyDataSetChanged();
                        CollectUserPresenter presenter = (CollectUserPresenter) FollowPersonFragment.this.presenter;
                        String memberId = itemData.getMemberId();
                        presenter.userRepo.followUser(presenter, new FollowPersonCallback(presenter), memberId, String
                                .valueOf(1), String.valueOf(position));
                    } else {
                        ToastUtils.show(R.string.common_has_follow_before);
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(this.adapter);
        // Without a company id nothing is requested here, and the list stays empty until
        // loadCompany supplies one.
        if (!TextUtils.isEmpty(this.companyId)) {
            this.nextPage = 1;
            ((CollectUserPresenter) this.presenter).loadCollectUsers(this.companyId, this.nextPage, 20, true);
        }
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new CollectUserPresenter(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            companyId = getArguments().getString("companyId");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void loadCompany(String companyId) {
        // Calls made before the fragment is attached are dropped, and the id is not stored.
        if (!isAdded()) {
            return;
        }
        this.companyId = companyId;
        if (!TextUtils.isEmpty(companyId)) {
            // Resetting to page 1 with refresh set to true makes the reply replace the current
            // rows instead of being appended.
            this.nextPage = 1;
            ((CollectUserPresenter) this.presenter).loadCollectUsers(companyId, this.nextPage, 20,
                    true);
        }
    }

    public static FollowPersonFragment newInstance(String companyId) {
        FollowPersonFragment fragment = new FollowPersonFragment();
        Bundle args = new Bundle();
        args.putString("companyId", companyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showCollectPersons(final CollectPersonListBean listBean, final boolean refresh) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only load-more replies close the load-more indicator here; a refresh reply
                // leaves that state as it is.
                if (!refresh) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
                // nextPage is compared before it is overwritten. With nextPage 1 and totalPage 3,
                // a reply for page 1 sets it to currPage + 1 = 2. With nextPage 3 and totalPage 3,
                // it becomes 0.
                FollowPersonFragment.this.nextPage = FollowPersonFragment.this.nextPage < listBean.getTotalPage() ? listBean
                        .getCurrPage() + 1 : 0;
                if (listBean.getList() != null && listBean.getList().size() > 0) {
                    if (refresh) {
                        FollowPersonFragment.this.adapter.replaceData(listBean.getList());
                    } else {
                        FollowPersonFragment.this.adapter.addData(listBean.getList());
                    }
                } else {
                    // An empty reply clears the rows only on a refresh, and it ends load-more in
                    // both cases.
                    if (refresh) {
                        FollowPersonFragment.this.adapter.replaceData(new ArrayList<>());
                    }
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void showCollectPersonError(String errorTip) {

    }

    @Override
    public void toggleLoading(boolean show, String msg, String... parameters) {
        // The flag picks the toast: true shows the follow-success string, and false shows the
        // message that was passed in.
        if (show) {
            ToastUtils.show(R.string.common_follow_successful);
        } else {
            ToastUtils.show(msg);
        }
    }
}
