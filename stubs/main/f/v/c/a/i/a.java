// Stands in for an obfuscated JSON helper (f.v.c.a.i.a): a(object) writes the object as JSON, handing on to Gson.
package f.v.c.a.i;

import com.google.gson.Gson;

public class a {
    public static String a(Object object) {
        return new Gson().toJson(object);
    }
}
