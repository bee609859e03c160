package app.api;

/**
 * Declares no methods and carries no behaviour of its own.
 */
public interface GenericListener {

}
