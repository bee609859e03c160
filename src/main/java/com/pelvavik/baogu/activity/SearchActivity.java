/*
 * Search screen that switches between a start view and a result view. The start view shows saved
 * history tags and hot words from the server; the result view holds three fragments in a ViewPager
 * under a tab strip. onCreate builds the tabs, pre-fills a keyword passed in the Intent, shows
 * history from SharedPreferences and requests hot words, which messageHandler turns into tags. The
 * keyboard's search action calls doSearch, which switches to the result view, moves the keyword to
 * the front of history, hides the keyboard and hands the keyword to every fragment registered as
 * KeywordListener. History is stored as one string, newest first, with each word followed by '#'
 * and at most 16 words.
 */
package com.pelvavik.baogu.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.ViewPagerFragmentAdapter;
import api.player.PlayerSearchApi;
import api.player.HotSearchCallback;
import app.common.SearchConstants;
import app.fragment.CompanySearchFragment;
import app.fragment.SearchProductFragment;
import app.fragment.SearchUserFragment;
import com.app.core.ui.ConfirmDeleteListener;
import app.ui.listeners.SearchHotwordClickListener;
import app.ui.listeners.SearchKeywordClickListener;
import app.ui.listeners.TokenInvalidActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.FlowLayout;
import com.pelvavik.baogu.component.YellowStrokeDialog;

import okhttp3.FormBody;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util.CommonUtils;

public class SearchActivity extends TokenInvalidActivity implements View.OnClickListener {

    /**
     * Titles in ViewPager page order, so index 1 is the product tab.
     */
    public String[] tabTitles = {"谷票", "产品", "用户"};
    /**
     * The screen opens on tab 1, whose title is drawn bold in onCreate.
     */
    public int currentTab = 1;
    /**
     * Set to this at the start of onCreate. loadSearchHistory and the static helpers inflate views
     * and read preferences through it, so it must be set before they run.
     */
    public Context context;
    public LinearLayout searchRecordLayout;
    public LinearLayout hotSearchLayout;
    public LinearLayout searchResultLayout;
    public FlowLayout hotSearchFlow;
    public FlowLayout recordFlow;
    public List<String> hotSearchWords;
    public List<String> historyWords;
    public EditText searchInput;
    public List<Fragment> fragments;
    public SlidingTabLayout slidingTabLayout;
    public ViewPager viewPager;
    /**
     * Created in onAttachFragment when the first fragment implementing KeywordListener attaches;
     * doSearch walks it to pass on each keyword.
     */
    public List<KeywordListener> keywordListeners;

    public PlayerSearchApi searchService;
    /**
     * Expects a JSON string whose data array holds objects with a content field; each content is
     * appended to hotSearchWords before any tag is built.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            try {
                JSONObject jsonObject = new JSONObject((String) msg.obj);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject hotSearch = jsonArray.getJSONObject(i);
                    String content = hotSearch.getString("content");
                    hotSearchWords.add(content);
                }
                // Tags are built only after every element has parsed. A JSONException skips this
                // call and leaves any words already added in the list without tags.
                addHotSearchTags(SearchActivity.this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
    });

    /**
     * Handles both the keyboard's search action and a hardware Enter key. Checking ACTION_DOWN
     * stops one Enter press from searching twice, once on press and once on release.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // 当按了搜索之后关闭软键盘
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                doSearch(SearchActivity.this, v.getText().toString().trim());
                return true;
            }
            // Returning false for other actions leaves them to the default handling.
            return false;
        }
    };

    /**
     * Adds one tag per entry in hotSearchWords, each with a click listener holding its own word;
     * views already in the flow are left in place.
     */
    public static void addHotSearchTags(SearchActivity activity) {
        for (String word : activity.hotSearchWords) {
            TextView tagTextView = (TextView) LayoutInflater.from(activity.context).inflate(R.layout.tag_search, activity.hotSearchFlow, false);
            tagTextView.setText(word);
            tagTextView.setOnClickListener(new SearchHotwordClickListener(activity, word));
            activity.hotSearchFlow.addView(tagTextView);
        }
    }

    /**
     * An empty keyword still switches to the result view, fills the box and notifies the
     * fragments, but leaves history untouched.
     */
    public static void doSearch(SearchActivity activity, String keyword) {
        //切换到搜索结果布局
        activity.searchRecordLayout.setVisibility(View.GONE);
        activity.hotSearchLayout.setVisibility(View.GONE);
        activity.searchResultLayout.setVisibility(View.VISIBLE);

        SharedPreferences sharedPreferences = activity.context.getSharedPreferences(SearchConstants.searchRecordKey, MODE_PRIVATE);
        if (!TextUtils.isEmpty(keyword)) {
            //拆分和装载历史搜索词语
            String string = sharedPreferences.getString("history", "");
            // String.split drops trailing empty strings, so "foo#bar#" gives foo and bar, while an
            // empty history gives one empty string, never an empty array.
            String[] s = string.split("#");
            List<String> words2 = new ArrayList<>(Arrays.asList(s));

            SharedPreferences.Editor editor = sharedPreferences.edit();
            StringBuilder builder;
            // Example: with history "foo#bar#" and keyword "bar", bar is removed, reinserted
            // first, and "bar#foo#" is stored. With an empty history the list is [""], so "bar##"
            // is stored, and later reads see only bar.
            if (words2.size() > 0) {
                // Stops at the first match, so the keyword ends up in the list once after being
                // moved to the front.
                for (int i = 0; i < words2.size(); i++) {//删除可能重复关键词
                    if (keyword.equals(words2.get(i))) {
                        words2.remove(i);
                        break;
                    }
                }
                words2.add(0, keyword);
                // One insert adds at most one word, so dropping the last entry once keeps the cap:
                // 16 stored words plus a new one make 17, and the oldest is removed.
                if (words2.size() > 16) words2.remove(words2.size() - 1);//删除最旧关键词
                builder = new StringBuilder();
                for (int i = 0; i < words2.size(); i++)
                    builder.append(words2.get(i)).append("#");
            } else builder = new StringBuilder(keyword).append("#");
            // apply writes to disk in the background but updates the in-memory value at once, so a
            // following loadSearchHistory already sees the new order.
            editor.putString("history", builder.toString()).apply();
        }

        //输入框改为所选关键词
        activity.searchInput.setText(keyword);
        Editable text = activity.searchInput.getText();
        Selection.setSelection(text, text.length());
        //软键盘收起
        InputMethodManager imm = (InputMethodManager) activity.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, hence the check before hiding the keyboard.
        if (null != imm) imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
        //Fragment中搜索
        for (KeywordListener listener : activity.keywordListeners)
            listener.onKeywordChanged(keyword);
    }

    public final void loadSearchHistory() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SearchConstants.searchRecordKey, MODE_PRIVATE);
        String string = sharedPreferences.getString("history", "");
        String[] s = string.split("#");
        List<String> words = new ArrayList<>(Arrays.asList(s));
        // Splitting an empty stored string yields a single empty word, which must not become a
        // tag.
        if (words.size() == 1 && words.get(0).equals("")) words.clear();
        historyWords = words;
        //更新历史记录
        if (historyWords.size() > 0) {
            searchRecordLayout.setVisibility(View.VISIBLE);
            // Old tags are removed first, so each call rebuilds the section instead of appending
            // to it.
            recordFlow.removeAllViews();
            for (String word : historyWords) {
                TextView tagTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_search, recordFlow, false);
                tagTextView.setText(word);
                tagTextView.setOnClickListener(new SearchKeywordClickListener(this, word));
                recordFlow.addView(tagTextView);
            }
        } else searchRecordLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_delete:
                //弹窗确认删除
                YellowStrokeDialog dialog = new YellowStrokeDialog(context);
                dialog.titleText.setText("确认删除搜索记录吗？");
                dialog.confirmText.setText("确定");
                dialog.cancelText.setText("取消");
                dialog.confirmListener = new ConfirmDeleteListener(this);
                dialog.show();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        context = this;

        //初始化视图
        searchInput = findViewById(R.id.et_search);
        searchRecordLayout = findViewById(R.id.ll_search_record);
        hotSearchLayout = findViewById(R.id.ll_hot_search);
        searchResultLayout = findViewById(R.id.ll_search_result);
        hotSearchFlow = findViewById(R.id.flow_hot_search);
        recordFlow = findViewById(R.id.flow_record_search);
        slidingTabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.vp_search);
        //点击监听
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.iv_delete).setOnClickListener(this);

        //TabLayout初始化
        fragments = new ArrayList<>();
        fragments.add(new CompanySearchFragment());
        fragments.add(new SearchProductFragment());
        fragments.add(new SearchUserFragment());
        // With three pages, a limit of 2 keeps every fragment created and attached, so all three
        // register as KeywordListener and receive each keyword.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments));
        slidingTabLayout.setViewPager(viewPager, tabTitles);//TabLayout和ViewPager绑定
        slidingTabLayout.getTitleView(currentTab).getPaint().setFakeBoldText(true);
        slidingTabLayout.setCurrentTab(currentTab);

        //初始化值
        hotSearchWords = new ArrayList<>();
        historyWords = new ArrayList<>();

        //设置搜索框，有传入的关键词时填入
        searchInput.setOnEditorActionListener(editorActionListener);
        // A keyword passed in as tagContent only fills the box; no search runs until the user
        // submits it.
        String tagContent = getIntent().getStringExtra("tagContent");
        if (tagContent != null) {
            searchInput.setText(tagContent);
            Editable text = searchInput.getText();
            Selection.setSelection(text, text.length());
        }

        //读取搜索记录
        loadSearchHistory();

        //请求热搜词
        searchService = new PlayerSearchApi();
        // The empty form body sends no parameters. HotSearchCallback passes the response on to
        // messageHandler, which builds the hot tags.
        CommonUtils.sendPostRequest("http://rest.shop.example/service/player/getHotSearch", new FormBody.Builder().build(),
                new HotSearchCallback(searchService, messageHandler));
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        try {
            // Each attaching fragment that implements KeywordListener is added, whatever its
            // position in the ViewPager.
            if (fragment instanceof KeywordListener) {
                if (keywordListeners == null) keywordListeners = new ArrayList<>();
                keywordListeners.add((KeywordListener) fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onAttachFragment(fragment);
    }

    /**
     * Receives every keyword passed to doSearch, including an empty one.
     */
    public interface KeywordListener {
        void onKeywordChanged(String keyword);
    }
}
