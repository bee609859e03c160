/*
 * Shows market choices as image tiles in a RecyclerView, choosing each tile's image by the bean's
 * type. Each tile gets a SelectMarketClickListener that casts the adapter's host to
 * SelectMarketActivity. host is not set by the constructor, so it must be assigned before any tile
 * is clicked.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SelectMarketBean;

import app.common.ImageUtils;

import java.util.ArrayList;

public class SelectMarketAdapter extends RecyclerView.Adapter {

    /**
     * Read only by SelectMarketClickListener, which casts it to SelectMarketActivity.
     */
    public SelectMarketHost host;
    public ArrayList<SelectMarketBean> markets;

    public SelectMarketAdapter(ArrayList<SelectMarketBean> markets) {
        this.markets = markets;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_market, parent, false);
        return new SelectMarketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SelectMarketViewHolder marketHolder = (SelectMarketViewHolder) holder;
        SelectMarketBean bean = markets.get(position);

        // Clearing any pending Glide request first keeps an earlier logo load for a recycled
        // holder from overwriting the fixed image set below.
        Glide.with(marketHolder.imageView.getContext()).clear(marketHolder.imageView);
        // Types 3 and 2 get fixed drawables. Every other type loads its logo through the CDN URL,
        // center-cropped, with load_error shown on failure.
        if (bean.getType() == 3) {

            marketHolder.imageView.setImageResource(R.mipmap.bg_select_market_serch);
        } else {
            if (bean.getType() == 2) {

                marketHolder.imageView.setImageResource(R.mipmap.bg_plate_4);
            } else {

                Glide.with(marketHolder.imageView.getContext())
                        .load(ImageUtils.toCdnUrl(bean.getLogo()))
                        .error(R.mipmap.load_error)
                        .centerCrop()
                        .into(marketHolder.imageView);
            }
        }

        marketHolder.imageView.setOnClickListener(new SelectMarketClickListener(this, bean));
    }

    @Override
    public int getItemCount() {
        return markets.size();
    }

    /**
     * Has no methods; a host is used only through the cast in the click listener.
     */
    public interface SelectMarketHost {

    }

    public class SelectMarketViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public SelectMarketViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.tv_select_market);
        }
    }
}
