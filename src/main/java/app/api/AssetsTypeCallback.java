package app.api;

public interface AssetsTypeCallback {

}
