/*
 * Declares no members; BusinessStaffCallback accepts one in its constructor.
 */
package app.api;

public class RequestFactory {
}
