/*
 * Holds two static helpers for event delivery: one chooses between running a task at once and
 * posting it, and the other converts times to microseconds.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

public final class MediaUtil {

    // Runs the task at once on the handler's own looper thread, else posts it to the handler
    public static void postOrRun(Handler handler, Runnable runnable) {
        if (handler.getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    // Milliseconds to microseconds; -9223372036854775807L marks an unset time and is passed through
    public static long convertTime(long timeMs) {
        // Every other value is simply multiplied, so 5 gives 5000 and -2 gives -2000; a magnitude
        // above about 9.2e15 overflows and wraps.
        return timeMs == -9223372036854775807L ? timeMs : timeMs * 1000;
    }
}
