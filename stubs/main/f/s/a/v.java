// Stands in for FileDownloader (obfuscated f.s.a.v): runs download tasks on a pool of threads over okhttp.
package f.s.a;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class v {
    private static final v INSTANCE = new v();
    private static int connectTimeout = 15000;
    private static int readTimeout = 15000;
    private ExecutorService pool = Executors.newFixedThreadPool(3);

    /** init helper returned by setupOnApplicationOnCreate */
    public static class InitMaker {
        /** connectionCreator */
        public InitMaker c(f.s.a.i0.c_2.b creator) {
            connectTimeout = creator.configuration.connectTimeout;
            readTimeout = creator.configuration.readTimeout;
            return this;
        }

        /** commit */
        public void a() {
        }
    }

    /** setupOnApplicationOnCreate */
    public static InitMaker J(Application application) {
        f.s.a.m0.d_2.context = application.getApplicationContext();
        return new InitMaker();
    }

    /** getImpl */
    public static v i() { return INSTANCE; }

    /** bindService: the pool runs in process, nothing to bind */
    public static void h() {}

    /** clearAllTaskData */
    public void e() { k.j().running.clear(); }

    /** setMaxNetworkThreadCount */
    public boolean F(int count) {
        pool.shutdown();
        pool = Executors.newFixedThreadPool(count);
        return true;
    }

    /** create */
    public a f(String url) { return new a(url); }

    /** pause(listener) */
    public void x(l listener) {
        for (a task : k.j().running.values()) {
            if (task.getListener() == listener) task.paused = true;
        }
    }

    void enqueue(final a task) {
        k.j().running.put(task.getId(), task);
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS).build();
        // like the library's download service, queued tasks start after the caller's turn on the main thread
        new Handler(Looper.getMainLooper()).post(() -> pool.execute(() -> {
            try {
                task.run(client);
            } finally {
                k.j().running.remove(task.getId());
            }
        }));
    }
}
