/*
 * Declares no methods; MemberSignCallback casts it to MemberSignRelay.
 */
package app.api;

public interface MemberSignListener {

}
