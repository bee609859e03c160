package app.fragment;

import com.pelvavik.baogu.fragment.MagicCircleFragment;

/**
 * Ties a collect-state adapter to the magic-circle list: owner.fragment is the fragment whose
 * presenter and adapter the list actions use.
 */
public class MagicCircleListCallback {

    public static class Owner {
        public final MagicCircleFragment fragment;

        public Owner(MagicCircleFragment fragment) {
            this.fragment = fragment;
        }
    }

    public final Owner owner;

    public MagicCircleListCallback(Owner owner) {
        this.owner = owner;
    }
}
