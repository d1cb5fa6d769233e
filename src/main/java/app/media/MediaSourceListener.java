/*
 * Declares six callbacks, and each receives the window index and the owning period. The four load
 * callbacks also receive a LoadEventInfo, while the format-change and upstream-discard callbacks
 * receive only the MediaLoadData.
 */
package app.media;

import app.source.MediaLoadData;

import java.io.IOException;

/**
 * Receives the events of MediaSourceEventDispatcher; the caller implements it.
 */
public interface MediaSourceListener {

    void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    /**
     * The error and wasCanceled arrive exactly as LoadErrorTask stored them.
     */
    void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled);

    void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);

    void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);
}
