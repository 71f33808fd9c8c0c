// Stand-in for RxBinding 1's RxView under the short names the code calls: e = clicks, and on its observable F4 = throttleFirst, h4 = subscribe (RxJava 1 does the work).
package com.jakewharton.rxbinding.view;

import android.view.View;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.Subscriptions;

public final class RxView {
    private RxView() {
    }

    /** clicks: emits on each click while subscribed. */
    public static Clicks e(View view) {
        return new Clicks(subscriber -> {
            view.setOnClickListener(v -> {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(null);
                }
            });
            subscriber.add(Subscriptions.create(() -> view.setOnClickListener(null)));
        });
    }

    public static final class Clicks extends Observable<Void> {
        Clicks(OnSubscribe<Void> onSubscribe) {
            super(onSubscribe);
        }

        /** throttleFirst */
        public Clicks F4(long windowDuration, TimeUnit unit) {
            Observable<Void> throttled = throttleFirst(windowDuration, unit);
            return new Clicks(throttled::unsafeSubscribe);
        }

        /** subscribe */
        public Subscription h4(Action1<? super Void> onNext) {
            return subscribe(onNext);
        }
    }
}
