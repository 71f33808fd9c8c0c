// Stands in for EventBus under its obfuscated name (c_2 = EventBus, f() = getDefault(), q() = post), handing on to the real EventBus.
package org.greenrobot.eventbus;

public class c_2 {
    private static final c_2 DEFAULT = new c_2();

    public static c_2 f() {
        return DEFAULT;
    }

    public void q(Object event) {
        EventBus.getDefault().post(event);
    }

    public void v(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void A(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
