/*
 * Declares no fields or methods, so its instances hold no state of their own.
 */
package app.api;

public class PlaceholderHolder {

}
