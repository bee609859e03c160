/*
 * Declares no methods or constants; implementing it adds only a type.
 */
package app.api;

public interface EmptyMarkerThree {
}
