/*
 * Hands a like result to LabelDetailPresenter's view through toggleProgress on the UI thread,
 * adding the row position fixed at construction.
 */
package app.presenter;

import app.permission.PermissionCallback;
import app.view.callback.LabelView;

public class LabelProductLikeCallback implements PermissionCallback {
    public final LabelDetailPresenter presenter;
    public final int position;

    public LabelProductLikeCallback(LabelDetailPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onResult(boolean result, String message, String... tags) {
        if (presenter.getActivity()!=null){
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()){
                        // Requires at least two tags, since tags[0] and tags[1] are read
                        // unchecked. The position is appended as text, so position 3 arrives as
                        // "3".
                        presenter.getView().toggleProgress(result,message,tags[0],tags[1],String.valueOf(position));
                    }
                }
            });
        }
    }
}
