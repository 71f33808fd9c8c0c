// Stands in for the Umeng Social SDK listeners.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.e0;
import com.umeng.socialize.bean.e_2;

import java.util.List;
import java.util.Map;

public class SocializeListeners {
    public interface SnsPostListener {
        void onStart();

        void b(SHARE_MEDIA platform, int code, e0 entity);
    }

    public interface MulStatusListener {
        void onStart();

        void f(e_2 status, int code, e0 entity);
    }

    public interface FetchFriendsListener {
        void onStart();

        void a(int code, List<Object> friends);
    }

    public interface UMDataListener {
        void onStart();

        void a(int code, Map<String, Object> data);
    }

    public interface SocializeClientListener {
        void onStart();

        void a(int code, e0 entity);
    }

    public interface FetchUserListener {
        void onStart();

        void a(int code, Object user);
    }

    public interface FetchCommetsListener {
        void onStart();

        void a(int code, List<Object> comments, e0 entity);
    }

    public interface UMShareBoardListener {
    }

    public interface UMAuthListener {
    }

    public interface a {
    }
}
