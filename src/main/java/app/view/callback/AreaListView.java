/*
 * Declares six callbacks over AppMvpView, each taking a single value; only showAreaList takes a
 * collection.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.AreaBean;

import java.util.ArrayList;

public interface AreaListView extends AppMvpView {
    void showAreaTip(String msg);

    /**
     * Typed as ArrayList rather than List, so callers must pass an ArrayList or a subclass of it;
     * a plain List will not compile here.
     */
    void showAreaList(ArrayList<AreaBean> areaList);

    void showAreaTotal(int total);


    void showAreaError(String msg);

    void showAreaNotice(String msg);

    void showAreaMessage(String msg);
}
