package app.mvp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.base.MvpView;

/**
 * MVP dialog: creates its presenter in onCreate and attaches itself as the view, builds its content
 * through the view hook, then hands the content to the init hook. Subclasses override one view hook
 * (createContentView, createView, onCreateContentView) and one init hook (initViews, initView); a
 * hook left alone hands on to the next name.
 */
public abstract class BaseDialogFragment<T extends AbstractMvpPresenter> extends DialogFragment implements MvpView {

    /** Null when createPresenter returns null. */
    public T presenter;

    protected abstract T createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater, container, savedInstanceState);
        if (view != null) {
            initViews(view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelPendingRequests();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void cancelPendingRequests() {
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected void initViews(View view) {
        initView(view);
    }

    protected void initView(View view) {
    }
}
