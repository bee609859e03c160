package app.api;

public interface CompanyListener {
}
