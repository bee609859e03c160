/*
 * Shows a past season's ranking in one of four layouts, chosen by the intent's "type" extra in
 * onCreate. Types 7 and 11 show a company list in a RecyclerView with a load-more adapter and an
 * optional self row. Types 8 and 9 call setupTabs, which shows two member fragments in a
 * ViewPager2 with a tab selector, starting on tab 0 or 1. RankingLastSeasonPresenter returns data
 * through the RankView callbacks, and each show*Entities callback treats the list's first element,
 * when it is a PreFiscalInfo, as the season header for the action bar. The tab selector and the
 * pager keep each other in step through the shared tabSwitching flag. Follow-state changes
 * returned from a launched screen update the matching adapter row in onActivityResult.
 */
package com.pelvavik.baogu.new_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.market.rank.RankingCompanyLastSeasonAdapter;
import com.pelvavik.baogu.adapter.market.rank.RankingCompanyPriceLastSeasonAdapter;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.component.MyTabSelector;
import com.pelvavik.baogu.entity.PreFiscalInfo;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankCompanyIncomeInfo;
import com.pelvavik.baogu.entity.RankCompanyPriceInfo;
import com.pelvavik.baogu.entity.RankDataInfo;

import app.util.CommonUtils;
import app.ui.adapter.PagerFragmentAdapter;
import app.api.RankApi;
import app.api.RankDataCallback;
import app.ui.listeners.BaseActivity;
import app.rank.fragment.RankMemberRateLastSeasonFragment;
import app.rank.fragment.RankMemberValueLastSeasonFragment;
import app.ui.listener.RankingItemChildClickListener;
import app.ui.listener.RankingIncomeItemClickListener;
import app.ui.listener.RankingPriceItemClickListener;
import app.ui.listener.RankingLastSeasonClickListener;
import app.ui.listener.RankingLastSeasonLoadMoreListener;
import app.ui.listener.RankingLoadMoreListener;
import app.ui.listener.RankingPriceItemChildClickListener;
import app.presenter.QuickListListener;
import app.presenter.RankDataListener;
import app.presenter.RankingLastSeasonPresenter;
import app.common.DateUtils;
import app.view.callback.RankView;
import app.mvp.presenter.AbstractMvpPresenter;
import okhttp3.FormBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 往期排行
 */
public class RankingLastSeasonActivity extends BaseActivity implements RankView, MyTabSelector.TabSelectorClickListener {
    public MyActionBar actionBar;
    public RecyclerView recyclerView;
    public RelativeLayout selfLayout;
    public TextView rankView;
    public TextView nameView;
    public TextView valueView;
    public SimpleDraweeView headView;
    public ImageView headFrame;
    public MyTabSelector tabSelector;
    public ViewPager2 viewPager;
    /**
     * Created only for type 7 and null otherwise; showRecommendEntities and onActivityResult check
     * it before use.
     */
    public RankingCompanyLastSeasonAdapter companyAdapter;
    /**
     * Created only by setupTabs, for types 8 and 9. showTopEntities and showRankItem dereference
     * it directly, so they expect that layout.
     */
    public RankMemberValueLastSeasonFragment memberFragment;
    /**
     * Created only for type 11 and null otherwise.
     */
    public RankingCompanyPriceLastSeasonAdapter priceAdapter;
    /**
     * Created only by setupTabs. It receives the rate list and the index-2 rank row.
     */
    public RankMemberRateLastSeasonFragment priceFragment;
    /**
     * This value and pageSize7 are the page number and page size of the first list request, 1 and
     * 10 at start.
     */
    public int pageIndex2 = 1;
    public int pageSize7 = 10;
    /**
     * showRecommendEntities and showNewEntities overwrite it with their totalPages argument.
     */
    public int listType = 0;
    /**
     * Shared between onTabClick and onPageSelected. Each handler acts only when it finds this
     * clear, and holds it set while doing so; otherwise it only sets it.
     */
    public boolean tabSwitching = false;

    @Override
    public AbstractMvpPresenter createPresenter() {
        // The presenter is given this activity, and type 11 in onCreate reads its rankRepo and
        // quickRepo directly.
        return new RankingLastSeasonPresenter(this);
    }

    //========================================View========================================
    @Override
    public void showRecommendEntities(int totalPages, List<QuickMultipleEntity> entities) {
        // A null or empty list is ignored. Otherwise the first element is removed from the
        // caller's list, so the adapter never sees it. When that element is a PreFiscalInfo, the
        // title is formatted with its season number. The subtitle becomes its begin and end times,
        // each formatted yyyy.MM.dd and joined by a dash.
        if (entities != null && entities.size() > 0) {
            QuickMultipleEntity entity = entities.remove(0);
            PreFiscalInfo p = null;
            if (entity instanceof PreFiscalInfo) {
                p = (PreFiscalInfo) entity;
                actionBar.setTitleText(String.format(Locale.getDefault(), getString(R.string.rank_company_last_season_title), Integer.valueOf(p.getNumber())));
                TextView subTitle = actionBar.getSubTitle();
                subTitle.setText(String.format(Locale.getDefault(), "%s-%s", DateUtils.format2(p.getBegTime(), "yyyy.MM.dd"), DateUtils.format2(p.getEndTime(), "yyyy.MM.dd")));
                subTitle.setTextColor(getApplicationContext().getColor(R.color.colorffb29751));
            }
            // The page count goes into listType. The adapter is filled only when type 7 has
            // created it.
            this.listType = totalPages;
            if (this.companyAdapter != null) this.companyAdapter.setNewData(entities);
        }
    }

    @Override
    public void showTopEntities(int totalPages, List<QuickMultipleEntity> entities) {
        // Handles the header the same way as showRecommendEntities, with the member value title.
        if (entities != null && entities.size() > 0) {
            QuickMultipleEntity entity = entities.remove(0);
            PreFiscalInfo p = null;
            if (entity instanceof PreFiscalInfo) {
                p = (PreFiscalInfo) entity;
                actionBar.setTitleText(String.format(Locale.getDefault(), getString(R.string.rank_member_last_season_title), Integer.valueOf(p.getNumber())));
                TextView subTitle = actionBar.getSubTitle();
                subTitle.setText(String.format(Locale.getDefault(), "%s-%s", DateUtils.format2(p.getBegTime(), "yyyy.MM.dd"), DateUtils.format2(p.getEndTime(), "yyyy.MM.dd")));
                subTitle.setTextColor(getApplicationContext().getColor(R.color.colorffb29751));
            }
            // totalPages is set before showList, so the fragment has the page count when the rows
            // arrive.
            memberFragment.totalPages = totalPages;
            memberFragment.showList(entities);
        }
    }

    @Override
    public void showHotEntities(int totalPages, List<QuickMultipleEntity> entities) {
        // Handles the header the same way, with the member rate title, and feeds priceFragment.
        if (entities != null && entities.size() > 0) {
            QuickMultipleEntity entity = entities.remove(0);
            PreFiscalInfo p = null;
            if (entity instanceof PreFiscalInfo) {
                p = (PreFiscalInfo) entity;
                actionBar.setTitleText(String.format(Locale.getDefault(), getString(R.string.rank_member_rate_last_season_title), Integer.valueOf(p.getNumber())));
                TextView subTitle = actionBar.getSubTitle();
                subTitle.setText(String.format(Locale.getDefault(), "%s-%s", DateUtils.format2(p.getBegTime(), "yyyy.MM.dd"), DateUtils.format2(p.getEndTime(), "yyyy.MM.dd")));
                subTitle.setTextColor(getApplicationContext().getColor(R.color.colorffb29751));
            }
            priceFragment.totalPages = totalPages;
            priceFragment.showList(entities);
        }
    }

    @Override
    public void showNewEntities(int totalPages, List<QuickMultipleEntity> entities) {
        // Handles the header the same way, with the company price title. The remaining rows fill
        // priceAdapter, which only type 11 creates.
        if (entities != null && entities.size() > 0) {
            QuickMultipleEntity entity = entities.remove(0);
            PreFiscalInfo p = null;
            if (entity instanceof PreFiscalInfo) {
                p = (PreFiscalInfo) entity;
                actionBar.setTitleText(String.format(Locale.getDefault(), getString(R.string.rank_company_price_last_season_title), Integer.valueOf(p.getNumber())));
                TextView subTitle = actionBar.getSubTitle();
                subTitle.setText(String.format(Locale.getDefault(), "%s-%s", DateUtils.format2(p.getBegTime(), "yyyy.MM.dd"), DateUtils.format2(p.getEndTime(), "yyyy.MM.dd")));
                subTitle.setTextColor(getApplicationContext().getColor(R.color.colorffb29751));
            }
            listType = totalPages;
            if (this.priceAdapter != null) this.priceAdapter.setNewData(entities);

        }
    }

    @Override
    public void showRankItem(int index, RankDataInfo dataInfo) {
        // Index 1 fills memberFragment's self row and index 2 fills priceFragment's. Each requires
        // the fragment to be attached and dataInfo to be non-null, and any other index does
        // nothing.
        if (index == 1 && memberFragment.isAdded() && dataInfo != null) {
            // A rank of exactly 88888888 shows the fixed text instead of a number.
            memberFragment.rankText.setText(dataInfo.getRank() == 88888888 ? "圈外" : String.valueOf(dataInfo.getRank()));
            memberFragment.nameText.setText(dataInfo.getName());
            memberFragment.incomeText.setText(String.format(Locale.getDefault(), "%.2f", dataInfo.getIncome()));
            CommonUtils.loadImageWithOptionalPrefix(dataInfo.getHead(), memberFragment.headImage, true);
            memberFragment.headFrame.setImageResource(CommonUtils.getAvatarFrameRes(dataInfo.getHeadCode()));
        } else if (index == 2 && priceFragment.isAdded() && dataInfo != null) {
            priceFragment.rankText.setText(dataInfo.getRank() == 88888888 ? "圈外" : String.valueOf(dataInfo.getRank()));
            priceFragment.nameText.setText(dataInfo.getName());
            // The color follows the sign of roe. The value is scaled by 100 with a literal percent
            // sign, so 0.0567 shows 5.67%.
            priceFragment.incomeText.setTextColor(priceFragment.getContext().getColor(dataInfo.getRoe() >= 0 ? R.color.colorfff6779c : R.color.color21D09A));
            priceFragment.incomeText.setText(String.format(Locale.getDefault(), "%.2f%%", dataInfo.getRoe() * 100));
            CommonUtils.loadImageWithOptionalPrefix(dataInfo.getHead(), priceFragment.headImage, true);
            priceFragment.headFrame.setImageResource(CommonUtils.getAvatarFrameRes(dataInfo.getHeadCode()));
        }
    }

    @Override
    public void showRankInfo(RankDataInfo dataInfo) {
        // Fills the activity's own self row and is used by the list layouts. The shares current
        // price gets two decimals and a percent sign but no scaling, so 12.3 shows 12.30%.
        if (dataInfo != null) {
            rankView.setText(dataInfo.getRank() == 88888888 ? "圈外" : String.valueOf(dataInfo.getRank()));
            nameView.setText(dataInfo.getName());
            valueView.setText(String.format(Locale.getDefault(), "%.2f%%", dataInfo.getSharesCurrentPrice()));
            CommonUtils.loadImageWithOptionalPrefix(dataInfo.getHead(), headView, true);
            headFrame.setImageResource(CommonUtils.getAvatarFrameRes(dataInfo.getHeadCode()));
        }
    }

    @Override
    public void showRankSummary(RankDataInfo dataInfo) {
        // Fills the same self row as showRankInfo, but shows income, again with a literal percent
        // sign and no scaling.
        if (dataInfo != null) {
            rankView.setText(dataInfo.getRank() == 88888888 ? "圈外" : String.valueOf(dataInfo.getRank()));
            nameView.setText(dataInfo.getName());
            valueView.setText(String.format(Locale.getDefault(), "%.2f%%", dataInfo.getIncome()));
            CommonUtils.loadImageWithOptionalPrefix(dataInfo.getHead(), headView, true);
            headFrame.setImageResource(CommonUtils.getAvatarFrameRes(dataInfo.getHeadCode()));
        }
    }

    @Override
    public void toggleLoading(boolean active, String action, String... params) {
        // When active is false, the action string itself is the toast text. When it is true, the
        // follow-success message is shown and action and params are ignored.
        if (!active) ToastUtils.show(action); else ToastUtils.show(R.string.common_follow_successful);
    }

    @Override
    public void toggleDialog(boolean active, String action, String... params) {
        // Behaves the same as toggleLoading.
        if (!active) ToastUtils.show(action); else ToastUtils.show(R.string.common_follow_successful);
    }

    /**
     * Switches the screen to the tabbed layout by hiding the list and self row, styling the
     * selector around the starting index and creating both member fragments. index picks the
     * starting page: 0 for memberFragment, 1 for priceFragment.
     */
    public final void setupTabs(int index) {
        tabSelector.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        selfLayout.setVisibility(View.GONE);
        // The tab titles come from this array. Their order has to line up with the fragment order
        // below so that one index means the same page in the selector and in the pager.
        tabSelector.setTabArray(getResources().getStringArray(R.array.rank_member_tag));
        tabSelector.setCustomStyle(new MyTabSelector.TabSelectorStyle() {
            @Override
            public void decorateTabParams(RelativeLayout.LayoutParams params, int i) {
            }

            @Override
            public void decorateIndicatorParams(RelativeLayout.LayoutParams params) {
                // The top margin is the negative of dp_15 in pixels, which shifts the indicator
                // upward by that amount.
                params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp_15) * -1, 0, 0);
            }

            @Override
            public int getIndicatorMode() {
                return 10001;
            }

            @Override
            public int getIndicatorDrawable() {
                return R.drawable.bg_rect_color_yellow_with_corner_16_shape;
            }

            @Override
            public void decorateTab(TextView tab, int selected) {
                // Every tab is bold. The tab whose position equals the starting index gets dp_17
                // and the dark color, and the others get dp_15 and grey. Sizes use COMPLEX_UNIT_PX
                // because getDimensionPixelSize has already converted them to pixels.
                tab.getPaint().setFakeBoldText(true);
                if (selected == index) {
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_17));
                    tab.setTextColor(getApplicationContext().getColor(R.color.color1D2023));
                } else {
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_15));
                    tab.setTextColor(getApplicationContext().getColor(R.color.color828C95));
                }
            }

            @Override
            public int canSwitchTab(TextView current, TextView next) {
                // On each switch the outgoing tab returns to the unselected style and the incoming
                // tab takes the selected style.
                current.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_15));
                current.setTextColor(getApplicationContext().getColor(R.color.color828C95));
                next.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_17));
                next.setTextColor(getApplicationContext().getColor(R.color.color1D2023));
                // The result is 1 on every switch.
                return 1;
            }

            @Override
            public int getInitialIndex() {
                return index;
            }
        });
        tabSelector.setOnTabClickListener(this);
        List<Fragment> fragments = new ArrayList<>();
        memberFragment = new RankMemberValueLastSeasonFragment();
        priceFragment = new RankMemberRateLastSeasonFragment();
        fragments.add(memberFragment);
        fragments.add(priceFragment);
        viewPager.setAdapter(new PagerFragmentAdapter(this, fragments));
        // The fragments and the current item are set before the page callback is registered.
        viewPager.setCurrentItem(index);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        // When the flag is clear, the selector is moved to the new page. The flag
                        // stays set during setIndex, so any onTabClick raised inside that call
                        // leaves the pager alone.
                        if (tabSelector != null && !tabSwitching) {
                            tabSwitching = true;
                            tabSelector.setIndex(position);
                            tabSwitching = false;
                        } else tabSwitching = true;
                    }
                }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_last_season);
        // type defaults to 10, which matches no case below, so no layout is changed and nothing is
        // loaded. companyId decides whether the self row is shown and requested.
        int pageType = getIntent().getIntExtra("type", 10);
        String currentSymbol = getIntent().getStringExtra("companyId");
        actionBar = findViewById(R.id.actionBar);
        recyclerView = findViewById(R.id.rv);
        // The layout manager is set here, before either list layout attaches its adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        selfLayout = findViewById(R.id.rl_my_self);
        rankView = findViewById(R.id.tv_rank);
        nameView = findViewById(R.id.tv_name);
        TextView thirdTitle = findViewById(R.id.tv_tag_name);
        valueView = findViewById(R.id.tv_tag_value);
        headView = findViewById(R.id.sdv_head);
        headFrame = findViewById(R.id.iv_head_frame);
        // The self row listener gets this activity. The row is only made visible for types 7 and
        // 11 with a non-empty companyId.
        selfLayout.setOnClickListener(new RankingLastSeasonClickListener(this));
        tabSelector = findViewById(R.id.selector);
        viewPager = findViewById(R.id.vp);
        // Swiping is off, so the pager moves only through onTabClick or setupTabs.
        viewPager.setUserInputEnabled(false);
        switch (pageType) {
            case 7:
                tabSelector.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Type 7 is the company income list. The self row shows only when companyId is
                // non-empty.
                thirdTitle.setText("盈利：");
                selfLayout.setVisibility(TextUtils.isEmpty(currentSymbol) ? View.GONE : View.VISIBLE);
                this.companyAdapter = new RankingCompanyLastSeasonAdapter(getApplicationContext());
                // The load-more, item-child and item click listeners each receive this activity.
                this.companyAdapter.getLoadMoreModule().setOnLoadMoreListener(new RankingLastSeasonLoadMoreListener(this));
                this.companyAdapter.setOnItemChildClickListener(new RankingItemChildClickListener(this));
                this.companyAdapter.setOnItemClickListener(new RankingIncomeItemClickListener(this));
                recyclerView.setAdapter(this.companyAdapter);
                ((RankingLastSeasonPresenter) this.presenter).loadQuickList(this.pageIndex2, this.pageSize7);
                // The first page was requested just above with pageIndex2 and pageSize7. The
                // self-row request passes companyId and the fixed value 2, and a RankDataListener
                // carries the reply back to the presenter.
                if (!TextUtils.isEmpty(currentSymbol)) {
                    RankingLastSeasonPresenter incomePresenter = (RankingLastSeasonPresenter) this.presenter;
                    incomePresenter.rankRepo.getCompanyIncomeData(currentSymbol, 2, incomePresenter, new RankDataListener(incomePresenter));
                }
                break;
            case 8:
                // Types 8 and 9 share the tabbed layout and differ only in the starting tab.
                setupTabs(0);
                break;
            case 9:
                setupTabs(1);
                break;
            case 11:
                tabSelector.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Type 11 is the company price list, set up like type 7 but with its own adapter
                // and listeners.
                thirdTitle.setText("谷价：");
                selfLayout.setVisibility(TextUtils.isEmpty(currentSymbol) ? View.GONE : View.VISIBLE);
                this.priceAdapter = new RankingCompanyPriceLastSeasonAdapter(getApplicationContext());
                this.priceAdapter.getLoadMoreModule().setOnLoadMoreListener(new RankingLoadMoreListener(this));
                this.priceAdapter.setOnItemChildClickListener(new RankingPriceItemChildClickListener(this));
                this.priceAdapter.setOnItemClickListener(new RankingPriceItemClickListener(this));
                recyclerView.setAdapter(this.priceAdapter);
                RankingLastSeasonPresenter listPresenter = (RankingLastSeasonPresenter) this.presenter;
                // The first page comes through the presenter's quick repository, and a
                // QuickListListener reports back to the presenter.
                listPresenter.quickRepo.loadCompanyPriceRank(this.pageIndex2, this.pageSize7, listPresenter, new QuickListListener(listPresenter));
                if (!TextUtils.isEmpty(currentSymbol)) {
                    RankingLastSeasonPresenter pricePresenter = (RankingLastSeasonPresenter) this.presenter;
                    RankApi rankApi = pricePresenter.rankRepo;
                    RankDataListener listener = new RankDataListener(pricePresenter);
                    // For type 11 the self row is fetched by posting companyId and the value 2 as
                    // a form. RankDataCallback wraps the repository, presenter and listener to
                    // pass the reply back.
                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add("companyId", currentSymbol);
                    builder.add("type", String.valueOf(2));
                    CommonUtils.postForm("http://rest.service.example/api/wallet/rest/rankList/getCompanyPriceDataById",
                            builder.build(), new RankDataCallback(rankApi, pricePresenter, listener));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10000 with result code 1111 and non-null data is handled, and any
        // other result is ignored.
        if (requestCode == 10000 && resultCode == 1111 && data != null) {
            String companyId = data.getStringExtra("companyId");
            int followState = data.getIntExtra("followState", 0);
            // A follow state of 0, which is also the default for a missing extra, or an empty
            // companyId changes nothing. Both branches test the same conditions, so priceAdapter
            // is searched only when companyAdapter is null.
            if (this.companyAdapter != null && !TextUtils.isEmpty(companyId) && followState > 0) {
                List<QuickMultipleEntity> datas = this.companyAdapter.getData();
                // The loop finds the first row whose companyId matches. A state of 2 sets follow
                // to 0 and any other positive state sets it to 1, so 1 stays 1 and 2 becomes 0.
                // Only that row is redrawn, and the loop stops there.
                for (int i = 0; i < datas.size(); i++) {
                    QuickMultipleEntity entity = datas.get(i);
                    if (entity instanceof RankCompanyIncomeInfo && companyId.equals(((RankCompanyIncomeInfo) entity).getCompanyId())) {
                        ((RankCompanyIncomeInfo) entity).setFollow(followState != 2 ? 1 : 0);
                        this.companyAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            } else if (this.priceAdapter != null && !TextUtils.isEmpty(companyId) && followState > 0) {
                List<QuickMultipleEntity> datas = this.priceAdapter.getData();
                // Uses the same lookup and the same 2-to-0 mapping over the price rows.
                for (int i = 0; i < datas.size(); i++) {
                    QuickMultipleEntity entity = datas.get(i);
                    if (entity instanceof RankCompanyPriceInfo && companyId.equals(((RankCompanyPriceInfo) entity).getCompanyId())) {
                        ((RankCompanyPriceInfo) entity).setFollow(followState != 2 ? 1 : 0);
                        this.priceAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onTabClick(View tab, int index) {
        // Mirrors onPageSelected: the page moves only when the flag is found clear.
        if (this.viewPager != null && !this.tabSwitching) {
            // The flag stays set during setCurrentItem, so any onPageSelected it raises finds the
            // flag set and does not push the index back into the selector.
            this.tabSwitching = true;
            this.viewPager.setCurrentItem(index);
            this.tabSwitching = false;
        } else this.tabSwitching = true;
    }
}
