/*
 * Receives one double value through its single method onValue.
 */
package app.api;

public interface DoubleCallback {

    void onValue(double v);
}
