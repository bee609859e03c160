package app.home.listeners;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.presenter.ProductListPresenter;

public class RecyclerLoadMoreListener extends RecyclerView.OnScrollListener {
    public final ProductMainFragment home;

    public RecyclerLoadMoreListener(ProductMainFragment home) {
        this.home = home;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if(home.recommendTotalPage!=0 && home.followPage < home.followTotalPage){
            StaggeredGridLayoutManager lm= (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

            int lastVisiablePosition=0;
            int totalCount=0;
            if(lm!=null&&recyclerView.getAdapter()!=null){
                // Passing null lets the layout manager create an array with one entry per span;
                // only the first column's entry is used.
                int[] lastVisiablePositions= lm.findLastVisibleItemPositions(null);
                // 取第一列最后可见的位置
                if(lastVisiablePositions.length>0){
                    lastVisiablePosition= lastVisiablePositions[0];
                }
                totalCount= recyclerView.getAdapter().getItemCount();
            }

            // Requests the next recommend page once the first column's last visible item is within
            // 15 of the end, e.g. item 85 of 100. Every qualifying scroll event raises
            // recommendPage.
            if(lastVisiablePosition>0&&lastVisiablePosition>=totalCount-15){
                home.recommendPage++;
                ((ProductListPresenter)home.presenter).loadRecommendProducts(home.recommendPage,home.recommendPageSize);
            }
        }
    }
}
