package com.zalvorix.point_inspect.crash;

import android.os.Handler;
import android.os.Looper;

/**
 * Routes every uncaught exception, on any thread, to the installed handler. Another thread's
 * exception replaces the default crash and reaches the handler on the main thread, so it may show
 * a toast or a dialog.
 */
public final class Cockroach {

    public interface ExceptionHandler {
        void handlerException(Thread t, Throwable e);
    }

    public static void install(final ExceptionHandler handler) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(final Thread t, final Throwable e) {
                // The main thread cannot go on after its looper threw, so the app still ends there
                // as it would without this catcher, once the handler has seen the exception.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    handler.handlerException(t, e);
                    if (previous != null) {
                        previous.uncaughtException(t, e);
                    }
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
