/*
 * A small replacement for com.andrognito.pinlockview, which is served in no version: only the
 * members that the app's SecurityLockPinFragment uses.
 */
package com.andrognito.pinlockview;

/**
 * Receives what is typed on a {@link PinLockView}.
 */
public interface PinLockListener {

    /**
     * The entry has reached the PIN length; pin holds every digit typed.
     */
    void onComplete(String pin);

    /**
     * The last digit has been deleted, so the entry is empty again.
     */
    void onEmpty();

    /**
     * A digit was typed or deleted and the entry is not complete.
     */
    void onPinChange(int pinLength, String intermediatePin);
}
