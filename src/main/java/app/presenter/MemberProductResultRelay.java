/*
 * Relays a PermissionCallback result to the MemberProductPresenter's view as toggleLoading on the
 * UI thread; when there is no activity, the result is dropped.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class MemberProductResultRelay implements PermissionCallback {

    public final MemberProductPresenter host;

    public MemberProductResultRelay(MemberProductPresenter host) {
        this.host = host;
    }

    @Override
    public void onResult(final boolean deniedForever, final String userPested, final String... granted) {
        if (host.getActivity() != null) {
            host.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked when the runnable runs, so a view that detached after posting
                    // receives nothing.
                    if (host.isViewAttached()) {
                        host.getView().toggleLoading(deniedForever, userPested, granted);
                    }
                }
            });
        }
    }
}
