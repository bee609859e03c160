package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.activity.CompanyActivity;

/**
 * Fades the action bar in as the product list scrolls away from its header.
 */
public class ProductListListener extends RecyclerView.OnScrollListener {

    public final CompanyActivity activity;

    public ProductListListener(CompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.companyActionBar.setActionbarStyle(recyclerView.computeVerticalScrollOffset());
    }
}
