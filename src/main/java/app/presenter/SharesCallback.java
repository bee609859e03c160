package app.presenter;

import app.api.ListMarker;

/**
 * Carries the presenter that MemberSharesCallback posts the member's share counts to.
 */
public class SharesCallback implements ListMarker {

    public final PersonalMainPresenter presenter;

    public SharesCallback(PersonalMainPresenter presenter) {
        this.presenter = presenter;
    }
}
