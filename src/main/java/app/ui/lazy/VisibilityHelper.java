/*
 * Shared visibility state for one fragment: the fragment whose hints are read, the callback that
 * receives dispatches, and a flag.
 */
package app.ui.lazy;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

@SuppressLint("LongLogTag")
public class VisibilityHelper
{
    /**
     * True while the fragment is hidden because its parent was hidden, letting the parent restore
     * only those children.
     */
    public boolean hiddenByParent;
    public VisibilityCallback callback;
    public Fragment fragment;

    public VisibilityHelper(Fragment fragment, VisibilityCallback callback)
    {
        this.fragment = fragment;
        this.callback = callback;
    }

    public interface VisibilityCallback
    {
        boolean isHiddenByParent();

        void setHiddenByParent(boolean hiddenByParent);

        void dispatchVisibility(boolean shown, boolean parent);

        void applyUserVisibleHint(boolean visible);
    }
}
