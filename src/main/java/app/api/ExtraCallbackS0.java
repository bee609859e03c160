/*
 * Empty marker interface; it has no methods to implement.
 */
package app.api;

public interface ExtraCallbackS0 {

}
