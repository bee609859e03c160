/*
 * Holds one public static slot of its own type and nothing else.
 */
package app.registry;

public class InstanceHolder
{
    public static InstanceHolder instance;
}
