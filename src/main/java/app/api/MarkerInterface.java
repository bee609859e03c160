package app.api;

public interface MarkerInterface {
}
