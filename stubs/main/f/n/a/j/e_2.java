// Stands in for EasyHttp's OnHttpListener (obfuscated f.n.a.j.e): start, success, failure and end of a request.
package f.n.a.j;

import okhttp3.Call;

public interface e_2<T> {
    default void onStart(Call call) {
    }

    void onSucceed(T result);

    void onFail(Exception e);

    default void onEnd(Call call) {
    }
}
