/*
 * Declares three callbacks over AppMvpView: an area list, a loading toggle and an int count.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.AreaBean;

import java.util.List;

public interface AreaView extends AppMvpView {
    void showAreas(List<AreaBean> response);

    /**
     * param is varargs, so a call with no extra strings hands the implementer an empty array.
     */
    void toggleLoading(boolean what, String msg, String...param);

    void showAreaCount(int count);
}
