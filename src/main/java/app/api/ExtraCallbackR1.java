/*
 * Empty interface that declares no methods, so implementing it adds nothing.
 */
package app.api;

public interface ExtraCallbackR1 {

}
