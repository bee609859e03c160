package app.home.listeners;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.presenter.ProductListPresenter;

public class RecyclerLoadMoreListener extends RecyclerView.OnScrollListener {
    public final ProductMainFragment home;
    private int requestedAtCount = -1;
    private int requestedPage = 0;

    public RecyclerLoadMoreListener(ProductMainFragment home) {
        this.home = home;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if(home.recommendTotalPage!=0 && home.recommendPage < home.recommendTotalPage){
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
            // 15 of the end, e.g. item 85 of 100. recommendPage is raised at most once per
            // item count, so further requests wait until the list size changes.
            // A pull-to-refresh puts recommendPage back below the page last requested, so the
            // guard is cleared and paging starts again even at the same item count.
            if (home.recommendPage < requestedPage) {
                requestedAtCount = -1;
            }
            if(lastVisiablePosition>0&&lastVisiablePosition>=totalCount-15&&totalCount!=requestedAtCount){
                requestedAtCount=totalCount;
                home.recommendPage++;
                requestedPage=home.recommendPage;
                ((ProductListPresenter)home.presenter).loadRecommendProducts(home.recommendPage,home.recommendPageSize);
            }
        }
    }
}
