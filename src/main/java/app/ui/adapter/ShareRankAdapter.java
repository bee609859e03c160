/*
 * Renders a company ranking list. Each row shows a logo, the name, formatted income, a strip of
 * small avatar heads and a badge for the first four positions. onBindViewHolder reads one
 * ShareRank per position and rebuilds the avatar strip from scratch. It then attaches a
 * RankCompanyClickListener for that company. Images load through Glide from ImageUtils.toCdnUrl
 * URLs, with a center crop and rounded corners.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.ShareRank;

import java.util.List;

import app.common.ImageUtils;
import app.util.CommonUtils;

public class ShareRankAdapter extends RecyclerView.Adapter {

    public List<ShareRank> ranks;

    public Context context;

    public ShareRankAdapter(Context context, List<ShareRank> data) {
        this.ranks = data;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes a null listener, because the click listener is set on itemView during binding.
        return new ShareRankViewHolder(LayoutInflater.from(context).inflate(R.layout.view_share_rank_item,
                parent, false), null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ShareRankViewHolder viewHolder = (ShareRankViewHolder) holder;
        final ShareRank rank = ranks.get(position);

        // The logo loads only for a non-empty head URL. Otherwise the placeholder logo is shown.
        if (!TextUtils.isEmpty(rank.getHead())) {
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(ImageUtils.toCdnUrl(rank.getHead()))
                    .error(R.mipmap.placeholder_company_head))
                    .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new com.bumptech.glide.load.resource.bitmap.RoundedCorners(CommonUtils.dpToPx(context, 4.0F))))
                    .into(viewHolder.headImage);
        } else {
            // Clearing stops an earlier logo request for this recycled holder from overwriting the
            // placeholder.
            com.bumptech.glide.Glide.with(context).clear(viewHolder.headImage);
            viewHolder.headImage.setImageResource(R.mipmap.placeholder_company_head);
        }
        // A null or empty name is shown as an empty string.
        viewHolder.nameText.setText(TextUtils.isEmpty(rank.getName()) ? "" : rank.getName());
        // Company income goes through CommonUtils.formatMoney and is shown in the market value
        // field.
        viewHolder.marketValueText.setText(String.valueOf(CommonUtils.formatMoney(rank.getCompanyIncome())));
        // Emptying the strip on each bind keeps recycled rows from piling up avatars from earlier
        // rows.
        viewHolder.topHeads.removeAllViews();
        if (rank.getSubHeadList() != null && rank.getSubHeadList().size() > 0) {
            for (int j = 0; j < rank.getSubHeadList().size(); j++) {
                // Each avatar is inflated from simple_image_view with no parent. Only its
                // SimpleDraweeView is kept.
                View childView = LayoutInflater.from(context)
                        .inflate(R.layout.simple_image_view, null, false);

                SimpleDraweeView childHead = childView.findViewById(R.id.holder_head_image);

                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(ImageUtils.toCdnUrl(rank.getSubHeadList().get(j)))
                        .error(R.mipmap.placeholder_player_head))
                        .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                new com.bumptech.glide.load.resource.bitmap.RoundedCorners(CommonUtils.dpToPx(context, 10.0F))))
                        .into(childHead);//加载

                // The drawee still belongs to its inflated wrapper. Adding a view that already has
                // a parent throws, so it is detached first.
                ViewGroup childParent = ((ViewGroup) childHead.getParent());
                childParent.removeView(childHead);

                viewHolder.topHeads.addView(childHead);

                ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) childHead.getLayoutParams());
                // Each head is shifted 10 dp further than the one before, so j = 0, 1, 2 get left
                // margins of 0, 10 and 20 dp, converted to pixels.
                params.leftMargin = CommonUtils.dpToPx(context, 10.0F) * j;
                childHead.setLayoutParams(params);
            }
        }

        //设置排名
        if (position == 0) {
            // Positions 0 to 3 get badges 1 to 4. Position 4 onward clears the icon.
            viewHolder.rankIcon.setImageResource(R.mipmap.rank_number_1);
        }
        if (position == 1) {
            viewHolder.rankIcon.setImageResource(R.mipmap.rank_number_2);
        }
        if (position == 2) {
            viewHolder.rankIcon.setImageResource(R.mipmap.rank_number_3);
        }
        if (position == 3) {
            viewHolder.rankIcon.setImageResource(R.mipmap.rank_number_4);
        }
        // A recycled holder may still show a badge from a top-four row, so later positions need
        // the explicit null.
        if (position > 3) {
            viewHolder.rankIcon.setImageDrawable(null);
        }
        // Rebinding replaces the listener, so a tap always opens the company currently shown in
        // the row.
        viewHolder.itemView.setOnClickListener(new RankCompanyClickListener(this, rank));
    }

    @Override
    public int getItemCount() {
        return ranks.size();
    }

    public class ShareRankViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public SimpleDraweeView headImage;
        public TextView nameText;
        public TextView marketValueText;
        public ImageView rankIcon;
        /**
         * The strip the avatar heads are rebuilt into on every bind.
         */
        public RelativeLayout topHeads;

        public ShareRankViewHolder(@NonNull View itemView, RankCompanyClickListener listener) {
            super(itemView);
            this.itemView = itemView;
            headImage = itemView.findViewById(R.id.sdv_head);
            nameText = itemView.findViewById(R.id.tv_name);
            marketValueText = itemView.findViewById(R.id.tv_market_value);
            rankIcon = itemView.findViewById(R.id.iv_rank);
            topHeads = itemView.findViewById(R.id.top_share_heads);
        }

    }

}
