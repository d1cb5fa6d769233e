/*
 * Pairs a listener with the Handler that delivers its events. The listener is typed Object, so
 * users cast it; ListenerCallback, for example, casts it to MediaSourceListener.
 */
package app.media;

import android.os.Handler;

/**
 * A listener and the handler its events are sent on.
 */
public final class ListenerHolder {

    public final Handler handler;
    public final Object listener;

    public ListenerHolder(Handler handler, Object listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
