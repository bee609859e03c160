package app.presenter;

import app.api.SearchLabelsListener;

/**
 * Carries the presenter that SearchLabelsCallback posts found labels to.
 */
public class SearchLabelsHolder implements SearchLabelsListener {

    public final LabelSearchPresenter presenter;

    public SearchLabelsHolder(LabelSearchPresenter presenter) {
        this.presenter = presenter;
    }
}
