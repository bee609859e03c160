/*
 * Declares six callbacks over AppMvpView: two results paired with an int, one detail result, and
 * three toggles sharing one signature.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.LabelDetailInfo;
import com.pelvavik.baogu.entity.LabelProductBean;
import com.pelvavik.baogu.entity.LabelShareRankBeanInfo;

public interface LabelView extends AppMvpView {
    /**
     * Both indexed results put the int after the bean; the interface attaches no meaning to it, so
     * callers and implementers must agree on its values.
     */
    void showLabelProducts(LabelProductBean lpb, int i);

    void toggleLoading(boolean what, String msg, String...param);

    void toggleProgress(boolean what, String msg, String...param);

    void showLabelDetail(LabelDetailInfo data);

    void toggleDialog(boolean what, String message, String...param);

    void showLabelShareRank(LabelShareRankBeanInfo respond, int index);
}
