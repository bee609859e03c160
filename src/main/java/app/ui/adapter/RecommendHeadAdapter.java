/*
 * Binds one head image and one position badge per member bean. The image is loaded through Glide
 * from the URL given by ImageUtils.toCdnUrl, center-cropped and given 8 dp rounded corners, and
 * the bean's position string picks one of four badge icons.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.RecommendCompanyHeadBean;

import app.common.ImageUtils;
import app.util.CommonUtils;

import java.util.List;

public class RecommendHeadAdapter extends RecyclerView.Adapter{

    public final Context context;
    public final List<RecommendCompanyHeadBean> heads;

    public RecommendHeadAdapter(Context context, List<RecommendCompanyHeadBean> heads) {
        this.context = context;
        this.heads = heads;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(this.context).inflate(R.layout.item_recomment_user_heads, parent, false);
        RecommendHeadAdapter.HeadViewHolder headsHolder = new RecommendHeadAdapter.HeadViewHolder(itemLayoutView);
        return headsHolder;
    }

    @Override
    public int getItemCount() {
        return heads.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeadViewHolder headHolder = (RecommendHeadAdapter.HeadViewHolder) holder;
        RecommendCompanyHeadBean recommendCompanyHeadBean = this.heads.get(position);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // image. stock_image serves both while loading and on failure.
        com.bumptech.glide.Glide.with(headHolder.headImage.getContext()).load(ImageUtils.toCdnUrl(recommendCompanyHeadBean.getHeadImg()))
                .error(R.mipmap.stock_image)
                .placeholder(R.mipmap.stock_image)
                .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(CommonUtils.dpToPx(this.context, 8.0f))}))
                .into(headHolder.headImage);
        // The position string is mapped to an index from 0 to 2, and that index picks the badge.
        // The case labels are the hash codes of the one-character strings "1", "2" and "3", and
        // each case confirms the match with equals, so only those exact strings match. Anything
        // else, such as "4" or "10", keeps -1 and falls through to the staff badge. A null
        // position throws at hashCode.
        byte positionIndex = -1;
        switch(recommendCompanyHeadBean.getPosition().hashCode()) {
            case 49:
                if (recommendCompanyHeadBean.getPosition().equals("1")) {
                    positionIndex = 0;
                }
                break;
            case 50:
                if (recommendCompanyHeadBean.getPosition().equals("2")) {
                    positionIndex = 1;
                }
                break;
            case 51:
                if (recommendCompanyHeadBean.getPosition().equals("3")) {
                    positionIndex = 2;
                }
        }

        switch(positionIndex) {
            case 0:
                headHolder.positionIcon.setImageResource(R.mipmap.icon_chairman);
                break;
            case 1:
                headHolder.positionIcon.setImageResource(R.mipmap.icon_board_member);
                break;
            case 2:
                headHolder.positionIcon.setImageResource(R.mipmap.icon_shareholder);
                break;
            default:
                headHolder.positionIcon.setImageResource(R.mipmap.icon_staff_position);
        }

    }

    /**
     * Holds the head image and badge views, found once per inflated item.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {

        public ImageView headImage;
        public ImageView positionIcon;

        public HeadViewHolder(View itemView) {
            super(itemView);
            RelativeLayout headLayout = itemView.findViewById(R.id.rl_head_image);
            headImage = itemView.findViewById(R.id.iv_player_head);
            positionIcon = itemView.findViewById(R.id.iv_player_position);
        }
    }
}
