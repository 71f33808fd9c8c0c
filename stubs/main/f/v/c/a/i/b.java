// Stands in for the base library's obfuscated JSON parser (f.v.c.a.i.b): b = JSON text into an object of the class, over Gson.
package f.v.c.a.i;

import com.google.gson.Gson;

public class b {
    public static <T> T b(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
