/*
 * Implements MemberSignListener while holding a MemberSignPresenter, which MemberSignTask reaches
 * through host.
 */
package app.presenter;

import app.api.MemberSignListener;

public class MemberSignRelay implements MemberSignListener {

    public final MemberSignPresenter host;

    public MemberSignRelay(MemberSignPresenter host) {
        this.host = host;
    }
}
