/*
 * Lists a company's staff in a dialog with head image, name, entry date and a follow button. The
 * button is hidden for the current player. Followed staff get the mutual or one-way label in muted
 * styling and no click handler. Others get a follow action whose StaffFollowClickListener casts
 * host to CompanyStaffsDialog. host is not set by the constructor, so it must be assigned before
 * any follow button is clicked.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.Staff;
import com.pelvavik.baogu.utils.MyApplication;

import app.common.DateUtils;
import app.util.CommonUtils;

import java.util.List;

public class StaffDialogAdapter extends RecyclerView.Adapter {

    public List<Staff> staffs;
    public Context context;
    public StaffDialogListener host;

    /**
     * Read once when the adapter is created and compared with each staff's player id; it must be
     * non-null, because equals is called on it.
     */
    public String currentPlayerId = MyApplication.imageCacheName;

    public StaffDialogAdapter(Context context, List<Staff> staffs) {
        this.staffs = staffs;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_staff_item, parent, false);
        return new StaffDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StaffDialogViewHolder relativeHolder = (StaffDialogViewHolder) holder;
        Staff relative = staffs.get(position);

        // 头像
        CommonUtils.loadPlayerImage(relative.getHeadAddress(), relativeHolder.headImage);
        // 姓名
        relativeHolder.nameText.setText(relative.getPlayerName());
        // 加入日期
        relativeHolder.dateText.setText(DateUtils.convertDateSeparator(relative.getEntryTime(), "/"));

        // 关注/已关注/相互关注
        relativeHolder.followText.setVisibility(currentPlayerId.equals(relative.getPlayerId()) ? View.GONE : View.VISIBLE);
        // An isFollow of 1 picks the followed styling, and an isFans of 1 then chooses the mutual
        // text over the one-way text. Any other isFollow value shows the follow action.
        if (relative.getIsFollow() == 1) {
            if (relative.getIsFans() == 1) {
                relativeHolder.followText.setText("相互关注");
            } else {
                relativeHolder.followText.setText("已关注");
            }
            relativeHolder.followText.setTextColor(context.getResources().getColor(R.color.colorA1926B));
            relativeHolder.followText.setBackground(context.getResources().getDrawable(R.drawable.bg_corner16_fff7e5));
            // Holders are recycled, so a holder once bound as unfollowed would otherwise keep a
            // listener for an old row.
            relativeHolder.followText.setOnClickListener(null);
        } else {

            relativeHolder.followText.setText("关注");
            relativeHolder.followText.setTextColor(context.getResources().getColor(R.color.color1D2023));
            relativeHolder.followText.setBackground(context.getResources().getDrawable(R.drawable.bg_corner4_3f454b));
            // The bind-time position and staff travel through the listener into the follow
            // callback.
            relativeHolder.followText.setOnClickListener(new StaffFollowClickListener(this, position, relative));
        }
    }

    @Override
    public int getItemCount() {
        return staffs.size();
    }

    public class StaffDialogViewHolder extends RecyclerView.ViewHolder {

        // 头像
        public SimpleDraweeView headImage;
        // 姓名
        public TextView nameText;
        // 日期
        public TextView dateText;
        // 关注
        public TextView followText;

        public StaffDialogViewHolder(@NonNull View itemView) {
            super(itemView);

            headImage = itemView.findViewById(R.id.iv_image_head);
            nameText = itemView.findViewById(R.id.tv_staff_name);
            dateText = itemView.findViewById(R.id.staff_date);
            followText = itemView.findViewById(R.id.tv_follow);
        }
    }
}
