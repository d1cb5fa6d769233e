/*
 * Wraps one MediaSourceListener call in a Runnable so that a dispatcher can hand it to a
 * listener's Handler. The window index and owner come from the dispatcher when run() executes, not
 * when the task is built. The info object is cast according to the code, so a code and an info
 * type that do not match fail with ClassCastException only at run time.
 */
package app.media;

import app.source.MediaLoadData;

/**
 * Calls one listener for the event its code names: 0 started, 1 canceled, 2 completed and 3 format
 * change, which carries the owner's MediaPeriodId in place of a LoadEventInfo.
 */
final class EventTask implements Runnable {

    private final MediaSourceEventDispatcher dispatcher;
    private final MediaSourceListener listener;
    private final Object info;
    private final MediaLoadData mediaLoadData;
    private final int code;

    EventTask(MediaSourceEventDispatcher dispatcher, MediaSourceListener listener, Object info, MediaLoadData mediaLoadData, int code) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.info = info;
        this.mediaLoadData = mediaLoadData;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 0:
                listener.onLoadStarted(dispatcher.windowIndex, dispatcher.owner, (LoadEventInfo) info, mediaLoadData);
                break;
            case 1:
                listener.onLoadCanceled(dispatcher.windowIndex, dispatcher.owner, (LoadEventInfo) info, mediaLoadData);
                break;
            case 2:
                listener.onLoadCompleted(dispatcher.windowIndex, dispatcher.owner, (LoadEventInfo) info, mediaLoadData);
                break;
            // Every code other than 0, 1 or 2 lands here, so an unknown code is reported as a
            // format change.
            default:
                listener.onDownstreamFormatChanged(dispatcher.windowIndex, (MediaPeriodId) info, mediaLoadData);
        }
    }
}
