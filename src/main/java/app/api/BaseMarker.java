package app.api;

public interface BaseMarker {
}
