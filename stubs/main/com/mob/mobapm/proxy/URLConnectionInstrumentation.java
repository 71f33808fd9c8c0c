// Stands in for MobTech APM's URLConnection proxy: hands back the connection unchanged, records nothing.
package com.mob.mobapm.proxy;

import java.net.URLConnection;

public class URLConnectionInstrumentation {
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
