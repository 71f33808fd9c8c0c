// Stand-in for RxBinding's RxView: e = clicks, whose stream offers F4 = throttleFirst, handing on to RxJava 1.
package com.jakewharton.rxbinding.view;

import android.view.View;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

public final class RxView {
    /** clicks(view). */
    public static Clicks e(View view) {
        return new Clicks(view);
    }

    /** The click stream of one view. */
    public static final class Clicks {
        private final Observable<Void> observable;

        Clicks(final View view) {
            observable = Observable.unsafeCreate(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(final Subscriber<? super Void> subscriber) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(null);
                            }
                        }
                    });
                    subscriber.add(new rx.Subscription() {
                        private volatile boolean unsubscribed;

                        @Override
                        public void unsubscribe() {
                            unsubscribed = true;
                            view.setOnClickListener(null);
                        }

                        @Override
                        public boolean isUnsubscribed() {
                            return unsubscribed;
                        }
                    });
                }
            });
        }

        /** throttleFirst(windowDuration, unit). */
        public Observable<Void> F4(long windowDuration, TimeUnit unit) {
            return observable.throttleFirst(windowDuration, unit);
        }
    }
}
