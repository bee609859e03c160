/*
 * Binds Supporter records to rows with nickname, invested amount, head image and a follow button
 * whose text, color and background follow the follow and fan flags. The signed-in player's id,
 * read once at construction, decides which row hides the button, and only the first item in the
 * list shows the logo.
 */
package com.pelvavik.baogu.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.Supporter;
import com.pelvavik.baogu.utils.MyApplication;

import app.util.CommonUtils;

import java.util.List;

public class SupporterAdapter extends BaseQuickAdapter<Supporter,BaseViewHolder> {

    /**
     * Compared with each row's player id so the current user's own row gets no follow button; read
     * from MyApplication.imageCacheName when the adapter is built.
     */
    public String currentPlayerId;

    public SupporterAdapter(int layoutResId, @Nullable List<Supporter> data) {
        super(layoutResId, data);
        this.currentPlayerId = MyApplication.imageCacheName;
        // Clicks on the status button and on the whole item go to the item-child click listener.
        addChildClickViewIds(R.id.tv_status,R.id.rl_item);
    }

    @Override
    public void convert(BaseViewHolder helper, Supporter data) {
        // iv_logo is gone on every row whose item is not, by reference, the first element of the
        // data list.
        helper.setText(R.id.tv_nickname,data.getNickName())
                .setText(R.id.tv_ratio, new StringBuilder("支持").append(CommonUtils.formatMoney(data.getInvestGold())).toString())
                .setGone(R.id.iv_logo,getData().get(0)!=data);
        CommonUtils.loadPlayerImage(data.getHead(), helper.getView(R.id.iv_head_img));

        TextView status = helper.getView(R.id.tv_status);
        if(currentPlayerId.equals(data.getPlayerId())){ //当前用户是支持者
            status.setVisibility(View.GONE);
        }else{
            status.setVisibility(View.VISIBLE);
            int background;
            // Followed rows show "互相关注" when the fan flag is also 1, otherwise "已关注"; both share
            // the followed background and text color.
            if(data.getIsFollow()==1){ //关注状态
                if(data.getIsFans()==1){    //如果当前数据是互关
                    status.setText("互相关注");
                }else{
                    status.setText("已关注");
                }
                background = R.drawable.bg_follow_true;
                status.setTextColor(Color.parseColor("#FFA1926B"));
            }else{ //未关注
                status.setText("关注");
                background = R.drawable.bg_follow_false;
                status.setTextColor(Color.parseColor("#FF1D2023"));
            }
            status.setBackgroundResource(background);
        }
    }
}
