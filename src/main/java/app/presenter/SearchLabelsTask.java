/*
 * Runnable that hands one SearchLabelsBean to the view of the presenter held by the
 * SearchLabelsHolder, and skips it if that view has detached when it runs.
 */
package app.presenter;

import com.pelvavik.baogu.entity.SearchLabelsBean;

public class SearchLabelsTask implements Runnable {

    public final SearchLabelsHolder host;
    public final SearchLabelsBean resultBean;

    public SearchLabelsTask(SearchLabelsHolder host, SearchLabelsBean resultBean) {
        this.host = host;
        this.resultBean = resultBean;
    }

    @Override
    public void run() {
        if (host.presenter.isViewAttached()) {
            host.presenter.getView().showSearchLabels(resultBean);
        }
    }
}
