/*
 * Binds one asset-detail record to a list row: the date, a signed money amount coloured by
 * direction, and a type icon with labels chosen from the record's earnings type. The caller
 * supplies the layout id and data list, and LoadMoreModule lets the list page in more rows.
 * BaseQuickAdapter calls convert for each bound row, and convert reads only the cast item.
 */
package com.pelvavik.baogu.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.AssetsDetail;

import app.util.CommonUtils;

import java.util.List;

public class AssetsDetailAdapter extends BaseQuickAdapter implements LoadMoreModule {

    public AssetsDetailAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        AssetsDetail subordinatesIncome = (AssetsDetail) item;
        int type = subordinatesIncome.getType();// 1:收入；2：支出
        String money = CommonUtils.formatMoney(subordinatesIncome.getMoney());
        // Type 1 gets a "+" prefix and the first colour. Any other type value, not only 2, gets
        // "-" and the second colour. A type 1 record with money 20 therefore shows "+" followed by
        // formatMoney's text for 20.
        helper.setText(R.id.tv_date, subordinatesIncome.getCreate_date())
                .setText(R.id.tv_money, (type == 1 ? "+" : "-") + money)
                .setTextColor(R.id.tv_money, Color.parseColor(type == 1 ? "#FFFFBE35" : "#FF71D8B5"));
        // The earnings type picks the icon and labels. In BaseQuickAdapter, setGone(id, true)
        // hides a view and false shows it. Dividend and bonus rows (1 and 2) therefore show the
        // tv_type label and hide tv_title.
        switch (subordinatesIncome.getEarnings_type()) {
            case 1:// 收益类型:1、分红；2、奖金；3、产品总收益
                helper.setText(R.id.tv_type, "分红").setText(R.id.tv_company_name, subordinatesIncome.getCompanyName())
                        .setGone(R.id.tv_type, false).setGone(R.id.tv_title, true)
                        .setImageResource(R.id.iv_type, R.mipmap.sort_dividend_checked);
                break;
            case 2:// 收益类型:1、分红；2、奖金；3、产品总收益
                helper.setText(R.id.tv_type, "奖金").setText(R.id.tv_company_name, subordinatesIncome.getCompanyName())
                        .setGone(R.id.tv_type, false).setGone(R.id.tv_title, true)
                        .setImageResource(R.id.iv_type, R.mipmap.sort_prize_checked);
                break;
            case 3:// 收益类型:1、分红；2、奖金；3、产品总收益
                // Types 3 and 4 put a fixed caption in the company-name view instead of the
                // record's company name.
                helper.setText(R.id.tv_company_name, "产品总收益")
                        .setGone(R.id.tv_type, true).setGone(R.id.tv_title, true)
                        .setImageResource(R.id.iv_type, R.mipmap.sort_product_checked);
                break;
            case 4:// 收益类型:1、分红；2、奖金；3、产品总收益
                helper.setText(R.id.tv_company_name, "评论所得")
                        .setGone(R.id.tv_type, true).setGone(R.id.tv_title, true)
                        .setImageResource(R.id.iv_type, R.mipmap.sort_comment_checked);
                break;
            case 5:// 收益类型:1、分红；2、奖金；3、产品总收益
                // 二级类型：1、修改谷票信息；2、参与募集；3、募集成功，但不足一谷的退款；
                // 4、募集失败，退回募集资金；5、谷票审核失败退款
                int earningsTwoType = subordinatesIncome.getEarnings_two_type();
                // Sub-types 1 to 5 each map to a fixed caption. Any other value leaves the caption
                // as an empty string.
                String titleFix = "";
                if (earningsTwoType == 1) {
                    titleFix = "修改谷票信息";
                } else if (earningsTwoType == 2) {
                    titleFix = "参与募集";
                } else if (earningsTwoType == 3) {
                    titleFix = "募集成功，但不足一谷的退款";
                } else if (earningsTwoType == 4) {
                    titleFix = "募集失败，退回募集资金";
                } else if (earningsTwoType == 5) {
                    titleFix = "谷票审核失败退款";
                }
                // The investment row writes the record's company name and the sub-type caption
                // into their views before setting visibility and the investment icon.
                helper.setText(R.id.tv_type, "投资").setText(R.id.tv_company_name, subordinatesIncome.getCompanyName())
                        .setText(R.id.tv_title, titleFix)
                        .setGone(R.id.tv_type, true).setGone(R.id.tv_title, true)
                        .setImageResource(R.id.iv_type, R.mipmap.sort_investment_checked);
                break;
            case 6:// 收益类型:1、分红；2、奖金；3、产品总收益
                // 其它收益类型:1绑定微信/QQ的；2注册的
                int otherTwoType = subordinatesIncome.getEarnings_two_type();
                // Sub-type 1 gets the account-binding caption. Every other value, including 0,
                // gets the registration caption.
                helper.setText(R.id.tv_company_name, "其它收益")
                        .setText(R.id.tv_title, otherTwoType == 1 ? "绑定qq/微信所得" : "注册所得")
                        .setGone(R.id.tv_type, true).setGone(R.id.tv_title, true)
                        .setImageResource(R.id.iv_type, R.mipmap.sort_other_checked);
                break;
        }
    }
}
