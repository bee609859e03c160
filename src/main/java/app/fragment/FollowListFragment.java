/*
 * Shows a paged list of follow entries for playerId and lets the user follow a listed player.
 * PlayerApi.getFollowInfo fetches 20 entries from the nextIndex cursor and posts the reply to
 * handler, which tells replies apart by msg.what: 2007 carries a page of entries, and 2001 the
 * result of a follow request. The first page is requested on every onCreateView, with no
 * visibility check, and later pages come from the adapter's load-more callback. A status tap on an
 * unfollowed row sends followPlayer, and the 2001 reply marks the row saved in position.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.HomepageActivity;
import com.pelvavik.baogu.adapter.FollowAdapter;
import com.pelvavik.baogu.entity.FansInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.player.PlayerApi;
import app.network.ReplyRelay;

public class FollowListFragment extends Fragment {

    public Activity activity;
    /**
     * Read from the "playerId" argument in onCreate and sent as a String in every page request; it
     * stays 0 without arguments.
     */
    public int playerId;


    // UI组件
    public View view;
    public Handler handler;
    public RecyclerView recyclerView;
    public List<FansInfo> follows;
    public FollowAdapter adapter;
    public PlayerApi followRepository;

    // 点击使用
    public int position;

    // 页码相关变量
    public int nextIndex = 0;

    /**
     * Dispatches on the id of the tapped child view; taps on any other child do nothing. A row tap
     * opens HomepageActivity with that row's followId under "playerId".
     */
    public OnItemChildClickListener itemChildClickListener = new OnItemChildClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            Intent intent;
            switch (view.getId()) {
                case R.id.rl_item:
                    intent = new Intent(view.getContext(), HomepageActivity.class);
                    intent.putExtra("playerId", follows.get(i).getFollowId());
                    startActivity(intent);
                    break;
                case R.id.tv_status:
                    // Saved so the follow reply can mark the row. Each reply resets it to the row
                    // it answers.
                    position = i;
                    // 关注操作
                    FansInfo follow = (FansInfo) baseQuickAdapter.getData().get(i);
                    // Rows already marked as followed ignore status taps, so no second request
                    // goes out for them.
                    if (follow.getIsFollow() == 0) {
                        // 关注
                        followRepository.followPlayer(follow.getFollowId(), ReplyRelay.after(() -> position = i, handler));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Sends the cursor stored by the last 2007 reply, for example 20 after a reply that
            // returned nextIndex 20. A failed reply leaves the cursor unchanged, so a retry
            // repeats the same request.
            followRepository.getFollowInfo(String.valueOf(playerId), 20, nextIndex, handler);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is kept across view recreation. The list, adapter and api are rebuilt, and the
        // first request starts again from nextIndex 0.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_follow_player, container, false);
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_my_follow);
        follows = new ArrayList<FansInfo>();
        adapter = new FollowAdapter(R.layout.item_fans, follows);
        adapter.setOnItemChildClickListener(itemChildClickListener);
        adapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        followRepository = new PlayerApi();
        nextIndex = 0;
        // Each onCreateView resets the cursor and requests the first page; its reply arrives with
        // what 2007.
        followRepository.getFollowInfo(String.valueOf(playerId), 20, nextIndex, handler);

        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            playerId = getArguments().getInt("playerId");
        }
    }

    {
        // Built in the instance initializer so it exists before onCreateView sends the first
        // request. Handler(Callback) binds to the Looper of the constructing thread. Messages with
        // any other what value fall through and are still reported as handled.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {


                switch (msg.what) {
                    case 2001:
                        try {
                            JSONObject data = new JSONObject((String) msg.obj);
                            // Only code 200 marks the row at position as followed; other codes and
                            // unparsable replies leave the row as it was. notifyDataSetChanged
                            // then redraws every row, not just that one.
                            if (data.getInt("code") == 200) {
                                // 更新按钮状态：为已关注
                                follows.get(position).setIsFollow(1);
                                adapter.notifyDataSetChanged();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                    case 2007:
                        // 添加数据
                        if (adapter.getEmptyLayout() == null) {
                            // Inflated once, on the first page reply; later replies find the empty
                            // layout set and skip this.
                            View view = LayoutInflater.from(activity).inflate(R.layout.layout_empty, null, false);
                            adapter.setEmptyView(view);
                        }
                        try {
                            JSONObject data = new JSONObject((String) msg.obj);
                            String followStr = data.getString("follow");
                            Gson gson = new Gson();

                            // Parses the "follow" field as a JSON array of FansInfo through a
                            // TypeToken, and the result is appended after the rows already shown.
                            List<FansInfo> followList =
                                    gson.fromJson(followStr, new TypeToken<List<FansInfo>>() {
                                    }.getType());
                            adapter.addData(followList);
                            nextIndex = data.getInt("nextIndex");
                            // A value of -1 ends load-more; any other value is kept as the cursor
                            // for the next load-more request.
                            if (nextIndex == -1) {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                adapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } catch (JSONException e) {
                            // On a JSON error, load-more is marked failed and nextIndex keeps its
                            // previous value.
                            e.printStackTrace();
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                        break;
                }
                return true;
            }
        });
    }
}
