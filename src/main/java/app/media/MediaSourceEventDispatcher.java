/*
 * Fans out media-loading events (load started, completed, canceled, error, downstream format
 * change, upstream discard) to every registered listener holder, handing each callback to
 * MediaUtil.postOrRun with that holder's handler. The Detailed, Simple and Discarded variants
 * build a MediaLoadData from raw fields, passing times through toMediaTimeUs so mediaTimeOffsetUs
 * is applied, then delegate to the plain dispatch methods. All fields are final, so one dispatcher
 * stays bound to one listener list, window index, period id and time offset.
 */
package app.media;

import app.format.TrackFormat;
import app.source.MediaLoadData;
import app.util.MediaUtil;
import com.app.main.ListenerCallback;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaSourceEventDispatcher {

    /**
     * Elements are cast to ListenerHolder when dispatched, so anything else stored here throws
     * ClassCastException. A copy-on-write iterator walks a snapshot, so listeners added or removed
     * during a dispatch do not disturb the loop.
     */
    public final CopyOnWriteArrayList listeners;
    public final int windowIndex;
    public final MediaPeriodId owner;
    /**
     * Added to every converted time except the unset marker.
     */
    public final long mediaTimeOffsetUs;

    /**
     * Leaves owner null, so dispatchDownstreamFormatChanged cannot be used on a dispatcher built
     * this way.
     */
    public MediaSourceEventDispatcher() {
        this(new CopyOnWriteArrayList(), 0, null, 0L);
    }

    /**
     * The list is stored as passed in, so the caller and this dispatcher share the same listener
     * collection.
     */
    public MediaSourceEventDispatcher(CopyOnWriteArrayList listeners, int windowIndex, MediaPeriodId mediaPeriodId, long mediaTimeOffsetUs) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.owner = mediaPeriodId;
        this.mediaTimeOffsetUs = mediaTimeOffsetUs;
    }
 
    public final void dispatchMediaLoad(MediaLoadData mediaLoadData) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            // Each holder gets its own callback object, posted to or run on that holder's handler.
            MediaUtil.postOrRun(listenerHolder.handler, new ListenerCallback(this, listenerHolder.listener, mediaLoadData, 12));
        }
    }

    public final void dispatchLoadCanceled(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            // The EventTask calls differ only in their trailing integer: 0 in dispatchLoadStarted,
            // 1 here, 2 in dispatchLoadCompleted and 3 in dispatchDownstreamFormatChanged. That
            // integer is what separates the four events.
            MediaUtil.postOrRun(listenerHolder.handler, new EventTask(this, (MediaSourceListener) listenerHolder.listener, loadEventInfo, mediaLoadData, 1));
        }
    }

    public final void dispatchLoadError(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            MediaUtil.postOrRun(listenerHolder.handler, new LoadErrorTask(this, (MediaSourceListener) listenerHolder.listener, loadEventInfo, mediaLoadData, error, wasCanceled));
        }
    }

    public final void dispatchLoadErrorDetailed(LoadEventInfo loadEventInfo, int dataType, int trackType, TrackFormat trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, IOException error, boolean wasCanceled) {
        // Both times go through toMediaTimeUs before the MediaLoadData is built, so listeners
        // receive offset media times.
        dispatchLoadError(loadEventInfo, new MediaLoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, toMediaTimeUs(mediaStartTimeMs), toMediaTimeUs(mediaEndTimeMs)), error, wasCanceled);
    } 

    public final void dispatchDownstreamFormatChanged(MediaLoadData mediaLoadData) {
        // Throws NullPointerException when owner is null, before any listener is posted, so owner
        // must be set for this event.
        this.owner.getClass();
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            MediaUtil.postOrRun(listenerHolder.handler, new EventTask(this, (MediaSourceListener) listenerHolder.listener, this.owner, mediaLoadData, 3));
        }
    }

    public final void dispatchLoadStartedDetailed(LoadEventInfo loadEventInfo, int dataType, int trackType, TrackFormat trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
        dispatchLoadStarted(loadEventInfo, new MediaLoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, toMediaTimeUs(mediaStartTimeMs), toMediaTimeUs(mediaEndTimeMs)));
    }    

    public final void dispatchLoadCompleted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            MediaUtil.postOrRun(listenerHolder.handler, new EventTask(this, (MediaSourceListener) listenerHolder.listener, loadEventInfo, mediaLoadData, 2));
        }
    }

    public final void dispatchUpstreamDiscarded(int trackType, TrackFormat trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaTimeMs) {
        // Only a single time is given, so the end time is set to the same unset marker that
        // toMediaTimeUs passes through.
        dispatchMediaLoad(new MediaLoadData(1, trackType, trackFormat, trackSelectionReason, trackSelectionData, toMediaTimeUs(mediaTimeMs), -9223372036854775807L));
    }

    public final void dispatchLoadCanceledDetailed(LoadEventInfo loadEventInfo, int dataType, int trackType, TrackFormat trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
        dispatchLoadCanceled(loadEventInfo, new MediaLoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, toMediaTimeUs(mediaStartTimeMs), toMediaTimeUs(mediaEndTimeMs)));
    }

    public final void dispatchLoadCompletedDetailed(LoadEventInfo loadEventInfo, int dataType, int trackType, TrackFormat trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
        dispatchLoadCompleted(loadEventInfo, new MediaLoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, toMediaTimeUs(mediaStartTimeMs), toMediaTimeUs(mediaEndTimeMs)));
    }

    // -9223372036854775807L marks an unset time and is passed through unchanged
    public final long toMediaTimeUs(long mediaTimeMs) {
        long converted = MediaUtil.convertTime(mediaTimeMs);
        // Example: if convertTime returns 2000 and the offset is 5000, the result is 7000. The
        // unset marker is returned as is, because adding the offset would turn it into an ordinary
        // time.
        return converted == -9223372036854775807L ? -9223372036854775807L : this.mediaTimeOffsetUs + converted;
    }

    public final void dispatchLoadStarted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            MediaUtil.postOrRun(listenerHolder.handler, new EventTask(this, (MediaSourceListener) listenerHolder.listener, loadEventInfo, mediaLoadData, 0));
        }
    }

    public final void dispatchLoadErrorSimple(LoadEventInfo loadEventInfo, int dataType, IOException error, boolean wasCanceled) {
        // Fills trackType -1, no format, reason 0 and no selection data. Both times are the unset
        // marker, so the resulting MediaLoadData keeps them unset.
        dispatchLoadErrorDetailed(loadEventInfo, dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, error, wasCanceled);
    }
}
