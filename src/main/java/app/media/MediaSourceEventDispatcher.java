package app.media;

import app.format.TrackFormat;
import app.source.MediaLoadData;
import app.util.MediaUtil;
import com.app.main.ListenerCallback;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends load and format events to every registered holder, passing each one's handler to
 * MediaUtil.postOrRun. CopyOnWriteArrayList iteration works on a snapshot, so holders added or
 * removed during a pass don't affect it.
 */
public final class MediaSourceEventDispatcher {

    public final CopyOnWriteArrayList listeners;
    public final int windowIndex;
    public final MediaPeriodId owner;
    public final long mediaTimeOffsetUs;

    /**
     * No owner, window 0 and offset 0, so dispatchDownstreamFormatChanged throws on this instance.
     */
    public MediaSourceEventDispatcher() {
        this(new CopyOnWriteArrayList(), 0, null, 0L);
    }

    public MediaSourceEventDispatcher(CopyOnWriteArrayList list, int i, MediaPeriodId mediaPeriodId, long j) {
        // The list is stored as given, so dispatchers built from the same list share listeners.
        this.listeners = list;
        this.windowIndex = i;
        this.owner = mediaPeriodId;
        this.mediaTimeOffsetUs = j;
    }
 
    public final void dispatchMediaLoad(MediaLoadData mediaLoadData) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            MediaUtil.postOrRun(listenerHolder.handler, new ListenerCallback(this, listenerHolder.listener, mediaLoadData, 12));
        }
    }

    public final void dispatchLoadCanceled(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            MediaUtil.postOrRun(listenerHolder.handler, new EventTask(this, (MediaSourceListener) listenerHolder.listener, loadEventInfo, mediaLoadData, 1));
        }
    }

    public final void dispatchLoadError(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            MediaUtil.postOrRun(listenerHolder.handler, new LoadErrorTask(this, (MediaSourceListener) listenerHolder.listener, loadEventInfo, mediaLoadData, iOException, z));
        }
    }

    public final void dispatchLoadErrorDetailed(LoadEventInfo loadEventInfo, int i, int i2, TrackFormat trackFormat, int i3, Object obj, long j, long j2, IOException iOException, boolean z) {
        dispatchLoadError(loadEventInfo, new MediaLoadData(i, i2, trackFormat, i3, obj, toMediaTimeUs(j), toMediaTimeUs(j2)), iOException, z);
    } 

    public final void dispatchDownstreamFormatChanged(MediaLoadData mediaLoadData) {
        // Acts as a null check, so a missing owner fails before any listener is reached.
        this.owner.getClass();
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            MediaUtil.postOrRun(listenerHolder.handler, new EventTask(this, (MediaSourceListener) listenerHolder.listener, this.owner, mediaLoadData, 3));
        }
    }

    public final void dispatchLoadStartedDetailed(LoadEventInfo loadEventInfo, int i, int i2, TrackFormat trackFormat, int i3, Object obj, long j, long j2) {
        dispatchLoadStarted(loadEventInfo, new MediaLoadData(i, i2, trackFormat, i3, obj, toMediaTimeUs(j), toMediaTimeUs(j2)));
    }    

    public final void dispatchLoadCompleted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            MediaUtil.postOrRun(listenerHolder.handler, new EventTask(this, (MediaSourceListener) listenerHolder.listener, loadEventInfo, mediaLoadData, 2));
        }
    }

    public final void dispatchUpstreamDiscarded(int i, TrackFormat trackFormat, int i2, Object obj, long j) {
        // Only the start time is converted; the end time stays unset.
        dispatchMediaLoad(new MediaLoadData(1, i, trackFormat, i2, obj, toMediaTimeUs(j), -9223372036854775807L));
    }

    public final void dispatchLoadCanceledDetailed(LoadEventInfo loadEventInfo, int i, int i2, TrackFormat trackFormat, int i3, Object obj, long j, long j2) {
        dispatchLoadCanceled(loadEventInfo, new MediaLoadData(i, i2, trackFormat, i3, obj, toMediaTimeUs(j), toMediaTimeUs(j2)));
    }

    public final void dispatchLoadCompletedDetailed(LoadEventInfo loadEventInfo, int i, int i2, TrackFormat trackFormat, int i3, Object obj, long j, long j2) {
        dispatchLoadCompleted(loadEventInfo, new MediaLoadData(i, i2, trackFormat, i3, obj, toMediaTimeUs(j), toMediaTimeUs(j2)));
    }

    // -9223372036854775807L marks an unset time and is passed through unchanged
    public final long toMediaTimeUs(long j) {
        // For example, with an offset of 1000 and a converted value of 5000, the result is 6000.
        long converted = MediaUtil.convertTime(j);
        return converted == -9223372036854775807L ? -9223372036854775807L : this.mediaTimeOffsetUs + converted;
    }

    public final void dispatchLoadStarted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            // The trailing codes 0 (started), 1 (canceled), 2 (completed) and 3 (format change)
            // are the only difference between these EventTask calls.
            MediaUtil.postOrRun(listenerHolder.handler, new EventTask(this, (MediaSourceListener) listenerHolder.listener, loadEventInfo, mediaLoadData, 0));
        }
    }

    public final void dispatchLoadErrorSimple(LoadEventInfo loadEventInfo, int i, IOException iOException, boolean z) {
        // Missing fields are filled with -1, null, 0, null and both times unset.
        dispatchLoadErrorDetailed(loadEventInfo, i, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, iOException, z);
    }
}
