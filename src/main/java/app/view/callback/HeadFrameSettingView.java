/*
 * Declares one callback over AppMvpView that receives a List of SpinnerData items.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.SpinnerData;

import java.util.List;

public interface HeadFrameSettingView extends AppMvpView {
    void showSpinnerItems(List<SpinnerData> sds);
}
