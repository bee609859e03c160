package app.api;

/**
 * Declares nothing; MemberFiscalSignCallback casts it to SearchMemberHolder to deliver lists.
 */
public interface MemberFiscalListener {

}
