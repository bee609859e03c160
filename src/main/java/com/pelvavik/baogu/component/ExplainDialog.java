/*
 * A dialog that shows a title and an explanation picked by an integer type code, closed by an
 * outside tap or by the close button. showExplain maps codes 1 to 7 to a fixed Chinese title and a
 * string resource and writes both into the two text views. It does not call show itself.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import app.ui.event.ExplainDialogCloseListener;

import com.pelvavik.baogu.R;

/**
 * Describe:数据说明Dialog
 */
public class ExplainDialog extends Dialog {
    public TextView titleView;
    public TextView explainView;
    /**
     * Kept for the string resource lookups in showExplain.
     */
    public Context  context;

    public ExplainDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_explain);
        this.context = context;
        setCanceledOnTouchOutside(true);

        titleView = (TextView) findViewById(R.id.tv_title);
        explainView = (TextView) findViewById(R.id.tv_explain);
        findViewById(R.id.tv_close).setOnClickListener(new ExplainDialogCloseListener(this));
    }

    /**
     * A code outside 1 to 7 matches no case, so both views are set to the empty string; for
     * example, 0 blanks the title and the text.
     */
    public void showExplain(int explainType) {
        String title   = "";
        String explain = "";
        switch (explainType) {
            case 1:
                title = "总资产";
                explain = context.getResources().getString(R.string.explain_total_assets);
                break;
            case 2:
                title = "可用PE币";
                explain = context.getResources().getString(R.string.explain_usable_pe);
                break;
            case 3:
                title = "冻结PE币";
                explain = context.getResources().getString(R.string.explain_frozen_pe);
                break;
            case 4:
                title = "持股总值";
                explain = context.getResources().getString(R.string.explain_holding_value);
                break;
            case 5:
                title = "总盈亏";
                explain = context.getResources().getString(R.string.explain_profit);
                break;
            case 6:
                title = "产品收入";
                explain = context.getResources().getString(R.string.explain_product_income);
                break;
            case 7:
                title = "交易术语";
                explain = context.getResources().getString(R.string.explain_trading_hall);
                break;
        }
        // Both views are rewritten on every call, so an earlier explanation never remains visible.
        titleView.setText(title);
        explainView.setText(explain);

    }
}
