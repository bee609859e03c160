/*
 * Keeps the MemberSignPresenter as a SupSignInfoListener; SupSignInfoRunnable reaches the view
 * through its presenter field.
 */
package app.presenter;

import app.api.SupSignInfoListener;

public class ListenerHolder implements SupSignInfoListener {

    public final MemberSignPresenter presenter;

    public ListenerHolder(MemberSignPresenter presenter) {
        this.presenter = presenter;
    }

}
