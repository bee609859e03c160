/*
 * Single-method listener that delivers one boolean result to its receiver.
 */
package app.api;

public interface BooleanCallback {

    void onBooleanResult(boolean result);
}
