package app.fragment;

/**
 * Keeps the homepage fragment for the tab-select callback, and adds no behaviour.
 */
public class HomepageFragmentHolder implements HomepageController.TabSelectCallback {

    public final HomepageFragment homepageFragment;

    public HomepageFragmentHolder(final HomepageFragment homepageFragment) {
        this.homepageFragment = homepageFragment;
    }


}
