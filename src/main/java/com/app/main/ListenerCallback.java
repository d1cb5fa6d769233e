/*
 * Delivers one upstream-discarded event as a Runnable. run() casts the stored listener to
 * MediaSourceListener and passes the dispatcher's window index and owner as they are when it runs.
 */
package com.app.main;

import app.media.MediaSourceEventDispatcher;
import app.media.MediaSourceListener;
import app.source.MediaLoadData;

/**
 * Calls one listener for the event its code names; the dispatcher passes only 12, upstream discarded.
 */
public final class ListenerCallback implements Runnable {

    private final MediaSourceEventDispatcher dispatcher;
    private final Object listener;
    private final MediaLoadData mediaLoadData;

    public ListenerCallback(MediaSourceEventDispatcher dispatcher, Object listener, MediaLoadData mediaLoadData, int code) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.mediaLoadData = mediaLoadData;
    }

    /**
     * A listener that does not implement MediaSourceListener fails here with ClassCastException,
     * on the handler's thread if the task was posted.
     */
    @Override
    public void run() {
        ((MediaSourceListener) listener).onUpstreamDiscarded(dispatcher.windowIndex, dispatcher.owner, mediaLoadData);
    }
}
