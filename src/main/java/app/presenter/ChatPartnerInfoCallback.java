/*
 * Passes the chat partner's PersonalInformationInfo to the ChatPartnerPresenter's view as
 * showPersonalInfo on the UI thread.
 */
package app.presenter;

import app.api.PersonalInformationCallback;
import com.pelvavik.baogu.entity.PersonalInformationInfo;

/**
 * Hands the chat partner's profile to the view on the UI thread.
 */
public class ChatPartnerInfoCallback implements PersonalInformationCallback {

    public final ChatPartnerPresenter presenter;

    public ChatPartnerInfoCallback(ChatPartnerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPersonalInformation(final PersonalInformationInfo info) {
        // With no activity the profile is dropped; attachment is checked again inside the
        // runnable, since the view may detach before it runs.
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
