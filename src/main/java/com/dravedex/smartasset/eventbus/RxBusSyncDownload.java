/*
 * Another separate lazily created event channel with the RxBus design, so its events stay apart
 * from every other bus and reach only its own subscribers.
 */
package com.dravedex.smartasset.eventbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxBusSyncDownload {

    private static RxBusSyncDownload instance;

    public static RxBusSyncDownload getInstance() {

        // A null instance only before the first call; after that the same bus is returned for the
        // rest of the process.
        if (instance == null) {
            instance = new RxBusSyncDownload();

        }

        return instance;

    }

    /**
     * PublishSubject replays nothing. Subscribers get only events sent after they subscribe.
     */
    private PublishSubject<Object> eventSubject = PublishSubject.create();

    public void send(Object event) {
        eventSubject.onNext(event);

    }

    public Observable<Object> getEvents() {
        return eventSubject;

    }

}
