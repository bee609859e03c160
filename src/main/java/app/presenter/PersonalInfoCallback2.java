package app.presenter;

import app.api.PersonalInformationCallback;
import com.pelvavik.baogu.entity.PersonalInformationInfo;

/**
 * Hands the chat partner's profile to the view on the UI thread.
 */
public class PersonalInfoCallback2 implements PersonalInformationCallback {

    public final HomePresenter3 presenter;

    public PersonalInfoCallback2(HomePresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPersonalInformation(final PersonalInformationInfo info) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showPersonalInfo(info);
                    }
                }
            });
        }
    }
}
