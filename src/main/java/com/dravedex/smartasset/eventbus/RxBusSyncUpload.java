/*
 * A channel of its own, built like RxBus: one lazily created instance whose subject forwards each
 * sent object to the subscribers present at that moment.
 */
package com.dravedex.smartasset.eventbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxBusSyncUpload {

    private static RxBusSyncUpload instance;

    public static RxBusSyncUpload getInstance() {

        if (instance == null) {
            instance = new RxBusSyncUpload();

        }

        return instance;

    }

    /**
     * PublishSubject replays nothing. Subscribers get only events sent after they subscribe.
     */
    private PublishSubject<Object> eventSubject = PublishSubject.create();

    public void send(Object event) {
        // Emits on the caller's thread; a subscriber that updates views has to move to the main
        // thread itself.
        eventSubject.onNext(event);

    }

    public Observable<Object> getEvents() {
        return eventSubject;

    }

}
