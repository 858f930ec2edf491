package com.zalvorix.point_inspect.crash;

import android.os.Handler;
import android.os.Looper;

/**
 * Routes every uncaught exception, on any thread, to the installed handler instead of the
 * default crash. The handler runs on the main thread, so it may show a toast or a dialog.
 */
public final class Cockroach {

    public interface ExceptionHandler {
        void handlerException(Thread t, Throwable e);
    }

    public static void install(final ExceptionHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(final Thread t, final Throwable e) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    handler.handlerException(t, e);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.handlerException(t, e);
                    }
                });
            }
        });
    }
}
