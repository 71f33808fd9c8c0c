// Stands in for EasyHttp's EasyConfig (obfuscated f.n.a.b): client, server, handler, retries and interceptor for all requests.
package f.n.a;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

public class b {
    private static b config;
    public OkHttpClient client;
    public IRequestServer server;
    public IRequestHandler handler;
    public IRequestInterceptor interceptor;
    public int retryCount;
    public long retryTime;
    boolean logEnabled;
    String logTag;

    private b(OkHttpClient client) {
        this.client = client;
    }

    public static b C(OkHttpClient client) {
        return new b(client);
    }

    public static b get() {
        if (config == null) {
            throw new IllegalStateException("EasyConfig not initialised");
        }
        return config;
    }

    public b u(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public b w(String logTag) {
        this.logTag = logTag;
        return this;
    }

    public b A(IRequestServer server) {
        this.server = server;
        return this;
    }

    public b q(IRequestHandler handler) {
        this.handler = handler;
        return this;
    }

    public b y(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public b z(long retryTime) {
        this.retryTime = retryTime;
        return this;
    }

    public b t(IRequestInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * Unlike EasyHttp's into(), which throws IllegalArgumentException when the client, server or
     * handler is missing, this stub stores the config unchecked, so a missing one fails only when
     * a request is sent.
     */
    public void n() {
        config = this;
    }
}
