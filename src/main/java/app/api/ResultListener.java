package app.api;


/**
 * Receives the text AlertCallback delivers, or null after a failure.
 */
public interface ResultListener {
    void onTextReceived(String message);
}
