/*
 * Reloads member sign data when a MemberClockInFragment is swiped. It uses the fragment's
 * MemberSignPresenter and also fetches sign data over HTTP through a MemberSignCallback and
 * MemberSignRelay.
 */
package app.market.chairman;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.MemberApi;
import app.api.MemberSignCallback;
import app.presenter.MemberSignPresenter;
import app.presenter.MemberSignRelay;
import app.util.CommonUtils;

public class MemberSignRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MemberClockInFragment host;

    public MemberSignRefreshListener(MemberClockInFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        ((MemberSignPresenter) host.presenter).loadFiscalSign();
        // The host's presenter must be a MemberSignPresenter. Otherwise the cast throws
        // ClassCastException on every refresh.
        MemberSignPresenter presenter = (MemberSignPresenter) host.presenter;
        MemberApi memberRepo = presenter.memberRepo;
        MemberSignRelay relay = new MemberSignRelay(presenter);
        CommonUtils.httpGet("https://api.stock-game.example/api/member/rest/biz/getMemberSign", new MemberSignCallback(memberRepo, presenter, relay));
    }
}
