/*
 * Interface with no methods, so implementing it requires no members.
 */
package app.api;

public interface SearchLabelsListener {
}
