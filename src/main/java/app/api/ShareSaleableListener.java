package app.api;

public interface ShareSaleableListener {
}
