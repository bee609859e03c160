/*
 * Holds a zero flag constant; loading the class also looks up UTF-8.
 */
package app.net.tls;

import java.nio.charset.Charset;

public class CharsetConfig
{
    public static final int DEFAULT_FLAGS;

    static
    {
        DEFAULT_FLAGS = 0;
        Charset.forName("UTF-8");
    }
}
