/*
 * Hands a loaded share rank to LabelDetailPresenter's view on the UI thread, together with the
 * position given when the relay was made. This keeps each reply tied to the row it was requested
 * for.
 */
package app.presenter;

import com.pelvavik.baogu.entity.LabelShareRankBeanInfo;

import app.api.LabelRankListener;

public class LabelShareRankRelay implements LabelRankListener {
    public final LabelDetailPresenter presenter;
    public final int position;

    public LabelShareRankRelay(LabelDetailPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onLabelShareRankLoaded(LabelShareRankBeanInfo beanInfo) {
        if (presenter.getActivity()!=null){
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()){
                        // Dropped when the view has detached by the time the UI thread runs this.
                        presenter.getView().showLabelShareRank(beanInfo,position);
                    }
                }
            });
        }
    }
}
