/*
 * Shows the supporters of one company and lets the user open a supporter's homepage or follow
 * them. The company id comes from the fragment arguments; onCreateView and refresh send the
 * supporter request and follow taps send a follow request, both replying to the one
 * responseHandler, which tells them apart by msg.what. A follow tap stores its supporter in
 * followTarget so the later reply knows which player to mark as followed.
 */
package app.fragment;

import android.annotation.SuppressLint;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.CompanyCollectActivity;
import com.pelvavik.baogu.activity.HomepageActivity;
import com.pelvavik.baogu.adapter.SupporterAdapter;
import com.pelvavik.baogu.entity.Supporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.player.CompanyCollectHelper;
import api.player.PlayerApi;

/**
 * 支持者界面
 */

public class SupporterFragment extends Fragment implements CompanyCollectActivity.RefreshListener {

    private View view;

    private SupporterAdapter adapter;
    /**
     * The same list object is handed to the adapter and read by row taps and follow replies.
     */
    private List<Supporter> supporters;

    // 请求支持者数据
    private CompanyCollectHelper supporterPresenter;
    private PlayerApi followPresenter;

    // 请求获得收藏信息时，携带的参数
    private int companyId;
    // 点击项中的按钮时，记录所在项的序号，方便刷新项
    private int position;
    // The supporter whose follow button was tapped last
    private Supporter followTarget;


    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across calls, but the list, adapter, helpers and request are
        // recreated each time onCreateView runs.
        if (view == null)
            view = inflater.inflate(R.layout.fragment_collect_supporter, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.rv_support);

        supporters = new ArrayList<>();
        adapter = new SupporterAdapter(R.layout.item_supporter, supporters);
        adapter.setOnItemChildClickListener(childClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // refresh() uses supporterPresenter, so it must not be called before the first
        // onCreateView has set it.
        supporterPresenter = new CompanyCollectHelper();
        followPresenter = new PlayerApi();

        // 加载支持者数据，结果交给 responseHandler 处理
        supporterPresenter.requestCollectInfo(companyId, responseHandler);

        return view;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so companyId is set before the first request; without
        // arguments it stays 0.
        if (getArguments() != null)
            companyId = getArguments().getInt("companyId");
    }

    /** 重新加载支持者数据 */
    @Override
    public void refresh() {
        supporterPresenter.requestCollectInfo(companyId, responseHandler);
    }


    private Handler responseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {

            switch (msg.what) {
                // 3502 is the supporter list reply; non-200 codes are ignored and JSON errors are
                // only logged, leaving the list as it was.
                case 3502:
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        if (json.getInt("code") == 200) {
                            // 支持者数据
                            String supported = json.getString("data");
                            // This local list shadows the field; a null result, such as for a JSON
                            // null, leaves the adapter untouched.
                            List<Supporter> supporters = new Gson().fromJson(supported,
                                    new TypeToken<List<Supporter>>() {}.getType());
                            if (supporters != null)
                                adapter.replaceData(supporters);
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // 关注其他玩家的回调
                case 2001:
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        if (json.getInt("code") == 200) {
                            // 2001 is the follow reply: on 200 each supporter with the target's
                            // player id is marked followed, comparing ids as strings. followTarget
                            // is the last tapped supporter, so a reply that arrives after a second
                            // tap marks the second target.
                            for (Supporter s : supporters)
                                if (String.valueOf(s.getPlayerId())
                                        .equals(String.valueOf(followTarget.getPlayerId())))
                                    s.setIsFollow(1);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

            return true;
        }
    });

    /** adapter 中，各个 item 的子 View 被点击时 */
    OnItemChildClickListener childClickListener = new OnItemChildClickListener() {
        // Lint warns on switching over R.id values since they are not constants in library
        // modules; this suppresses it.
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                // A row tap opens the homepage of the supporter at that position.
                case R.id.rl_item:
                    Intent intent = new Intent(view.getContext(), HomepageActivity.class);
                    intent.putExtra("playerId", supporters.get(position).getPlayerId());
                    startActivity(intent);
                    break;

                case R.id.tv_status:
                    SupporterFragment.this.position = position;
                    // The position and target are recorded before the request; a follow is sent
                    // only when isFollow is 0, and a tap on a followed supporter does nothing.
                    Supporter supporter = supporters.get(position);
                    followTarget = supporter;
                    // 1 是已关注（不能再点击关注按钮了）
                    if (supporter.getIsFollow() == 0)
                        followPresenter.followPlayer(supporter.getPlayerId(), responseHandler);
                    break;
            }
        }
    };

}
