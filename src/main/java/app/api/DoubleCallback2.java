package app.api;

public interface DoubleCallback2 {

    void onDoubleResult(double result);
}
