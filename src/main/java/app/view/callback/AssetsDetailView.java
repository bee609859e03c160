/*
 * Declares a single callback over AppMvpView that receives one AssetsDetailBean.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.AssetsDetailBean;

public interface AssetsDetailView extends AppMvpView {
    void showAssetsDetail(AssetsDetailBean tradOrdersBean);
}
