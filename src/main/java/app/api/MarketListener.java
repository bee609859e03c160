/*
 * Declares no methods, so it serves only as a type marker.
 */
package app.api;

public interface MarketListener {

}
