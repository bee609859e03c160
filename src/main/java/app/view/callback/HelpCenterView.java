/*
 * Declares one callback over AppMvpView that receives the help entries as a List of
 * HelpCenterListInfo.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.HelpCenterListInfo;

import java.util.List;

public interface HelpCenterView extends AppMvpView {
    void showHelpCenterList(List<HelpCenterListInfo>data);
}
