/*
 * Shows a product list that loads its first page only once its view exists and it is visible, then
 * fetches further pages through the adapter's load-more and refreshes through a swipe. initView
 * and setUserVisibleHint each set one flag and call loadIfReady, so the request goes out with
 * whichever of them happens last. ProductPresenter answers through showProducts or
 * showProductListError, and both post their work to the UI thread. EventBus events update the
 * follow state, comment counts and likes of rows already shown; initView registers for them and
 * onDestroy unregisters.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.ProductWithLikeAnimateAdapter;
import com.pelvavik.baogu.entity.Product;
import com.pelvavik.baogu.entity.ProductLikeBean;
import com.pelvavik.baogu.respondBeans.CommentReplyProductRespond;
import com.pelvavik.baogu.respondBeans.OtherPersonInfor;

import app.presenter.ProductPresenter;
import app.view.callback.ProductListView;
import app.event.EventBusUtils;
import app.ui.base.BaseFragment;
import app.mvp.presenter.AbstractMvpPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductListFragment extends BaseFragment implements ProductListView {

    public static  final int defaultType = 0;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public List<Product> products;
    /**
     * Both flags must be true before the first page is requested; see loadIfReady.
     */
    public boolean viewCreated = false;
    public boolean visibleToUser = false;
    public ProductWithLikeAnimateAdapter adapter;
    /**
     * Page to ask for on the next load-more, taken from each non-empty reply; -1 means no more
     * pages.
     */
    public int nextPage = 0;
    public View rootView;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new ProductPresenter(getActivity());
    }

    @Override
    public void initView(View rootView) {
        this.rootView = rootView;
        EventBusUtils.register(this);
        refreshLayout = rootView.findViewById(R.id.srl_product);
        recyclerView = rootView.findViewById(R.id.rv_product);
        products = new ArrayList<>();
        adapter = new ProductWithLikeAnimateAdapter(R.layout.item_with_like_animate_product,
                products, 2);
        adapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
        adapter.setOwnItemChildClickListener(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new ProductListRefreshListener(this));
        viewCreated = true;
        // The view is ready now, so this loads only if a visible hint has already arrived.
        loadIfReady();
    }

    public final void loadIfReady() {
        // Passes the check again each time the fragment becomes visible after its view exists, so
        // each of those times requests the start of the list anew; load-more passes nextPage where
        // this passes 0.
        if (viewCreated && visibleToUser) {
            ((ProductPresenter)presenter).loadProducts(1, 20, 0, true);
        }
    }

    /**
     * The nextPage and products parameters hide the fields of the same names. The Runnable
     * therefore reads the reply's values and writes the field through ProductListFragment.this.
     */
    @Override
    public void showProducts(int nextPage, List<Product> products, boolean isRefresh) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                // An empty or null result keeps nextPage unchanged and ends load-more below, so the
                // same page is not asked for again and again.
                if (products == null || products.size() <= 0) {

                } else {
                    // A refresh over rows already shown swaps in the reply's list: with 40 rows
                    // shown and 20 returned, 20 remain. When nothing is shown yet, a refresh just
                    // appends.
                    if (isRefresh && adapter.getData().size() != 0) {
                        List<Product> temp = adapter.getData();
                        for (int i = 0; i < products.size() && i < temp.size(); ++i) {
                            temp.set(i, products.get(i));
                        }
                        adapter.replaceData(products);
                    }else {
                        adapter.addData(products);
                    }
                    ProductListFragment.this.nextPage = nextPage;
                }
                // A nextPage of -1, or an empty page, means no more pages, so load-more is ended.
                if (ProductListFragment.this.nextPage == -1 || products == null || products.size() <= 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void showProductListError(String error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The error text is not shown; every failure gives the same network_error message.
                Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        // Asks for the page stored in nextPage, passing false where the first load passes true.
        @Override
        public void onLoadMore() {
            ((ProductPresenter)presenter).loadProducts(1, 20,
                    nextPage, false);
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product, container, false);
    }

    /**
     * Runs on the main thread, so the adapter can be redrawn directly. Every product by the given
     * player takes the new follow state, since one player can own several rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProducPlayerIsFollow(OtherPersonInfor otherPersonInfor){
        List<Product> products = adapter.getData();
        for (Product product : products){
            if (product.getPlayerId() == otherPersonInfor.getPlayerId()){
                product.setIsFollow(otherPersonInfor.getIsFollow());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds one to the comment count of each shown row whose productId matches the reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCommentNum(CommentReplyProductRespond respond){
        List<Product> products = adapter.getData();
        for (Product product : products){
            if (product.getProductId() == respond.getProductId()){
                product.setCommentNum(product.getCommentNum() + 1);
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 商家品被 點贊之後刷新該商品的 UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProductLike(ProductLikeBean productLikeBean){
        // For each matching row, every event sets productLike to 1 and adds one to goodNum.
        List<Product> products = adapter.getData();
        for (Product product : products){
            if (product.getProductId() == productLikeBean.getProductId()){
                product.setProductLike(1);
                product.setGoodNum(product.getGoodNum() + 1);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Pairs with the EventBus registration in initView, so no events reach this fragment after
        // it is destroyed.
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Takes rootView out of its parent ViewGroup when the fragment's view is torn down.
        if (rootView != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A true hint that arrives before the view exists only sets the flag; initView later makes
        // the request.
        if (isVisibleToUser) {
            this.visibleToUser = true;
            loadIfReady();
        } else {
            this.visibleToUser = false;
        }
    }
}
