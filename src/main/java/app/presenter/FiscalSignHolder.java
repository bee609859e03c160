package app.presenter;

import app.api.MemberFiscalListener;

/**
 * Carries the presenter that MemberFiscalSignCallback posts the sign entries to.
 */
public class FiscalSignHolder implements MemberFiscalListener {

    public final MemberSignPresenter presenter;

    public FiscalSignHolder(MemberSignPresenter presenter) {
        this.presenter = presenter;
    }
}
