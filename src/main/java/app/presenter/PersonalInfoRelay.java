/*
 * Forwards a PersonalInformationInfo from PersonalInformationCallback to the MyActivityPresenter's
 * view through the activity's UI thread, dropping it when there is no activity.
 */
package app.presenter;

import com.pelvavik.baogu.entity.PersonalInformationInfo;

import app.api.PersonalInformationCallback;

public class PersonalInfoRelay implements PersonalInformationCallback {

    public final MyActivityPresenter host;

    public PersonalInfoRelay(MyActivityPresenter host) {
        this.host = host;
    }

    @Override
    public void onPersonalInformation(final PersonalInformationInfo info) {
        if (host.getActivity() != null) {
            host.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The attach check happens on the UI thread after the post, so a view that
                    // detached late is skipped.
                    if (host.isViewAttached()) {
                        host.getView().showPersonalInfo(info);
                    }
                }
            });
        }
    }
}
