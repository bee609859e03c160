package app.api;

/**
 * Declares nothing; MemberFiscalSignCallback casts it to FiscalSignHolder to deliver lists.
 */
public interface MemberFiscalListener {

}
