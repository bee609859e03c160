/*
 * Empty marker interface that declares no methods at all.
 */
package app.api;

public interface ExtraCallbackW {

}
