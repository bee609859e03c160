/*
 * Binds PlayerRank rows: a rounded head loaded with Glide, the name, the asset figure as a
 * percentage, a fanned row of overlapping sub-heads, and a badge for the top four ranks. Per-row
 * state such as the sub-head container and rank icon is cleared before refilling because holders
 * are recycled. Each bound row gets a PlayerRankClickListener that opens the player's homepage.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.PlayerRank;

import app.common.ImageUtils;
import app.util.CommonUtils;

import java.util.List;

public class PlayerRankAdapter extends RecyclerView.Adapter {

    /**
     * Read on every bind and count; the caller's list is kept itself rather than copied.
     */
    public List<PlayerRank> rankList;
    public Context context;

    public PlayerRankAdapter(Context context, List<PlayerRank> rankList) {
        this.rankList = rankList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_player_rank_item, parent, false);
        // The holder gets no listener here; each bind attaches one to the row root.
        return new PlayerRankViewHolder(view, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlayerRankViewHolder rankViewHolder = (PlayerRankViewHolder) holder;
        PlayerRank playerRank = rankList.get(position);
        // A null or empty head skips the load and shows the placeholder head instead.
        if (!TextUtils.isEmpty(playerRank.getHead())) {
            ((RequestBuilder) Glide.with(context)
                    .load(ImageUtils.toCdnUrl(playerRank.getHead()))
                    .error(R.mipmap.placeholder_player_head))
                    .apply(new RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(CommonUtils.dpToPx(context, 32))))
                    .into(rankViewHolder.headView);
        } else {
            // Clearing the Glide target first stops a pending load for an earlier row from
            // replacing the placeholder after the holder is reused.
            Glide.with(context).clear(rankViewHolder.headView);
            rankViewHolder.headView.setImageResource(R.mipmap.placeholder_player_head);
        }
        rankViewHolder.nameView.setText(TextUtils.isEmpty(playerRank.getName()) ? "" : playerRank.getName());
        // An exact 0.0 shows as "0.00%"; any other value is formatted and given a percent sign
        // without being multiplied by 100, unlike the percent in HotStockAdapter.
        rankViewHolder.valueView.setText(playerRank.getPlayerAssets() == 0.0 ? "0.00%" :
                CommonUtils.formatMoney(playerRank.getPlayerAssets()) + "%");

        //排列头像
        rankViewHolder.headsContainer.removeAllViews();
        // The container was emptied just before, so afterwards it holds only this row's heads; a
        // null or empty list leaves it empty.
        if (playerRank.getSubHeadList() != null && playerRank.getSubHeadList().size() > 0) {
            for (int i = 0; i < playerRank.getSubHeadList().size(); i++) {
                boolean ifAttachToRoot = false;
                // A null root with no attach gives a detached tree in which the image keeps the
                // layout params its parent made for it.
                View view = LayoutInflater.from(context).inflate(R.layout.simple_image_view2, null, ifAttachToRoot);
                SimpleDraweeView headImage = view.findViewById(R.id.holder_head_image);
                //设置头像：URL
                ((RequestBuilder) Glide.with(context)
                        .load(ImageUtils.toCdnUrl(playerRank.getSubHeadList().get(i)))
                        .error(R.mipmap.placeholder_company_head))
                        .apply(new RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(CommonUtils.dpToPx(context, 4))))
                        .into(headImage);
                ((ViewGroup) headImage.getParent()).removeView(headImage);
                // The image was removed from its inflated parent just before, because addView
                // throws for a view that already has a parent.
                rankViewHolder.headsContainer.addView(headImage);


                // addView gives the image RelativeLayout params when its own are of another kind,
                // and those extend MarginLayoutParams, so this cast holds.
                ViewGroup.MarginLayoutParams vlp = (ViewGroup.MarginLayoutParams) headImage.getLayoutParams();
                // Each head sits 15dp further right than the one before, so index 0 is at 0 and
                // index 2 at 30dp, converted to pixels; heads wider than 15dp overlap.
                vlp.leftMargin = CommonUtils.dpToPx(context, 15) * i;
                headImage.setLayoutParams(vlp);
            }
        }

        // Only ranks 1 to 4 set a badge; any other rank shows no icon. The checks are
        // separate ifs, but at most one can match.
        rankViewHolder.rankIcon.setImageDrawable(null);
        if (playerRank.getRank() == 1) {
            rankViewHolder.rankIcon.setImageResource(R.mipmap.rank_number_1);
        } if (playerRank.getRank() == 2) {
            rankViewHolder.rankIcon.setImageResource(R.mipmap.rank_number_2);
        } if (playerRank.getRank() == 3) {
            rankViewHolder.rankIcon.setImageResource(R.mipmap.rank_number_3);
        } if (playerRank.getRank() == 4) {
            rankViewHolder.rankIcon.setImageResource(R.mipmap.rank_number_4);
        }
        // A new listener per bind ties the tap to the PlayerRank bound now.
        rankViewHolder.rootView.setOnClickListener(new PlayerRankClickListener(this, playerRank));
    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    public class PlayerRankViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public SimpleDraweeView headView;
        public ImageView rankIcon;
        public TextView nameView;
        public TextView valueView;
        public RelativeLayout headsContainer; //头像对应的容器

        public PlayerRankViewHolder(View view, PlayerRankClickListener clickListener) {
            super(view);

            rootView = view;
            headView = view.findViewById(R.id.sdv_head);
            rankIcon = view.findViewById(R.id.iv_rank);
            nameView = view.findViewById(R.id.tv_name);
            valueView = view.findViewById(R.id.tv_market_value);
            headsContainer = view.findViewById(R.id.top_player_heads);
        }
    }
}
