package app.presenter;

import app.api.ProductListener;

/**
 * Carries the presenter that SearchLabelsCallback posts found labels to.
 */
public class SearchLabelsHolder implements ProductListener {

    public final LabelSearchPresenter presenter;

    public SearchLabelsHolder(LabelSearchPresenter presenter) {
        this.presenter = presenter;
    }
}
