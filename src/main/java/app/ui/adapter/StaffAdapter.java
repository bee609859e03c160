/*
 * Shows a company's staff as a row of head images loaded through CommonUtils.loadPlayerImage, each
 * opening that person's homepage when clicked. The click listener keeps only the bound position
 * and looks the staff up again in the adapter's list at click time. The list must therefore still
 * hold an entry at that index.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.Staff;

import app.util.CommonUtils;

import java.util.List;

public class StaffAdapter extends RecyclerView.Adapter {

    public List<Staff> staffs;
    public Context context;

    public StaffAdapter(Context context, List<Staff> staffs) {
        this.staffs = staffs;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_company_staff_item, parent, false);
        return new StaffViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        StaffViewHolder staffHolder = (StaffViewHolder) holder;
        Staff staff = staffs.get(position);

        CommonUtils.loadPlayerImage(staff.getHeadAddress(), staffHolder.headImage);

        // The position is captured at bind time. If items are inserted or removed without
        // rebinding, the click reads whichever staff now sits at that index.
        staffHolder.itemView.setOnClickListener(new StaffItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return staffs.size();
    }

    public class StaffViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView headImage;

        public StaffViewHolder(@NonNull View itemView) {
            super(itemView);

            headImage = itemView.findViewById(R.id.iv_staff_head);
        }
    }
}
