/*
 * Empty interface with no methods, so implementing it adds no behavior.
 */
package app.api;

public interface ExtraCallbackU0 {

}
