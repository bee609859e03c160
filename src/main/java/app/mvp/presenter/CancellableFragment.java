/*
 * Lazy-loading fragment base that keeps the RxJava Disposables of in-flight requests and disposes
 * them on cancelPendingRequests. The list exists only from onCreate on, and the cancel method
 * tolerates its absence.
 */
package app.mvp.presenter;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import app.ui.base.MvpView;
import app.ui.lazy.LazyFragment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class CancellableFragment<T extends AbstractMvpPresenter> extends LazyFragment<T>
        implements MvpView
{
    public List<Disposable> pendingRequests;

    @Override
    public void cancelPendingRequests()
    {
        if (this.pendingRequests != null && this.pendingRequests.size() > 0)
        {
            for (Disposable id : this.pendingRequests)
            {
                // Null entries and entries whose isDisposed() returns true are skipped.
                if (id != null && !id.isDisposed())
                {
                    id.dispose();
                }
            }

            // Cleared after disposal so a later cancel does not walk stale entries and the list
            // can take new requests.
            this.pendingRequests.clear();
        }
    }

    /**
     * Ends a load that failed: a pull-to-refresh stops spinning, any other load marks the
     * load-more footer as failed.
     */
    protected static void endFailedLoad(SwipeRefreshLayout refreshLayout, BaseLoadMoreModule loadMore)
    {
        // Both arguments must be non-null; the refreshing state decides which one is touched.
        if (refreshLayout.isRefreshing())
        {
            refreshLayout.setRefreshing(false);
        }
        else
        {
            loadMore.loadMoreFail();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        pendingRequests = new ArrayList<Disposable>();
    }
}
