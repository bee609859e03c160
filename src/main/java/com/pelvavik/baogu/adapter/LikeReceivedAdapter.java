/*
 * Shows the likes a user has received: who liked, whether it was a product or a comment, when, and
 * the liked text with a round avatar. Clicks on the player-info area and on the whole item are
 * reported through the adapter's child-click callback, and LoadMoreModule adds paging.
 */
package com.pelvavik.baogu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.LikeReceived;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.ImageUtils;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class LikeReceivedAdapter extends BaseQuickAdapter<LikeReceived, BaseViewHolder> implements LoadMoreModule{


    public LikeReceivedAdapter(int layoutResId, List<LikeReceived> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.rl_player_info,R.id.item);
    }

    @Override
    public void convert(BaseViewHolder helper, LikeReceived item) {
        String type = "";
        // Type 1 reads as a product; every other type, including unknown ones, reads as a comment.
        if(item.getType() == 1){
            type = "产品";
        }else{
            type = "评论";
        }
        String content = "" ;
        // Status -1 shows the content as it is. Any other status prefixes it with "我：", for
        // example "我：hello".
        if(item.getStatus() == -1 ){
            content = item.getContent();
        }else{
            content = new StringBuilder("我：").append(item.getContent()).toString();
        }
        helper.setText(R.id.tv_nickname,item.getNickName())
                .setText(R.id.tv_type,"赞了这个" + type)
                .setText(R.id.tv_time,CommonUtils.formatTime(item.getCreateDate()))
                .setText(R.id.tv_content,content);
        //用户头像
        Glide.with(getContext()).load(ImageUtils.toCdnUrl(item.getHeadUrl())).error(R.mipmap.load_error).centerCrop().into((CircleImageView) helper.getView(R.id.iv_head_img));
    }
}
