/*
 * Fragment base that tracks whether the user can see it and keeps nested fragments in step. Hint
 * changes, onResume and onPause report to dispatchVisibility, which does nothing here;
 * setUserVisibleHint also pushes the change to child fragments implementing VisibilityCallback,
 * using the helper's hiddenByParent flag to remember which children it hid, and onActivityCreated
 * hides a fragment whose parent is already hidden.
 */
package app.ui.lazy;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.base.BaseFragment;

import java.util.List;

public abstract class LazyFragment<T extends AbstractMvpPresenter> extends BaseFragment<T> implements VisibilityHelper.VisibilityCallback
{
    /**
     * Built with this fragment as both fragment and callback, so every helper.callback call below
     * lands back on this object.
     */
    public VisibilityHelper visibilityHelper = new VisibilityHelper(this, this);

    @Override
    public boolean isHiddenByParent()
    {
        return visibilityHelper.hiddenByParent;
    }

    @Override
    public void setHiddenByParent(boolean hiddenByParent)
    {
        visibilityHelper.hiddenByParent = hiddenByParent;
    }

    @Override
    public void dispatchVisibility(boolean shown, boolean parent)
    {
    }

    @Override
    public void applyUserVisibleHint(boolean isVisibleToUser)
    {
        // Calls the platform setter directly, skipping the override below, so nothing is
        // dispatched or passed to children.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        VisibilityHelper helper = this.visibilityHelper;

        // Dispatches only while resumed; the second argument is false here and true from onResume
        // and onPause.
        if (helper.fragment.isResumed())
        {
            helper.callback.dispatchVisibility(isVisibleToUser, false);
        }

        // Children are only visited while the fragment is attached to an activity.
        if (helper.fragment.getActivity() != null)
        {
            // Propagate the new visibility to the child fragments
            List<Fragment> fragments =
                    helper.fragment.getChildFragmentManager().getFragments();

            if (isVisibleToUser)
            {
                if (fragments != null && fragments.size() > 0)
                {
                    for (Fragment childFragment : fragments)
                    {
                        if (childFragment instanceof VisibilityHelper.VisibilityCallback)
                        {
                            VisibilityHelper.VisibilityCallback visibilityCallback =
                                    ((VisibilityHelper.VisibilityCallback) childFragment);

                            // Only children this fragment hid earlier are restored: if child A was
                            // visible and B not when the parent hid, showing the parent brings
                            // back A while B stays hidden. Each child's own override repeats this
                            // for its children.
                            if (visibilityCallback.isHiddenByParent())
                            {
                                visibilityCallback.setHiddenByParent(false);
                                childFragment.setUserVisibleHint(true);
                            }
                        }
                    }
                }
            }
            else
            {
                if (fragments != null && fragments.size() > 0)
                {
                    for (Fragment childFragment : fragments)
                    {
                        if (childFragment instanceof VisibilityHelper.VisibilityCallback)
                        {
                            VisibilityHelper.VisibilityCallback visibilityCallback =
                                    ((VisibilityHelper.VisibilityCallback) childFragment);

                            // Only currently visible children are marked, so the flag records
                            // exactly what this fragment hid.
                            if (childFragment.getUserVisibleHint())
                            {
                                visibilityCallback.setHiddenByParent(true);
                                childFragment.setUserVisibleHint(false);
                            }
                        }
                    }
                }
            }
        }

        if (isVisibleToUser)
        {
            isVisible();
        }
        // The platform hint is set last, so during the dispatch and child walk above
        // getUserVisibleHint still returns the old value.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        VisibilityHelper helper = this.visibilityHelper;

        // Verify current fragment is visible in UI
        if (helper.fragment.getUserVisibleHint())
        {
            helper.callback.dispatchVisibility(true, true);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        VisibilityHelper helper = this.visibilityHelper;

        // Verify current fragment is visible in UI
        if (helper.fragment.getUserVisibleHint())
        {
            helper.callback.dispatchVisibility(false, true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        VisibilityHelper helper = this.visibilityHelper;

        // Verify current fragment is being shown in an UI
        if (helper.fragment.getUserVisibleHint())
        {
            // Verify the parent is visible
            Fragment parentFragment = helper.fragment.getParentFragment();

            if (parentFragment != null && !parentFragment.getUserVisibleHint())
            {
                // The parent is hidden, so mark this fragment as hidden by parent
                // and set its userVisibleHint to false
                helper.callback.setHiddenByParent(true);
                // Uses applyUserVisibleHint rather than setUserVisibleHint, so hiding here neither
                // dispatches nor walks this fragment's own children.
                helper.callback.applyUserVisibleHint(false);
            }
        }
    }
}
