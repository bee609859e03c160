/*
 * Declares two callbacks over AppMvpView: a ProtocolRespondBean result and an error message.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.ProtocolRespondBean;

public interface ProtocolView extends AppMvpView {
    void showProtocol(ProtocolRespondBean response);

    void showProtocolError(String message);
}
