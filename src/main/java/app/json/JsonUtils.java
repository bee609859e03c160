package app.json;

import android.util.Log;

import e.m.b.k_2;
import e.m.b.l_2;

public class JsonUtils
{
    public k_2 gson;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized JsonUtils getInstance()
    {
        if (instance == null)
        {
            instance = new JsonUtils();
        }

        return instance;
    }

    public JsonUtils()
    {
        l_2 gsonParserBuilder = new l_2();
        {
            gsonParserBuilder.j = false;
        }

        this.gson = gsonParserBuilder.a();
    }

    public static JsonUtils instance;

    public String toJson(Object src)
    {
        // Rebuilds the converter with the same j = false setting as the constructor if gson was
        // cleared.
        if (gson == null)
        {
            l_2 gsonParserBuilder = new l_2();
            gsonParserBuilder.j = false;

            this.gson = gsonParserBuilder.a();
        }

        String json = "";

        // Conversion errors are swallowed, and the initial value is returned instead.
        try
        {
            json = this.gson.g(src);
        }
        catch (Exception ex)
        {
            Log.getStackTraceString(ex);
        }

        return json;
    }
}
