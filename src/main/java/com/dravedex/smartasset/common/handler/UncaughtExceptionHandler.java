/*
 * Passes every uncaught exception straight on to the handler that was the default when this class
 * was first loaded.
 */
package com.dravedex.smartasset.common.handler;

public class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        mDefaultHandler.uncaughtException(t, e);
    }
}
