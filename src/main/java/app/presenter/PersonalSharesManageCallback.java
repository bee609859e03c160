/*
 * Posts a loaded PersonalSharesManageBean to DetailPresenter's view through showManage on the UI
 * thread, dropping it when the presenter has no activity or no attached view.
 */
package app.presenter;

import com.pelvavik.baogu.entity.PersonalSharesManageBean;

import app.api.SharesManageListener;

public class PersonalSharesManageCallback implements SharesManageListener {
    public final DetailPresenter presenter;

    public PersonalSharesManageCallback(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onManageLoaded(PersonalSharesManageBean manage) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked when the runnable runs, as the view may detach in between.
                    if (presenter.isViewAttached()) {
                        presenter.getView().showManage(manage);
                    }
                }
            });
        }
    }
}
