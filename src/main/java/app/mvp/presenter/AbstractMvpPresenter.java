/*
 * Base presenter that holds its view and, through the Activity constructor, its activity by weak
 * references, so the presenter does not keep either alive; attachView and detachView bracket the
 * view's use.
 */
package app.mvp.presenter;

import android.app.Activity;
import android.util.Log;

import app.ui.base.MvpView;

import java.lang.ref.WeakReference;

/**
 * Root presenter; V is the view type the presenter drives.
 */
public class AbstractMvpPresenter<V>
{
    public WeakReference viewRef;
    public WeakReference<Activity> activityRef;

    public AbstractMvpPresenter()
    {
    }

    public void attachView(MvpView view)
    {
        this.viewRef = new WeakReference<MvpView>(view);
    }

    public void detachView()
    {
        Log.d("AbstractMvpPresenter", "detachView");

        if (this.viewRef != null)
        {
            this.viewRef.clear();
            this.viewRef = null;
        }
    }

    @SuppressWarnings("unchecked")
    public V getView()
    {
        // viewRef is null before attachView and after detachView, so check isViewAttached first or
        // this throws NullPointerException.
        return (V) this.viewRef.get();
    }

    public boolean isViewAttached()
    {
        return this.viewRef != null && this.viewRef.get() != null;
    }

    public AbstractMvpPresenter(Activity activity)
    {
        this.activityRef = new WeakReference<Activity>(activity);
    }

    public Activity getActivity()
    {
        if (this.activityRef != null)
        {
            return this.activityRef.get();
        }
        return null;
    }
}
