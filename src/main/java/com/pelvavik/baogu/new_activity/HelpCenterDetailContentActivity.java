/*
 * Shows help-centre content in one of two modes chosen by the "type" extra. Type 1 shows a list of
 * question titles; type 2 shows a single title with HTML content in a WebView. onCreate sets the
 * visibility for the mode and sends one GET request whose type parameter is the page type. The
 * response reaches showHelpCenterList through the presenter and HelpCenterRelay. onBackPressed
 * goes back to the list instead of closing when detailShown is set.
 */
package com.pelvavik.baogu.new_activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.entity.HelpCenterListInfo;

import app.api.HelpCenterCallback;
import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.HelpCenterRelay;
import app.presenter.HelpCenterDetailPresenter;
import app.ui.listener.HelpCenterBackListener;
import app.ui.listener.HelpCenterItemClickListener;
import app.ui.listeners.BaseActivity;
import app.util.CommonUtils;
import app.view.callback.HelpCenterView;

import java.util.List;
import java.util.Locale;

public class HelpCenterDetailContentActivity extends BaseActivity implements HelpCenterView {
    public RecyclerView recyclerView;
    public LinearLayout contentLayout;
    public TextView questionText;
    public WebView webView;
    public HelpQuestionAdapter questionAdapter;
    /**
     * Defaults to 1 when the extra is missing. Values other than 1 or 2 get no visibility change
     * and no adapter.
     */
    public int pageType;
    /**
     * When true, back hides the content and shows the list again instead of leaving the screen.
     */
    public boolean detailShown = false;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new HelpCenterDetailPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_details_new);
        pageType = getIntent().getIntExtra("type", 1);

        MyActionBar actionBar = findViewById(R.id.my_actionbar);
        // The action-bar back goes through a listener bound to this activity rather than directly
        // through finish.
        actionBar.setOnBackClickListener(new HelpCenterBackListener(this));

        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        contentLayout = findViewById(R.id.lin_content);
        questionText = findViewById(R.id.tv_question);
        webView = findViewById(R.id.wv);
        WebSettings settings = webView.getSettings();
        settings.setDefaultFontSize(14);
        // JavaScript is enabled because server HTML is loaded into this WebView.
        settings.setJavaScriptEnabled(true);
        if (pageType == 1) {
            recyclerView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            // The adapter exists only in type 1, which is why showHelpCenterList only touches it
            // in that mode.
            questionAdapter = new HelpQuestionAdapter();
            questionAdapter.setOnItemClickListener(new HelpCenterItemClickListener(this));
            recyclerView.setAdapter(questionAdapter);
        } else if (pageType == 2) {
            recyclerView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
        HelpCenterDetailPresenter helpPresenter = (HelpCenterDetailPresenter) presenter;
        HelpCenterRelay relay = new HelpCenterRelay(helpPresenter);
        // Locale.ROOT keeps %d as plain ASCII digits whatever the device locale; for example, type
        // 2 produces "type=2".
        CommonUtils.sendGetRequest(String.format(Locale.ROOT,
                "http://rest.stock-api.example/api/basics/rest/basicsAgreement/getHelpCore?type=%d", pageType),
                new HelpCenterCallback(helpPresenter.basicsApi, helpPresenter, relay));
    }

    @Override
    public void onBackPressed() {
        if (detailShown) {
            recyclerView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            detailShown = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showHelpCenterList(List<HelpCenterListInfo> data) {
        // Type 2 shows only the first item; an empty list leaves the title and WebView unchanged.
        if (pageType == 2) {
            if (!data.isEmpty()) {
                HelpCenterListInfo info = data.get(0);
                questionText.setText(info.getTitle());
                // A null base URL means the HTML is loaded with no origin for relative links.
                webView.loadDataWithBaseURL(null, info.getContent(), "text/html", "utf-8", null);
            }
        } else if (pageType == 1) {
            // Type 1 replaces the whole question list; for any other type the data is ignored.
            questionAdapter.setNewData(data);
        }
    }

    /**
     * Binds each HelpCenterListInfo to item_help_content, showing only its title.
     */
    public static class HelpQuestionAdapter extends BaseQuickAdapter<HelpCenterListInfo, BaseViewHolder> {

        public HelpQuestionAdapter() {
            super(R.layout.item_help_content);
        }

        @Override
        public void convert(BaseViewHolder helper, HelpCenterListInfo info) {
            helper.setText(R.id.tv_title, info.getTitle());
        }
    }
}
