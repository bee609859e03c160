/*
 * Lists users matching the search keyword, with a follow action on each row. Keyword changes, the
 * view, visibility and keyword gates, and paging work as in the product search. loadIfReady sends
 * the first page, load-more sends the rest, and handler's 3105 case parses each page into fans.
 * Tapping a row's status button sends a follow request whose 2001 reply marks that user as
 * followed. Tapping the row itself opens the user's homepage.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.HomepageActivity;
import com.pelvavik.baogu.activity.SearchActivity;
import com.pelvavik.baogu.adapter.FansAdapter;
import com.pelvavik.baogu.entity.FansInfo;

import java.util.ArrayList;
import java.util.List;

import api.player.PlayerApi;
import api.player.PlayerSearchApi;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.network.ReplyRelay;

public class SearchUserFragment extends Fragment implements SearchActivity.KeywordListener {

    public Activity activity;
    public View rootView;
    public RecyclerView recyclerView;
    public List<FansInfo> fans;
    public FansAdapter adapter;
    public PlayerSearchApi searchApi;
    public PlayerApi followApi;
    public String keyword;
    /**
     * Cursor for the next page: 0 before the first reply, then whatever the last reply held. A
     * value of -1 means the list is complete.
     */
    public int nextIndex = 0;
    /**
     * Row index of the last status click.
     */
    public int position;
    /**
     * The row a follow request was sent for, read when the follow reply arrives. It is set through
     * ReplyRelay.after when the request is made.
     */
    private FansInfo followTarget;
    /**
     * Bumped on each keyword change so that search replies captured under an older value can be
     * told apart.
     */
    private int searchGeneration = 0;

    public boolean viewCreated = false;
    public boolean visible = false;
    public boolean keywordReady = false;
    // 2001: follow result, 3105: a page of search results
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // A reply with code 200 marks the user whose follow request it answers as followed.
                case 2001:
                    try {
                        JSONObject object = new JSONObject((String) msg.obj);
                        if(object.getInt("code") == 200) {
                            followTarget.setIsFollow(1);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3105:
                    // The empty view is attached on the first search reply only.
                    if (adapter.getEmptyLayout() == null) {
                        View empty = LayoutInflater.from(activity).inflate(R.layout.layout_empty, null, false);
                        adapter.setEmptyView(empty);
                    }
                    try {
                        JSONObject object = new JSONObject((String) msg.obj);
                        // Each row needs nickName, playerId, isFans and isFollow. A missing one
                        // throws, and rows read before it stay in the list. declaration and head
                        // may be absent, in which case they become empty strings.
                        JSONArray object1 = object.getJSONArray("data");
                        for(int i=0;i<object1.length();i++) {
                            JSONObject object2 = object1.getJSONObject(i);
                            FansInfo fansInfo = new FansInfo();
                            fansInfo.setDeclaration(object2.optString("declaration"));
                            fansInfo.setHead(object2.optString("head"));
                            fansInfo.setNickName(object2.getString("nickName"));
                            fansInfo.setFansId(object2.getString("playerId"));
                            fansInfo.setIsFans(object2.getInt("isFans"));
                            fansInfo.setIsFollow(object2.getInt("isFollow"));
                            fans.add(fansInfo);
                        }
                        adapter.notifyDataSetChanged();

                        // A missing nextIndex also lands in the catch. There, a parse failure
                        // marks the load as failed rather than complete.
                        nextIndex = object.getInt("nextIndex");
                        if (nextIndex == -1) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        adapter.notifyDataSetChanged();
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Continues the current keyword from the cursor the last reply returned, with a
            // handler tied to the current generation.
            searchApi.searchPlayers(keyword, 3, 20, nextIndex, searchReplyHandler());
        }
    };

    private Handler searchReplyHandler() {
        // The captured generation stays fixed for this request. Once onKeywordChanged increments
        // searchGeneration, the predicate returns false.
        final int generation = searchGeneration;
        return ReplyRelay.whileCurrent(() -> generation == searchGeneration, handler);
    }

    @SuppressLint("NonConstantResourceId")
    public OnItemChildClickListener childClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.tv_status:
                    // The row index is recorded, and then the row's own FansInfo is read from the
                    // adapter.
                    SearchUserFragment.this.position = position;
                    FansInfo fansInfo = (FansInfo) adapter.getData().get(position);
                    // Only users not yet followed trigger a request; tapping an already followed
                    // user does nothing. The row is handed to ReplyRelay.after as followTarget, so
                    // the reply updates that row. For example, tapping row 3 marks row 3's user as
                    // followed on success.
                    if(fansInfo.getIsFollow() == 0) {
                        followApi.followPlayer(fansInfo.getFansId(), ReplyRelay.after(() -> followTarget = fansInfo, handler));
                    }
                    break;
                case R.id.rl_item:
                    Intent intent = new Intent(activity, HomepageActivity.class);
                    // The homepage receives the tapped user's playerId under the extra key
                    // playerId.
                    intent.putExtra("playerId", fans.get(position).getFansId());
                    startActivity(intent);
                default:
                    break;
            }
        }
    };

    @Override
    public void onKeywordChanged(String keyword) {
        // Resets the cursor and invalidates older search replies through the generation. It then
        // empties the list, if the view has built it, before arming the new search.
        nextIndex = 0;
        searchGeneration++;
        if (fans != null) {
            fans.clear();
            adapter.notifyDataSetChanged();
        }
        this.keyword = keyword;
        keywordReady = true;
        loadIfReady();
    }

    // Searches only once the view exists, the page is visible and a keyword is set; once per
    // keyword, as later pages come from load-more
    public final void loadIfReady() {
        // keywordReady is cleared before sending, so later visibility changes do not repeat the
        // first-page search for the same keyword.
        if(viewCreated && visible && keywordReady) {
            keywordReady = false;
            searchApi.searchPlayers(keyword, 3, 20, nextIndex, searchReplyHandler());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_user, container, false);
        }
        // Both APIs, the list and the adapter are recreated on every view creation, while rootView
        // is reused once inflated.
        searchApi = new PlayerSearchApi();
        followApi = new PlayerApi();
        recyclerView = rootView.findViewById(R.id.rv_user);
        fans = new ArrayList<>();
        adapter = new FansAdapter(R.layout.item_fans, fans);
        adapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
        adapter.setOnItemChildClickListener(childClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // If a keyword arrived while no view existed, this call sends its search as soon as the
        // page is also visible.
        viewCreated = true;
        loadIfReady();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility gates only the first search for a keyword. Hiding the page leaves any request
        // in flight for handler to process.
        if(isVisibleToUser) {
            visible = true;
            loadIfReady();
        } else {
            visible = false;
        }
    }
}
