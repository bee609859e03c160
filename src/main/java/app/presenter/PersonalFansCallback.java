/*
 * Implements the app.api interface of the same simple name, which is why the implements clause
 * spells out the package. The fans bean passes through a runOnUiThread runnable that checks
 * isViewAttached() at run time before calling showFans.
 */
package app.presenter;

import com.pelvavik.baogu.entity.PersonalFansBean;

/**
 * Posts fan data to PersonalAttentionPresenter's view. It is skipped when no activity is held.
 */
public class PersonalFansCallback implements app.api.PersonalFansCallback {

    public final PersonalAttentionPresenter presenter;

    public PersonalFansCallback(PersonalAttentionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPersonalFans(PersonalFansBean fansBean) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showFans(fansBean);
                    }
                }
            });
        }
    }
}
