package app.api;

/**
 * Declares no methods, so it only marks a type.
 */
public interface ProfileListener {

}
