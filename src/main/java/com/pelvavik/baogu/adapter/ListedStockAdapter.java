/*
 * Renders listed-company cards showing the name, gold amount, a background image and a row of up
 * to five supporter avatars, followed by a count badge. Avatar size and spacing are derived from
 * the screen width. The badge's text colour and image depend on the total supporter count.
 */
package com.pelvavik.baogu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.ListedStock;

import java.util.List;

import app.util.CommonUtils;

public class ListedStockAdapter extends BaseQuickAdapter<ListedStock, BaseViewHolder> {

    public ListedStockAdapter(int layoutResId, List<ListedStock> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ListedStock item) {
        baseViewHolder.setText(R.id.tv_name,item.getCompanyName())
                .setText(R.id.tv_collect_gold,CommonUtils.formatAmount(item.getGold()));
        SimpleDraweeView sdvBg = baseViewHolder.getView(R.id.sdv_bg);
        CommonUtils.loadBackground(item.getBackgroundAddress(), sdvBg);
        TextView tvSupportNum = baseViewHolder.getView(R.id.tv_support_num);
        LinearLayout llSupportNum = baseViewHolder.getView(R.id.ll_support_num);
        ImageView ivSupportNum = baseViewHolder.getView(R.id.iv_support_num);

        List<ListedStock.playerInfoList> list = item.getPlayerInfoList();

        // The adapter's context must be an Activity, because its window manager is used to measure
        // the screen.
        Activity activity = (Activity) getContext();//获取到activity实例
        Point outSize = new Point();//创建一个Point对象，用于存放屏幕的大小，原点为左上角
        activity.getWindowManager().getDefaultDisplay().getSize(outSize);//获得屏幕大小

        //获取屏幕宽度
        double w = outSize.x;//获得屏幕宽度
        // Worked example: a width of 1080 px gives h = (int) 92.124 = 92 for each avatar and a
        // margin of (int) 43.2 = 43.
        int h = (int) (w * 0.0853);

        //设置图片的宽高
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(h,h);
        //设置图片的margin
        int i = (int) (w * 0.04);
        para.setMarginEnd(i);

        // Recycled rows still hold avatars from the previous company, so the row is emptied before
        // the new ones are added.
        llSupportNum.removeAllViews();
        // At most five avatars are drawn; with eight supporters only the first five appear, and
        // the badge shows 8.
        for(int n = 0; n < Math.min(5,list.size()); n++){
            ListedStock.playerInfoList playerInfoList = list.get(n);
            SimpleDraweeView imageView =new SimpleDraweeView(getContext());
            imageView.setLayoutParams(para);
            CommonUtils.loadAvatar( playerInfoList.getHeadPic(), imageView);
            llSupportNum.addView(imageView);
        }
        //更多
        FrameLayout.LayoutParams moreViewLp = (FrameLayout.LayoutParams) tvSupportNum.getLayoutParams();
        moreViewLp.width = h;
        moreViewLp.height = h;
        int count = list.size();
        tvSupportNum.setText(String.valueOf(count));
        // The badge text uses one colour for 5 or more supporters and white below that.
        tvSupportNum.setTextColor(Color.parseColor(count >= 5 ? "#FF64CFE3" : "#FFFFFFFF"));
        int moreImage;
        // Counts 1 to 5 each get their own image. 0 and anything above 5 fall to the default
        // "more" image.
        switch (count) {
            case 5:
                moreImage = R.mipmap.collect_5;
                break;
            case 4:
                moreImage = R.mipmap.collect_4;
                break;
            case 3:
                moreImage = R.mipmap.collect_3;
                break;
            case 2:
                moreImage = R.mipmap.collect_2;
                break;
            case 1:
                moreImage = R.mipmap.collect_1;
                break;
            default:
                moreImage = R.mipmap.collect_5_more;
                break;
        }
        ivSupportNum.setImageResource(moreImage);
    }
}
