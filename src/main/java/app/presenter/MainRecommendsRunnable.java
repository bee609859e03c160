/*
 * Shows a MainRecommendsBean on the view of the presenter held by a HomeRecommendListener, if
 * attached when run; it posts nothing itself, so its caller picks the thread.
 */
package app.presenter;

import com.pelvavik.baogu.entity.MainRecommendsBean;

public class MainRecommendsRunnable implements Runnable {

    public final HomeRecommendListener holder;
    public final MainRecommendsBean recommends;

    public MainRecommendsRunnable(HomeRecommendListener holder, MainRecommendsBean recommends) {
        this.holder = holder;
        this.recommends = recommends;
    }

    @Override
    public void run() {
        if (holder.presenter.isViewAttached()) {
            holder.presenter.getView().showMainRecommends(recommends);
        }
    }
}
