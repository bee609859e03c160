/*
 * Declares two callbacks over AppMvpView: a FiscalInfo result and an error message.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.FiscalInfo;

public interface FiscalView extends AppMvpView {
    void showFiscalInfo(FiscalInfo data);

    void showFiscalError(String message);
}
