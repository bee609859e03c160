/*
 * Shows company album photos as one section of a vlayout DelegateAdapter, with the number of cells
 * taken from the supplied LayoutHelper rather than from the album list. When a cell is bound,
 * onBindViewHolder gives it its own copy of the shared layoutParams, and
 * onBindViewHolderWithOffset either loads the photo at that position or blanks the cell. Tapping a
 * photo opens ProductDetailActivity for that photo's product. The view holders keep static
 * counters that are shared across every adapter instance.
 */
package app.listeners.images;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.images.CompanyPhotoAlbumBean;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;

import app.util.CommonUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public class ImageAlbumAdapter extends DelegateAdapter.Adapter<ImageAlbumAdapter.ImageViewHolder> {

    private Context context;
    private LayoutHelper delegateAdapter;
    public VirtualLayoutManager.LayoutParams layoutParams;
    public List<CompanyPhotoAlbumBean.CompanyPhotoAlbumInfo> albums;
    public int spanCount = 0;

    public ImageAlbumAdapter(Context context, LayoutHelper delegateAdapter,
                             VirtualLayoutManager.LayoutParams layoutParams,
                             List<CompanyPhotoAlbumBean.CompanyPhotoAlbumInfo> albums, int spanCount) {
        this.context = context;
        this.delegateAdapter = delegateAdapter;
        this.layoutParams = layoutParams;
        this.albums = albums;
        this.spanCount = spanCount;
    }

    public ImageAlbumAdapter(Context context, LayoutHelper delegateAdapter,
                             List<CompanyPhotoAlbumBean.CompanyPhotoAlbumInfo> albums, int spanCount) {
        // The default cell fills the width and is dp_160 tall; context must be non-null here,
        // because it is read before any field is set.
        VirtualLayoutManager.LayoutParams params = new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.dp_160));
        this.context = context;
        this.delegateAdapter = delegateAdapter;
        this.layoutParams = params;
        this.albums = albums;
        this.spanCount = spanCount;
    }


    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        // Number of holders created and number not yet finalized
        private static int createdCount = 0;
        /**
         * finalize decrements activeCount only when the garbage collector finalizes a holder, so
         * this count can lag behind holders that are no longer in use.
         */
        private static volatile int activeCount = 0;

        public ImageViewHolder(View view) {
            super(view);

            createdCount ++;
            activeCount ++;
        }

        @Override
        protected void finalize() throws Throwable {
            activeCount --;
            super.finalize();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return delegateAdapter;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holderView = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        return new ImageViewHolder(holderView);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // A fresh copy is made for each bind, so every item view owns its params and a later
        // change to layoutParams cannot alter views that are already laid out.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
    }

    @Override
    public int getItemCount() {
        // The helper's item count can exceed albums.size(); for example, a count of 6 with 4
        // albums gives two blank cells at positions 4 and 5. A null helper yields no items.
        return null != delegateAdapter ? delegateAdapter.getItemCount() : 0;
    }

    // Positions past the album list are shown as empty, non-clickable slots
    @Override
    public void onBindViewHolderWithOffset(ImageViewHolder holder, int position, int offset) {
        SimpleDraweeView pictureView = holder.itemView.findViewById(R.id.sdv_img);
        if (position >= albums.size()) {
            pictureView.setImageResource(R.color.transparent);
            // A recycled holder may still carry a listener from an earlier album, so it is cleared
            // to keep blank cells from opening a product.
            holder.itemView.setOnClickListener(null);
        } else {
            CommonUtils.loadImageWithOptionalPrefix(albums.get(position).getImageUrl(), pictureView, true);
            holder.itemView.setOnClickListener(new ImageClickListener(albums.get(position)));
        }
    }

    /**
     * Inner class so that onClick can reach the adapter's context when starting the activity.
     */
    private class ImageClickListener implements View.OnClickListener {

        private CompanyPhotoAlbumBean.CompanyPhotoAlbumInfo photo;

        public ImageClickListener(CompanyPhotoAlbumBean.CompanyPhotoAlbumInfo photo) {
            this.photo = photo;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, ProductDetailActivity.class);
            // Only the product id is passed, and comments are requested hidden on the detail
            // screen.
            intent.putExtra("productId", photo.getProductId());
            intent.putExtra("showComment", false);
            context.startActivity(intent);
        }
    }

}
