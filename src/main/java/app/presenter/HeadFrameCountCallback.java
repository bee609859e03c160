/*
 * The attach check runs on the UI thread inside the posted runnable, so a view that detached after
 * the request was made is left untouched.
 */
package app.presenter;

import com.pelvavik.baogu.entity.SpinnerData;

import java.util.List;

/**
 * Posts spinner items to HeadFrameSettingPresenter's view. It is skipped when no activity is held.
 */
public class HeadFrameCountCallback implements app.api.SpinnerListCallback {

    public final HeadFrameSettingPresenter presenter;

    public HeadFrameCountCallback(HeadFrameSettingPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The list is passed on as received, with no copying or filtering, so the view sees the same
     * list object.
     */
    @Override
    public void onSpinnerList(final List<SpinnerData> dataList) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showSpinnerItems(dataList);
                    }
                }
            });
        }
    }
}
