/*
 * Callback interface that receives a single double value as its result.
 */
package app.api;

public interface UserAssetsListener {

    void onDoubleResult(double result);
}
