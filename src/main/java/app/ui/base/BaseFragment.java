package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.mvp.presenter.AbstractMvpPresenter;

/**
 * Root MVP fragment: creates its presenter in onCreate and attaches itself as the view, builds its
 * content through the view hook, then hands the content to the init hook.
 * Subclasses override one view hook and one init hook; each hook left alone hands on to the next
 * name (createView, createContentView, inflateLayout, inflateContentView, inflateView, crateView;
 * initView, initViews, bindViews, onViewCreated).
 */
public abstract class BaseFragment<T extends AbstractMvpPresenter> extends Fragment implements MvpView {

    /** Null when createPresenter returns null. */
    public T presenter;

    /** Paging of list fragments: current page (from 1), page size, page count (0 until known), sort. */
    public int pageNumber = 1;
    public int pageSize = 10;
    public int totalPages;
    public int sortType;

    /** The host activity, set in onAttach (before createPresenter runs). */
    public FragmentActivity activity;

    protected abstract T createPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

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
        View view = createView(inflater, container, savedInstanceState);
        if (view != null) {
            initView(view);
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

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(inflater, container, savedInstanceState);
    }

    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateContentView(inflater, container, savedInstanceState);
    }

    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, savedInstanceState);
    }

    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return crateView(inflater, container, savedInstanceState);
    }

    protected View crateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected void initView(View view) {
        initViews(view);
    }

    protected void initViews(View view) {
        bindViews(view);
    }

    protected void bindViews(View view) {
        onViewCreated(view);
    }

    protected void onViewCreated(View view) {
    }
}
