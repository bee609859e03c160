/*
 * Declares no methods, so any class can implement it as a marker.
 */
package app.api;

public interface MemberListener {
}
