/*
 * Logging contract with verbose, debug, info, warning and error levels, each taking a tag and
 * message with an optional throwable; every method returns an int, as android.util.Log's methods
 * do.
 */
package com.calnoto.lib.view.photoview.log;

public interface Logger {
    int v(final String tag, final String msg);

    int v(final String tag, final String msg, final Throwable tr);

    int d(final String tag, final String msg);

    int d(final String tag, final String msg, final Throwable tr);

    int i(final String tag, final String msg);

    int i(final String tag, final String msg, final Throwable tr);

    int w(final String tag, final String msg);

    int w(final String tag, final String msg, final Throwable tr);

    int e(final String tag, final String msg);

    int e(final String tag, final String msg, final Throwable tr);
}
