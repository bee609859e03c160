/*
 * Binds HotStock entries into identical cards showing a head image, name, price, change and change
 * percent, colored and arrowed by the sign of the change. An entry with an empty name becomes a
 * random-buy card with a local image and no price views; an entry flagged not to show keeps its
 * slot but is invisible and unclickable.
 */
package app.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.HotStock;

import app.util.CommonUtils;

import java.util.List;

public class HotStockAdapter extends RecyclerView.Adapter {
    /**
     * Read on every bind and count; the caller's list is kept itself, so edits appear only after
     * notifying the adapter.
     */
    public List<HotStock> stocks;
    public List<HotStock> backupStocks;
    public Context context;

    public HotStockAdapter(Context context, List<HotStock> stocks) {

        this.stocks = stocks;

        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout, and the holder gets no listener; each bind
        // attaches a fresh click listener to the card instead.
        View view = LayoutInflater.from(context).inflate(R.layout.view_hot_stock_item_left, parent, false);
        HotStockViewHolder holder = new HotStockViewHolder(view, null);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotStockViewHolder hStock = (HotStockViewHolder) holder;
        HotStock hotStock = stocks.get(position);
        String url = hotStock.getHead();
        // The entry's head value becomes a path under a fixed image host, with a query asking the
        // host for WebP output.
        hStock.headImage.setImageURI(
                Uri.parse("http://cdn.images.example/" + url + "?x-oss-process=image/format,webp"));

        GenericDraweeHierarchy hierarchy = hStock.headImage.getHierarchy();
        ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.CENTER_CROP;
        // Placeholder and failure use the same company head image at center crop, so the frame is
        // filled while loading and after a failed load.
        hierarchy.setPlaceholderImage(R.mipmap.placeholder_company_head, scaleType);
        hierarchy.setFailureImage(R.mipmap.placeholder_company_head, scaleType);

        // A null or empty name marks the random-buy card; a local image replaces the head URI set
        // above.
        if (TextUtils.isEmpty(hotStock.getName())) {
            hStock.headShadeImage.setVisibility(View.GONE);
            hStock.headImage.setImageResource(R.mipmap.bg_random_buy_stock);
            hStock.noNameView.setVisibility(View.VISIBLE);
            hStock.noNameView.setText("~~随机买入~~");
            hStock.priceView.setVisibility(View.GONE);
            hStock.riseFallView.setVisibility(View.GONE);
            hStock.percentView.setVisibility(View.GONE);
            hStock.arrowImage.setVisibility(View.GONE);
        } else {

            // Alpha 20 out of 255 leaves the shade background about 8 percent opaque.
            hStock.headShadeImage.getBackground().setAlpha(20);
            hStock.headShadeImage.setVisibility(View.VISIBLE);
            hStock.noNameView.setVisibility(View.GONE);
            hStock.priceView.setVisibility(View.VISIBLE);
            hStock.riseFallView.setVisibility(View.VISIBLE);
            hStock.percentView.setVisibility(View.VISIBLE);
            hStock.arrowImage.setVisibility(View.VISIBLE);
            hStock.nameView.setVisibility(View.VISIBLE);
            hStock.nameView.setText(hotStock.getName());
            // Three separate sign checks: negative gets the 21D09A color and a down arrow,
            // positive the FF78A6 color and an up arrow, zero the same FF78A6 color with a balance
            // arrow. A NaN change matches none and keeps the previous binding's colors and arrow.
            if (hotStock.getRiseFall() < 0) {
                hStock.priceView.setTextColor(context.getResources().getColor(R.color.color21D09A));
                hStock.riseFallView.setTextColor(context.getResources().getColor(R.color.color21D09A));
                hStock.percentView.setTextColor(context.getResources().getColor(R.color.color21D09A));
                hStock.arrowImage.setImageResource(R.mipmap.stock_down);
            }
            if (hotStock.getRiseFall() > 0) {
                hStock.priceView.setTextColor(context.getResources().getColor(R.color.colorFF78A6));
                hStock.riseFallView.setTextColor(context.getResources().getColor(R.color.colorFF78A6));
                hStock.percentView.setTextColor(context.getResources().getColor(R.color.colorFF78A6));
                hStock.arrowImage.setImageResource(R.mipmap.stock_up);
            }
            if (hotStock.getRiseFall() == 0) {
                hStock.priceView.setTextColor(context.getResources().getColor(R.color.colorFF78A6));
                hStock.riseFallView.setTextColor(context.getResources().getColor(R.color.colorFF78A6));
                hStock.percentView.setTextColor(context.getResources().getColor(R.color.colorFF78A6));
                hStock.arrowImage.setImageResource(R.mipmap.stock_balance);
            }
            hStock.priceView.setText(CommonUtils.formatMoney(hotStock.getCurrentPrice()));
            double riseFall = hotStock.getRiseFall();
            // Change and percent are shown unsigned, so only color and arrow give direction. The
            // percent is a fraction times 100: -0.0234 is formatted from 2.34, and "0%" appears
            // only when the change itself is zero.
            hStock.riseFallView.setText(riseFall == 0 ? "0" : CommonUtils.formatMoney(Math.abs(riseFall)));
            hStock.percentView
                    .setText(riseFall == 0 ? "0%" : CommonUtils.formatMoney(Math.abs(hotStock.getRiseFallPercent()) * 100) + "%");
        }
        hStock.itemView.setOnClickListener(new HotStockClickListener(this, hotStock));
        // Visibility and listener are reset before the hide check because holders are recycled, so
        // a hidden entry's state never carries over to the next entry bound there.
        hStock.itemView.setVisibility(View.VISIBLE);

        //判断是否要显示
        if (hotStock.isNotShow()) {
            // INVISIBLE rather than GONE keeps the card's slot in the layout.
            hStock.itemView.setVisibility(View.INVISIBLE);
            hStock.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return stocks.size();
    }

    /**
     * Looks up the card's views once per inflated layout so each bind only sets their content.
     */
    public class HotStockViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView headImage;
        public TextView nameView;
        public TextView priceView;//股价
        public TextView riseFallView;//涨跌值
        public TextView percentView;//涨跌百分比
        public ImageView arrowImage;//指示箭头

        public TextView noNameView;
        public SimpleDraweeView headShadeImage;

        public HotStockViewHolder(View itemView, HotStockClickListener listener) {
            super(itemView);

            headImage = itemView.findViewById(R.id.hot_stock_player_head);
            nameView = itemView.findViewById(R.id.hot_stock_player_name);
            priceView = itemView.findViewById(R.id.tv_current_price);
            riseFallView = itemView.findViewById(R.id.rise_fall_price);
            percentView = itemView.findViewById(R.id.rise_fall_percent);
            arrowImage = itemView.findViewById(R.id.stock_raise_up);

            TextView buyButton = itemView.findViewById(R.id.hot_stock_player_buy);
            RelativeLayout icon = itemView.findViewById(R.id.hot_stock_player_icon);

            noNameView = itemView.findViewById(R.id.hot_stock_no_player_name);
            headShadeImage = itemView.findViewById(R.id.hot_stock_player_head_shade);
        }
    }
}
