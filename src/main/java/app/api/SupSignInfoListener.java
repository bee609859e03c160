package app.api;

/**
 * Empty; SupSignCallback casts it to ListenerHolder to post results.
 */
public interface SupSignInfoListener {
}
