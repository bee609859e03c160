/*
 * Empty interface declaring no methods or constants.
 */
package app.api;

public interface ExtraCallbackT0 {

}
