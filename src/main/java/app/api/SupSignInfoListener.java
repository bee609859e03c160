package app.api;

/**
 * Target of SupSignCallback (app.presenter.ListenerHolder), which hands the sign info to its presenter.
 */
public interface SupSignInfoListener {
}
