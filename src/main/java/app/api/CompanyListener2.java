package app.api;

/**
 * Has no methods; it serves purely as a marker type.
 */
public interface CompanyListener2 {

}
