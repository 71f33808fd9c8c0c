// Stands in for the base library's obfuscated error logger (f.d.a.g_2), handing on to app.log.error.ErrorLogger.
package f.d.a;

import app.log.error.ErrorLogger;

public class g_2 {
    public static void g(Object error) {
        ErrorLogger.log(error);
    }
}
