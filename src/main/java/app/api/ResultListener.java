package app.api;

/**
 * Declares no methods; AlertCallback casts it to TextCallback before delivering results.
 */
public interface ResultListener {
}
