/*
 * Delivers one load-error event to a MediaSourceListener as a Runnable, and reads the window index
 * and owner from the dispatcher when run() executes. Unlike EventTask, it also carries the
 * IOException and the wasCanceled flag, which reach the listener unchanged.
 */
package app.media;

import app.source.MediaLoadData;

import java.io.IOException;

final class LoadErrorTask implements Runnable {

    private final MediaSourceEventDispatcher dispatcher;
    private final MediaSourceListener listener;
    private final LoadEventInfo loadEventInfo;
    private final MediaLoadData mediaLoadData;
    private final IOException error;
    private final boolean wasCanceled;

    LoadErrorTask(MediaSourceEventDispatcher dispatcher, MediaSourceListener listener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public void run() {
        listener.onLoadError(dispatcher.windowIndex, dispatcher.owner, loadEventInfo, mediaLoadData, error, wasCanceled);
    }
}
