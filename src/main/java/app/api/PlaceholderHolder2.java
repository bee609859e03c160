/*
 * Declares an empty class with no fields or methods.
 */
package app.api;

public class PlaceholderHolder2{
}
