/*
 * Shows one company's stock quote panel, price-trend charts and profit-allocation pie chart for
 * the companyId passed in the fragment arguments. onAttach keeps the activity, onCreate reads the
 * id, and onCreateView looks up the views and builds the chart helpers. It then starts three form
 * POST requests whose callbacks report back through the shared handler. The handler parses each
 * reply by its message code, stores the company data and feeds the charts. The tab listener then
 * swaps the visible chart and requests day or season trends on demand, guarded by the
 * shouldLoadDay and shouldLoadMinute flags; tab clicks do nothing until company data has arrived.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.PriceTrendTabLayout;
import com.pelvavik.baogu.entity.CompanyData;
import com.pelvavik.baogu.entity.PriceTrendDay;
import com.pelvavik.baogu.entity.PriceTrendMinute;
import com.pelvavik.baogu.entity.ProfitAllot;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.player.CompanyCurrentCallback;
import api.player.CompanyDataCallback;
import api.player.MarketOrderApi;
import api.player.ProfitRatioCallback;
import app.common.DayTrendChart;
import app.common.MinuteTrendChart;
import app.common.ProfitPieChartHelper;
import app.common.SeasonTrendChart;
import app.util.CommonUtils;

/**
 * 股市公司数据
 */
public class CompanyDataFragment extends Fragment {

    // 表单参数编码时需转义的字符
    private static final String FORM_ENCODE_SET = " \"':;<=>@[]^`{}|/\\?#&!$(),~";

    /**
     * Set in onAttach, which runs before onCreateView, so the chart helpers built there receive a
     * non-null activity.
     */
    public Activity activity;
    public View rootView;
    /**
     * Null until an 8101 message with code 200 is parsed; while it is null, tab selection is
     * ignored and showCompanyData must not be called.
     */
    public CompanyData companyData;

    /**
     * Read from the "companyId" argument; it stays 0 when no arguments were supplied, and that 0
     * is still sent in every request.
     */
    public int companyId;

    // UI
    public ImageView gradeImage, riseFallImage;
    public TextView currentPriceText, riseFallText, riseFallPercentText,
            releaseSharesText, currentMarketValueText, epsText, capitalText,
            seasonProfitText, openingPriceText;
    public com.github.mikephil.charting.charts.LineChart lineChart;
    public com.github.mikephil.charting.charts.CombinedChart combinedChart;
    public com.github.mikephil.charting.charts.CandleStickChart candleChart;
    public PriceTrendTabLayout tabLayout;
    public LinearLayout profitAllotLayout;
    public PieChart pieChart;


    /**
     * Grade icons in order S to E; showCompanyData uses index grade minus one, so grade 1 shows
     * level_s and grade 6 shows level_e, and a grade outside 1 to 6 makes get throw
     * IndexOutOfBoundsException.
     */
    public List<Integer> gradeImageIds;

    public MinuteTrendChart lineChartAdapter;                // 走势
    public DayTrendChart combinedChartAdapter;            // 走势日
    public SeasonTrendChart candleChartAdapter;            // 季度走势
    public ProfitPieChartHelper pieChartAdapter;                // 利润分配饼图

    public MarketOrderApi repository;

    /**
     * True until the handler receives a non-empty day list; while it is true, every selection of
     * tab 1 starts a new day request.
     */
    public boolean shouldLoadDay = true;
    /**
     * Gates the season request made on tab 2; it is cleared only in the 8104 branch after a
     * non-empty season list.
     */
    public boolean shouldLoadMinute = true;

    public CompanyDataFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            companyId = getArguments().getInt("companyId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is created again, but the lookups,
        // helper construction and the three requests below still run on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_company_data, container, false);
        }
        gradeImage = rootView.findViewById(R.id.iv_grade);
        riseFallImage = rootView.findViewById(R.id.iv_rise_fall);

        currentPriceText = rootView.findViewById(R.id.tv_current_price);
        riseFallText = rootView.findViewById(R.id.tv_rise_fall);
        riseFallPercentText = rootView.findViewById(R.id.tv_rise_fall_percent);
        releaseSharesText = rootView.findViewById(R.id.tv_release_shares);
        currentMarketValueText = rootView.findViewById(R.id.tv_current_market_value);
        epsText = rootView.findViewById(R.id.tv_eps);
        capitalText = rootView.findViewById(R.id.tv_capital);
        seasonProfitText = rootView.findViewById(R.id.tv_season_profit);
        openingPriceText = rootView.findViewById(R.id.tv_opening_price);

        lineChart = rootView.findViewById(R.id.lineChart);
        combinedChart = rootView.findViewById(R.id.combinedChart);
        candleChart = rootView.findViewById(R.id.candleChart);
        pieChart = rootView.findViewById(R.id.pie_chart);
        tabLayout = rootView.findViewById(R.id.tablayout);
        profitAllotLayout = rootView.findViewById(R.id.ll_profit_allot);

        // Rebuilt on every onCreateView; the order must match grade values 1 to 6, e.g. grade 2
        // maps to index 1, level_a.
        gradeImageIds = new ArrayList<>();
        gradeImageIds.add(R.mipmap.level_s);
        gradeImageIds.add(R.mipmap.level_a);
        gradeImageIds.add(R.mipmap.level_b);
        gradeImageIds.add(R.mipmap.level_c);
        gradeImageIds.add(R.mipmap.level_d);
        gradeImageIds.add(R.mipmap.level_e);

        // The handler branches update these helpers, so they must exist before any reply is
        // handled; they take the activity stored in onAttach.
        lineChartAdapter = new MinuteTrendChart(activity, lineChart);
        combinedChartAdapter = new DayTrendChart(activity, combinedChart);
        candleChartAdapter = new SeasonTrendChart(activity, candleChart);
        pieChartAdapter = new ProfitPieChartHelper(pieChart);

        // The repository is passed to all three callbacks, which also get the handler; each
        // request sends companyId as its only form field.
        repository = new MarketOrderApi();

        // 公司数据
        CommonUtils.sendPostRequest("http://rest.stockapp.example/service/shares/company-data",
                new okhttp3.FormBody.Builder().add("companyId", String.valueOf(companyId)).build(),
                new CompanyDataCallback(repository, handler));

        // 当前走势
        CommonUtils.sendPostRequest("http://rest.stockapp.example/service/shares/company-current",
                new okhttp3.FormBody.Builder().add("companyId", String.valueOf(companyId)).build(),
                new CompanyCurrentCallback(repository, handler));

        // 利润分配
        CommonUtils.sendPostRequest("http://rest.stockapp.example/service/company/profitRatio",
                new okhttp3.FormBody.Builder().add("companyId", String.valueOf(companyId)).build(),
                new ProfitRatioCallback(repository, handler));

        // Selections act only once companyData is set, so tab clicks before the company reply
        // change nothing.
        tabLayout.setOnTabSelectedListener(tabSelectedListener);

        return rootView;
    }


    /**
     * Created as a field initializer, so it exists before onCreateView hands it to the callbacks;
     * the constructor without a Looper binds it to the constructing thread's looper, where all
     * updates below run. Each branch expects msg.obj to be a JSON string with an int code and a
     * data member, and acts only on code 200. A JSONException is printed and dropped, and unknown
     * what values are ignored.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 8101:
                    try {
                        String s = (String) msg.obj;
                        JSONObject json = new JSONObject(s);
                        if (json.getInt("code") == 200) {
                            String data = json.getString("data");
                            // Gson builds the object from the data member's text; a null result
                            // leaves the panel unfilled and companyData null.
                            companyData = new com.google.gson.Gson().fromJson(data, CompanyData.class);
                            if (companyData != null) {
                                showCompanyData();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 8102:
                    try {
                        String s = (String) msg.obj;
                        JSONObject json = new JSONObject(s);
                        if (json.getInt("code") == 200) {
                            String data = json.getString("data");
                            List<PriceTrendMinute> priceTrendMinuteList = new com.google.gson.Gson().fromJson(data, new PriceTrendMinuteListType(CompanyDataFragment.this).getType());
                            // Replaces the minute line chart's data; no load flag is involved,
                            // since tab 0 makes no request of its own.
                            lineChartAdapter.updateChart(priceTrendMinuteList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 8103:

                    try {
                        String s = (String) msg.obj;
                        JSONObject json = new JSONObject(s);
                        if (json.getInt("code") == 200) {
                            String data = json.getString("data");
                            List<PriceTrendDay> priceTrendDayList = new com.google.gson.Gson().fromJson(data, new PriceTrendDayListType(CompanyDataFragment.this).getType());
                            if (priceTrendDayList != null && priceTrendDayList.size() > 0) {
                                combinedChartAdapter.showDays(priceTrendDayList);
                                // Cleared only for a non-empty list, so an empty or null reply
                                // lets the next tab-1 selection ask again.
                                shouldLoadDay = false;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 8104:

                    try {
                        String s = (String) msg.obj;
                        JSONObject json = new JSONObject(s);
                        if (json.getInt("code") == 200) {
                            String data = json.getString("data");
                            // Parsed through the PriceTrendListToken type; the result is held as a
                            // raw List.
                            List priceTrendSeasonList = new com.google.gson.Gson().fromJson(data, new PriceTrendListToken(CompanyDataFragment.this).getType());
                            if (priceTrendSeasonList != null && priceTrendSeasonList.size() > 0) {
                                candleChartAdapter.showSeasons(priceTrendSeasonList);
                                // Clearing this flag stops tab 2 from requesting seasons again.
                                shouldLoadMinute = false;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 8105:
                    try {
                        String s = (String) msg.obj;
                        JSONObject json = new JSONObject(s);
                        if (json.getInt("code") == 200) {
                            String data = json.getString("data");
                            // getString yields the text "null" when data is JSON null; the branch
                            // then stops and the profit layout keeps its current visibility.
                            if (data.equals("null")) return true;
                            ProfitAllot profitAllot = new com.google.gson.Gson().fromJson(data, ProfitAllot.class);
                            // The layout is made visible only once profit data arrives.
                            profitAllotLayout.setVisibility(View.VISIBLE);
                            pieChartAdapter.setProfitData(profitAllot);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
            // Returning true marks every message, known or not, as handled.
            return true;
        }
    });

    /**
     * 页面填充内容
     */
    public final void showCompanyData() {
        // 图标级别
        gradeImage.setImageResource(gradeImageIds.get(companyData.getGrade() - 1));

        // A zero change shares the rising color and uses the keep icon; only a negative change
        // gets the other color and the down icon.
        int color;
        // 涨跌幅相应内容
        if (companyData.getRiseFall() > 0) {
            riseFallImage.setImageResource(R.mipmap.stock_price_up);
            color = Color.parseColor("#FFFD93A4");
        } else if (companyData.getRiseFall() == 0) {
            riseFallImage.setImageResource(R.mipmap.stock_price_keep);
            color = Color.parseColor("#FFFD93A4");
        } else {
            riseFallImage.setImageResource(R.mipmap.stock_price_down);
            color = Color.parseColor("#FF71D8B5");
        }
        // The same color goes to price, change and percent, so all three show one direction.
        currentPriceText.setTextColor(color);
        riseFallText.setTextColor(color);
        riseFallPercentText.setTextColor(color);

        currentPriceText.setText(CommonUtils.formatMoney(companyData.getCurrentPrice()));
        riseFallText.setText(CommonUtils.formatMoney(companyData.getRiseFall()));
        // The percent is stored as a fraction: 0.0523 becomes 5.23 before formatMoney, then a %
        // sign is appended.
        riseFallPercentText.setText(CommonUtils.formatMoney(companyData.getRiseFallPercent() * 100.0) + "%");
        // The share count is shown as a plain integer string, not through formatMoney.
        releaseSharesText.setText(String.valueOf(companyData.getReleaseShares()));
        currentMarketValueText.setText(CommonUtils.formatMoney(companyData.getReferenceMarket()));
        epsText.setText(CommonUtils.formatMoney(companyData.getEps()));
        capitalText.setText(CommonUtils.formatMoney(companyData.getGold()));
        seasonProfitText.setText(CommonUtils.formatMoney(companyData.getProfit()));
        openingPriceText.setText(CommonUtils.formatMoney(companyData.getOpeningPrice()));
    }


    /**
     * A tab listener that keeps its fragment, on which the tab layout's clicks switch the charts.
     */
    public static abstract class CompanyDetailTabListener implements PriceTrendTabLayout.OnTabSelectedListener {
        public final CompanyDataFragment fragment;

        public CompanyDetailTabListener(CompanyDataFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * 切换 TAB
     */
    public PriceTrendTabLayout.OnTabSelectedListener tabSelectedListener = new CompanyDetailTabListener(this) {
        @Override
        public void onTabSelected(PriceTrendTabLayout.Tab tab) {

            // Until company data has arrived, a click neither switches charts nor starts a
            // request.
            if (companyData == null) return;

            // Positions 0, 1 and 2 each make exactly one of the three charts visible; any other
            // position does nothing.
            switch (tab.getPosition()) {
                case 0:
                    lineChart.setVisibility(View.VISIBLE);
                    combinedChart.setVisibility(View.GONE);
                    candleChart.setVisibility(View.GONE);
                    break;
                case 1:
                    if (shouldLoadDay) {
                        // The reply comes back through the same handler; the request repeats on
                        // each selection until shouldLoadDay is cleared.
                        repository.priceTrendDay(companyId, handler);
                    }
                    lineChart.setVisibility(View.GONE);
                    combinedChart.setVisibility(View.VISIBLE);
                    candleChart.setVisibility(View.GONE);
                    break;
                case 2:
                    if (shouldLoadMinute) {
                        repository.priceTrendSeason(companyId, handler);
                    }
                    lineChart.setVisibility(View.GONE);
                    combinedChart.setVisibility(View.GONE);
                    candleChart.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onTabUnselected(PriceTrendTabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(PriceTrendTabLayout.Tab tab) {

        }
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; the chart helpers built in
        // onCreateView receive this value.
        activity = (Activity) context;
    }

}
