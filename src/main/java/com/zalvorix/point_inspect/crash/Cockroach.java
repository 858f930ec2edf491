package com.zalvorix.point_inspect.crash;

/**
 * Routes every uncaught exception, on any thread, to the installed handler instead of the
 * default crash.
 */
public final class Cockroach {

    public interface ExceptionHandler {
        void handlerException(Thread t, Throwable e);
    }

    public static void install(final ExceptionHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handler.handlerException(t, e);
            }
        });
    }
}
