/*
 * Shows a company's shareholders as round head images with role badges. Each bind loads the head
 * through Glide from the CDN URL, then styles the border and badge by career id. It also attaches
 * a ShareholderClickListener that opens the player's homepage. Because holders are recycled, each
 * branch sets the border color, overlay and badge visibility again, so no style from a previous
 * item stays.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.Shareholder;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.ImageUtils;
import app.util.CommonUtils;

import java.util.List;

public class ShareholderAdapter extends RecyclerView.Adapter {

    public List<Shareholder> shareholders;
    public Context context;

    public ShareholderAdapter(Context context, List<Shareholder> list) {
        this.shareholders = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_company_stocket_holder_item, parent, false);
        return new ShareholderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShareholderViewHolder shareholderHolder = (ShareholderViewHolder) holder;
        Shareholder shareholder = shareholders.get(position);

        // The request is bound to the application context rather than the activity, and
        // placeholder_player_head is shown when loading fails.
        Glide.with(context.getApplicationContext())
                .load(ImageUtils.toCdnUrl(shareholder.getHeadAddress()))
                .error(R.mipmap.placeholder_player_head)
                .into(shareholderHolder.headImage);
        // Overlay, a 2 dp border width and a visible badge are the defaults for career ids 1 and
        // 2; the last branch undoes overlay and badge for all other ids.
        shareholderHolder.headImage.setBorderOverlay(true);
        shareholderHolder.headImage.setBorderWidth(CommonUtils.dpToPx(context, 2f));
        shareholderHolder.roleIcon.setVisibility(View.VISIBLE);

        if (shareholder.getCareerId() == 1) {
            //董事长
            shareholderHolder.headImage.setBorderColor(context.getResources().getColor(R.color.colorFDC10A));
            shareholderHolder.roleIcon.setImageResource(R.mipmap.label_chairman);
        } else if (shareholder.getCareerId() == 2) {
            //董事
            shareholderHolder.headImage.setBorderColor(context.getResources().getColor(R.color.color6466E9));
            shareholderHolder.roleIcon.setImageResource(R.mipmap.board_members_labl);
        } else {

            // Other career ids get the border color captured when the holder was created, so a
            // recycled holder drops a previous item's colored border.
            shareholderHolder.headImage.setBorderColor(shareholderHolder.defaultBorderColor);
            shareholderHolder.headImage.setBorderOverlay(false);
            shareholderHolder.roleIcon.setVisibility(View.GONE);
        }

        shareholderHolder.itemView.setOnClickListener(new ShareholderClickListener(this, shareholder));
    }

    @Override
    public int getItemCount() {
        return shareholders.size();
    }

    public class ShareholderViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView headImage;
        public ImageView roleIcon;
        /**
         * The layout's own border color for the head image, read once per holder so that items
         * without a role can restore it.
         */
        private int defaultBorderColor;

        public ShareholderViewHolder(@NonNull View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.iv_image_head);
            roleIcon = itemView.findViewById(R.id.iv_role);
            defaultBorderColor = headImage.getBorderColor();
        }
    }
}
