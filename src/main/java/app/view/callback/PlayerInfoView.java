package app.view.callback;

import app.mvp.presenter.AppMvpView;
import app.db.chat.Player;
import com.pelvavik.baogu.entity.PlayerInfo;

/**
 * finishLoadMore and finishRefresh match VersionCheckView's signatures, so one implementation can serve
 * both interfaces.
 */
public interface PlayerInfoView extends AppMvpView {
    void showSelectedItem(Player s);
    void showPlayerInfo(PlayerInfo playerInfo);

    void finishLoadMore();

    void finishRefresh();
}
