package app.api;

public interface ProductListener {
}
