/*
 * Relays a follow result to CollectUserPresenter's view through toggleLoading on the UI thread.
 * The result flag, the message and the tags are passed on unchanged.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class FollowPersonCallback implements PermissionCallback {
    public final CollectUserPresenter presenter;

    public FollowPersonCallback(CollectUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean result, String message, String... tags) {
        if (presenter.getActivity()!=null){
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked at run time, so a detached view is not called.
                    if (presenter.isViewAttached()){
                        presenter.getView().toggleLoading(result,message,tags);
                    }
                }
            });
        }
    }
}
