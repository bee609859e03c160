package app.api;

/**
 * Empty; LabelDetailCallback casts it to app.presenter.LabelDetailCallback to deliver results.
 */
public interface LabelDetailListener {
}
