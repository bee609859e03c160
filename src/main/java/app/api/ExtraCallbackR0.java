package app.api;

/**
 * Empty marker interface with no methods and no contract of its own.
 */
public interface ExtraCallbackR0 {

}
