/*
 * Binds the shareholder list of a dialog. Each row loads the holder's head image through Glide
 * from its CDN url, with a placeholder on error, and colours the avatar border and role icon by
 * career id. It also shows the name and share percent and sets up a follow button. Rows whose
 * player id equals currentPlayerId get no follow button, and only unfollowed rows get a
 * ShareholderFollowClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.Shareholder;
import com.pelvavik.baogu.utils.MyApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.ImageUtils;
import app.util.CommonUtils;

import java.util.List;

public class ShareholderDialogAdapter extends RecyclerView.Adapter {
    public ShareholderDialogListener callback;
    public Context context;
    public List<Shareholder> shareholders;
    /**
     * Compared with each row's player id; it must not be null, since bind calls equals on it.
     */
    public String currentPlayerId = MyApplication.imageCacheName;

    public ShareholderDialogAdapter(Context context, List<Shareholder> shareholders) {
        this.shareholders = shareholders;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_stocket_holder_item, parent, false);
        return new ShareholderViewHolder(view, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareholderViewHolder viewHolder = (ShareholderViewHolder) holder;
        Shareholder shareholder = shareholders.get(position);
        ((RequestBuilder) Glide.with(context.getApplicationContext())
                .load(ImageUtils.toCdnUrl(shareholder.getHeadAddress()))
                .error(R.mipmap.placeholder_player_head))
                .into(viewHolder.headImage);
        // The border overlays the image and is 2 dp, converted to pixels for the screen density.
        viewHolder.headImage.setBorderOverlay(true);
        viewHolder.headImage.setBorderWidth(CommonUtils.dpToPx(context, 2));


        //头像周围颜色
        if (shareholder.getCareerId() == 1) {
            // Career id 1 gets the chairman label, 2 the board-member label, and any other the
            // default border with the icon hidden. Every branch sets both border and icon because
            // recycled holders keep the previous row's values.
            viewHolder.headImage.setBorderColor(context.getResources().getColor(R.color.colorFDC10A));
            viewHolder.roleIcon.setImageResource(R.mipmap.label_chairman);
            viewHolder.roleIcon.setVisibility(View.VISIBLE);
        } else if (shareholder.getCareerId() == 2) {
            viewHolder.headImage.setBorderColor(context.getResources().getColor(R.color.color6466E9));
            viewHolder.roleIcon.setImageResource(R.mipmap.board_members_labl);
            viewHolder.roleIcon.setVisibility(View.VISIBLE);
        } else {
            // defaultBorderColor is the layout's colour, captured when the holder was created.
            viewHolder.headImage.setBorderColor(viewHolder.defaultBorderColor);
            viewHolder.roleIcon.setVisibility(View.GONE);
        }
        //名称
        viewHolder.nameView.setText(shareholder.getPlayerName());
        viewHolder.percentView.setText(CommonUtils.formatMoney(shareholder.getShareNmber()) + "%");
        // The old listener is cleared first so a recycled row now showing a followed holder keeps
        // no previous row's follow listener; only the else branch sets a new one.
        viewHolder.followButton.setOnClickListener(null);
        viewHolder.followButton.setVisibility(currentPlayerId.equals(shareholder.getPlayerId()) ? View.GONE : View.VISIBLE);
        if (shareholder.getIsFollow() == 1) {
            // A followed holder who is also a fan shows 相互关注 (mutual follow), otherwise 已关注
            // (followed).
            viewHolder.followButton.setText(shareholder.getIsFans() == 1 ? "相互关注":"已关注");
            viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.colorA1926B));
            viewHolder.followButton.setBackground(context.getResources().getDrawable(R.drawable.bg_corner16_fff7e5));
        } else {
            viewHolder.followButton.setText("关注");
            viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.color1D2023));
            viewHolder.followButton.setBackground(context.getResources().getDrawable(R.drawable.bg_corner4_3f454b));
            // The listener gets the adapter, the bind-time position and the bean.
            viewHolder.followButton.setOnClickListener(new ShareholderFollowClickListener(this, position, shareholder));
        }


    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so the count follows later changes to it.
        return shareholders.size();
    }

    public class ShareholderViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView headImage;
        public ImageView roleIcon;
        public TextView nameView;
        public TextView percentView;
        public TextView followButton;
        private int defaultBorderColor;

        public ShareholderViewHolder(View view, ShareholderFollowClickListener listener) {
            super(view);
            headImage = view.findViewById(R.id.iv_image_head);
            roleIcon = view.findViewById(R.id.iv_role);
            nameView = view.findViewById(R.id.tv_holder_name);
            percentView = view.findViewById(R.id.holder_stock_percentage);
            followButton = view.findViewById(R.id.tv_follow);
            // Read right after inflation, before any bind recolours the border, so it keeps the
            // layout's colour for rows with no role.
            defaultBorderColor = headImage.getBorderColor();
        }
    }
}
