/*
 * Posts a PersonalInformationInfo result to the UI thread for the MemberProductPresenter view's
 * showPersonalInfo. The info is dropped if the presenter has no activity on arrival or no attached
 * view when the task runs.
 */
package app.presenter;

import app.api.PersonalInformationCallback;
import com.pelvavik.baogu.entity.PersonalInformationInfo;

public class PersonalInfoCallback implements PersonalInformationCallback {

    public final MemberProductPresenter presenterRef;

    public PersonalInfoCallback(MemberProductPresenter presenter) {
        presenterRef = presenter;
    }

    @Override
    public void onPersonalInformation(final PersonalInformationInfo info) {
        if (presenterRef.getActivity() != null) {
            presenterRef.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenterRef.isViewAttached()) {
                        presenterRef.getView().showPersonalInfo(info);
                    }
                }
            });
        }
    }
}
