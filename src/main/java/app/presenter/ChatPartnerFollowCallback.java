/*
 * Passes the chat partner follow result to the ChatPartnerPresenter's view as toggleLoading, args
 * included, on the UI thread.
 */
package app.presenter;

import app.permission.PermissionCallback;

/**
 * Hands the chat partner's follow outcome to the view on the UI thread.
 */
public class ChatPartnerFollowCallback implements PermissionCallback {
    public final ChatPartnerPresenter presenter;

    public ChatPartnerFollowCallback(ChatPartnerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final boolean isSuccess, final String reason, final String... args) {
        // With no activity the result is dropped; attachment is checked again on the UI thread,
        // since the view may detach before the post runs.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().toggleLoading(isSuccess, reason, args);
                    }
                }
            });
        }
    }
}
