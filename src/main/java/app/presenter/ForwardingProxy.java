/*
 * Wraps a LabelSearchPresenter behind EmptyMarkerTwo; ListUpdateTask reaches the presenter through
 * the target field.
 */
package app.presenter;

import app.api.EmptyMarkerTwo;

public class ForwardingProxy implements EmptyMarkerTwo {

    public final LabelSearchPresenter target;

    public ForwardingProxy(LabelSearchPresenter forwarder) {
        this.target = forwarder;
    }
}
