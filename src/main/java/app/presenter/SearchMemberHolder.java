package app.presenter;

import app.api.MemberFiscalListener;

/**
 * Carries the presenter that MemberFiscalSignCallback posts the sign entries to.
 */
public class SearchMemberHolder implements MemberFiscalListener {

    public final MemberSignPresenter presenter;

    public SearchMemberHolder(MemberSignPresenter presenter) {
        this.presenter = presenter;
    }
}
