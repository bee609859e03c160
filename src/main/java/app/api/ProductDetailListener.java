package app.api;

public interface ProductDetailListener {
}
