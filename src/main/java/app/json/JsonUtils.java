package app.json;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtils
{
    public Gson gson;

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
        GsonBuilder gsonParserBuilder = new GsonBuilder();
        {
            gsonParserBuilder.disableHtmlEscaping();
        }

        this.gson = gsonParserBuilder.create();
    }

    public static JsonUtils instance;

    public String toJson(Object src)
    {
        // Rebuilds the converter with the same disableHtmlEscaping() setting as the constructor if gson was
        // cleared.
        if (gson == null)
        {
            GsonBuilder gsonParserBuilder = new GsonBuilder();
            gsonParserBuilder.disableHtmlEscaping();

            this.gson = gsonParserBuilder.create();
        }

        String json = "";

        // Conversion errors are logged, and the initial value is returned instead.
        try
        {
            json = this.gson.toJson(src);
        }
        catch (Exception ex)
        {
            Log.e("JsonUtils", Log.getStackTraceString(ex));
        }

        return json;
    }
}
