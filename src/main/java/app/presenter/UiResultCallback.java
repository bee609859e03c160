package app.presenter;

import app.api.LabelDetailListener;
import com.pelvavik.baogu.entity.LabelDetailInfo;

/**
 * Hands a label's details (null after a failed request) to the view on the UI thread.
 */
public class UiResultCallback implements LabelDetailListener {
    public final LabelDetailPresenter presenter;

    public UiResultCallback(LabelDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final LabelDetailInfo info) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showLabelDetail(info);
                    }
                }
            });
        }
    }
}
