/*
 * A process-wide event bus with two PublishSubject channels: one carries step answers of any type,
 * the other carries integer step positions. Each send goes only to observers subscribed at that
 * moment, because a PublishSubject replays nothing to later subscribers.
 */
package com.dravedex.smartasset.eventbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxBusMaintenanceStep {

    private static RxBusMaintenanceStep instance;

    public static RxBusMaintenanceStep getInstance() {

        if (instance == null) {
            instance = new RxBusMaintenanceStep();

        }

        return instance;

    }

    private PublishSubject<Object> answerSubject = PublishSubject.create();

    public void sendStepAnswer(Object data) {
        answerSubject.onNext(data);

    }

    /**
     * Returns the subject itself, typed as an Observable.
     */
    public Observable<Object> getStepAnswer() {
        return answerSubject;

    }

    private PublishSubject<Integer> positionSubject = PublishSubject.create();

    public void sendStepPosition(Integer position) {
        positionSubject.onNext(position);

    }

    public Observable<Integer> getStepPosition() {
        return positionSubject;

    }

}
