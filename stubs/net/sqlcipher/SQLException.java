// Stand-in for SQLCipher's net.sqlcipher.SQLException (the native library can't load on the JVM).
package net.sqlcipher;

public class SQLException extends RuntimeException {
    public SQLException() {}

    public SQLException(String message) { super(message); }
}
