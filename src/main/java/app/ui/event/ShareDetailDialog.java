/*
 * Bottom-sheet dialog showing a company's share figures. onCreate reads a serialized
 * CompanyDetailInfo from the "info" argument, onCreateView binds the views and fills them, and
 * onStart places the window along the bottom edge. Without that argument or a context, the layout
 * is shown with no values filled in.
 */
package app.ui.event;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CompanyDetailInfo;

import java.text.DecimalFormat;
import java.util.Locale;

public class ShareDetailDialog extends androidx.fragment.app.DialogFragment {

    public ImageView           gradeImage;       //股份等级
    public TextView            priceChangeText;  //涨跌幅
    public TextView            totalReleaseText; //已发行
    public TextView            profitPreText;    //每股收益
    public TextView            openingPriceText; //公司开盘价
    public TextView            currentPriceText; //当前公司股价
    public TextView            prePriceText;     //涨跌限额
    public TextView            currentValueText; //当前公司总市值
    public TextView            capitalText;      //正在流通(公司总资本)
    public TextView            firstReleaseText; //首发股份
    public TextView            quarterProfitText;//季度利润
    public ImageView           stockTrendImage;
    public CompanyDetailInfo   companyInfo;

    /**
     * Icons are ordered s, a, b, c, d, e; the positions must match the indexes put into
     * gradeIndexMap in onCreateView.
     */
    public int[] gradeIcons = {
            R.mipmap.shares_grade_s,
            R.mipmap.shares_grade_a,
            R.mipmap.shares_grade_b,
            R.mipmap.shares_grade_c,
            R.mipmap.shares_grade_d,
            R.mipmap.shares_grade_e,
    };
    public ArrayMap<String, Integer> gradeIndexMap = new ArrayMap<>();
    /**
     * Groups thousands and keeps two decimals, so 1234567.5 becomes "1,234,567.50" and 0.5 becomes
     * "0.50"; the separators follow the default locale.
     */
    public DecimalFormat             priceFormat   =   new DecimalFormat("#,##0.00");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_shares_detail, container, false);
        currentPriceText  = (TextView) view.findViewById(R.id.tv_current_price);
        priceChangeText   = (TextView) view.findViewById(R.id.tv_price_raise_or_down);
        prePriceText      = (TextView) view.findViewById(R.id.tv_current_price_pre);
        totalReleaseText  = (TextView) view.findViewById(R.id.tv_total_release);
        currentValueText  = (TextView) view.findViewById(R.id.tv_current_value);
        profitPreText     = (TextView) view.findViewById(R.id.tv_profit_pre);
        capitalText       = (TextView) view.findViewById(R.id.tv_amount_of_capital);
        quarterProfitText = (TextView) view.findViewById(R.id.tv_quarter_profit);
        openingPriceText  = (TextView) view.findViewById(R.id.tv_opening_price);
        firstReleaseText  = (TextView) view.findViewById(R.id.tv_first_release);
        gradeImage        = (ImageView) view.findViewById(R.id.iv_share_grade);
        stockTrendImage   = (ImageView) view.findViewById(R.id.iv_stock_price_down_or_raise);

        view.findViewById(R.id.iv_close).setOnClickListener( new ShareDetailCloseListener(this));

        // The map is filled on every view creation, but repeated puts overwrite the same six keys,
        // so it never holds more than six entries.
        String[] grades = {"s","a","b","c","d","e"};
        for (int i = 0 ; i < 6 ; i ++) {
            gradeIndexMap.put(grades[i], i);
        }

        // Views are bound and the close button wired before this check, so the dialog can still be
        // closed when there is no company data.
        if (getContext() == null || companyInfo == null) {
            return view;
        }

        //以下是展示公司信息
        currentPriceText.setText(String.format(Locale.getDefault(), "%.2f",companyInfo.getCurrentPrice()));     //当前股价
        // The ratio is a fraction shown as a percent, and positive values get a plus sign: 0.0123
        // shows "+1.23%", -0.05 shows "-5.00%" and 0 shows "0.00%".
        priceChangeText.setText(String.format(Locale.getDefault(), companyInfo.getCurrRatio() > 0 ? "+%.2f%%" : "%.2f%%", companyInfo.getCurrRatio() * 100)); //涨跌百分比

        prePriceText.setText(String.format(Locale.getDefault(), "%.2f",companyInfo.getUpDownQuota()));         //涨跌限额

        // Zero takes the colors of a rise but gets the stock_price_keep icon; only a negative
        // ratio switches to the color21D09A text, its matching background and the down icon.
        if (companyInfo.getCurrRatio() >= 0) {
            priceChangeText.setTextColor(getContext().getColor(R.color.colorFFF6779C));
            prePriceText.setBackgroundResource(R.drawable.bg_rect_color_f6779c_with_corner_4_shape);
            if (companyInfo.getCurrRatio() == 0) {
                stockTrendImage.setImageResource(R.mipmap.stock_price_keep);
            } else {
                stockTrendImage.setImageResource(R.mipmap.stock_price_up);
            }
        } else {
            priceChangeText.setTextColor(getContext().getColor(R.color.color21D09A));
            prePriceText.setBackgroundResource(R.drawable.bg_rect_color_21d09a_with_corner_4_shape);
            stockTrendImage.setImageResource(R.mipmap.stock_price_down);
        }


        if (!TextUtils.isEmpty(companyInfo.getGrade())) {
            // The grade is matched case-insensitively: "B" maps to index 2 and shares_grade_b. An
            // empty or unknown grade leaves the image transparent.
            Integer index = gradeIndexMap.get(companyInfo.getGrade().toLowerCase()); //股份等级
            if (index != null) {
                gradeImage.setImageResource(gradeIcons[index % gradeIcons.length]);
            } else {
                gradeImage.setImageResource(android.R.color.transparent);
            }
        } else {
            gradeImage.setImageResource(android.R.color.transparent);
        }
        // Share counts are printed as plain numbers without grouping, while money amounts go
        // through priceFormat.
        totalReleaseText.setText(String.valueOf(companyInfo.getQuantity())); //已发行
        currentValueText.setText(priceFormat.format(companyInfo.getAssets())); //当前市值
        profitPreText.setText(priceFormat.format(companyInfo.getPerProfit())); //每股盈利
        capitalText.setText(priceFormat.format(companyInfo.getCapital()));  //公司总资本
        quarterProfitText.setText(priceFormat.format(companyInfo.getGold()));//季度利润
        // The opening price uses two decimals without grouping, like the current price.
        openingPriceText.setText(String.format(Locale.getDefault(), "%.2f", companyInfo.getOpeningPrice()));  //开盘价
        firstReleaseText.setText(String.valueOf(companyInfo.getInitQuantity()));  //首发股份

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start: the window is made transparent so the layout's own background shows,
        // spans the full width, wraps its height and sits at the bottom with the bottom animation
        // style.
        final Dialog dialog = getDialog();
        if ( dialog != null )
        {
            Window window = dialog.getWindow ();

            if ( window!=null ) {
                window.setBackgroundDrawableResource(android.R.color.transparent);

                WindowManager.LayoutParams startLayout = window.getAttributes ();

                startLayout.windowAnimations = R.style.DialogBottomAnimation;
                startLayout.width            = WindowManager.LayoutParams.MATCH_PARENT;
                startLayout.height           = WindowManager.LayoutParams.WRAP_CONTENT;
                startLayout.gravity          = Gravity.BOTTOM;

                window.setAttributes (startLayout);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read here, before onCreateView, so the data is ready when the views are filled.
            companyInfo = (CompanyDetailInfo) getArguments().getSerializable("info");
        }
    }
}
