package app.mvp.presenter;

import android.os.Bundle;

import app.ui.base.MvpView;
import app.ui.lazy.LazyFragment;

import g.a.a.a_2;

import java.util.ArrayList;
import java.util.List;

public abstract class CancellableFragment<T extends AbstractMvpPresenter> extends LazyFragment<T>
        implements MvpView
{
    /**
     * Null until onCreate, so cancelPendingRequests called earlier does nothing.
     */
    public List<a_2> pendingRequests;

    @Override
    public void cancelPendingRequests()
    {
        if (this.pendingRequests != null && this.pendingRequests.size() > 0)
        {
            for (a_2 id : this.pendingRequests)
            {
                // Null entries and entries whose b() returns true are skipped.
                if (id != null && !id.b())
                {
                    id.a();
                }
            }

            // Always emptied after the loop, so a second call does nothing.
            this.pendingRequests.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        pendingRequests = new ArrayList<a_2>();
    }
}
