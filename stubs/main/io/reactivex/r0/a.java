// Stands in for RxJava 2's Schedulers under its obfuscated name (io.reactivex.r0.a): d() is the io scheduler.
package io.reactivex.r0;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class a {
    public static Scheduler d() {
        return Schedulers.io();
    }
}
