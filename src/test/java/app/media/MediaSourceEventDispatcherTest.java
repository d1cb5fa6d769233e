/*
 * Runs MediaSourceEventDispatcher under Robolectric with one recording listener whose Handler is
 * on the main looper, and checks every dispatch method. The test thread is the main looper's
 * thread, so delivery happens synchronously and events can be asserted right after each call. Only
 * the last test dispatches from another thread, and it must idle the looper. record() checks
 * window index 7 and the identities of owner and info on every callback, so each dispatcher here
 * must be built with 7 and owner.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import app.format.TrackFormat;
import app.source.MediaLoadData;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaSourceEventDispatcherTest {

    /**
     * The unset-time marker, the same value that MediaUtil.convertTime passes through unchanged.
     */
    private static final long UNSET = -9223372036854775807L;

    /**
     * Callback names and their load data in arrival order; the callbacks run on the main looper
     * thread, so a plain ArrayList is enough.
     */
    private final List<String> events = new ArrayList<>();
    private final List<MediaLoadData> loads = new ArrayList<>();
    private final MediaPeriodId owner = new MediaPeriodId();
    private final LoadEventInfo info = new LoadEventInfo();
    private final TrackFormat format = new TrackFormat();
    /**
     * The reference load data; plain dispatches must deliver this same instance, and the tests
     * check it by identity.
     */
    private final MediaLoadData data = new MediaLoadData(1, 2, format, 3, "selection", 4, 5);

    private final MediaSourceListener listener = new MediaSourceListener() {
        public void onLoadStarted(int w, MediaPeriodId o, LoadEventInfo i, MediaLoadData d) { record("started", w, o, i, d); }
        public void onLoadCompleted(int w, MediaPeriodId o, LoadEventInfo i, MediaLoadData d) { record("completed", w, o, i, d); }
        public void onLoadCanceled(int w, MediaPeriodId o, LoadEventInfo i, MediaLoadData d) { record("canceled", w, o, i, d); }
        public void onLoadError(int w, MediaPeriodId o, LoadEventInfo i, MediaLoadData d, IOException e, boolean c) { record("error " + e.getMessage() + " " + c, w, o, i, d); }
        // Format and discard callbacks receive no LoadEventInfo, so the test's own info is passed
        // to satisfy record's identity check.
        public void onDownstreamFormatChanged(int w, MediaPeriodId o, MediaLoadData d) { record("format", w, o, info, d); }
        public void onUpstreamDiscarded(int w, MediaPeriodId o, MediaLoadData d) { record("discarded", w, o, info, d); }
    };

    private void record(String name, int windowIndex, MediaPeriodId o, LoadEventInfo i, MediaLoadData d) {
        assertEquals(7, windowIndex);
        assertTrue(o == owner && i == info);
        events.add(name);
        loads.add(d);
    }

    private MediaSourceEventDispatcher dispatcher() {
        // Window index 7 matches record's check. The 1000 is the offset that toMediaTimeUs adds,
        // so 5 ms becomes 5000 µs plus 1000, giving 6000.
        MediaSourceEventDispatcher dispatcher = new MediaSourceEventDispatcher(new CopyOnWriteArrayList(), 7, owner, 1000);
        // A Handler on the main looper lets dispatches from the test thread reach the listener
        // before the call returns.
        dispatcher.listeners.add(new ListenerHolder(new Handler(Looper.getMainLooper()), listener));
        return dispatcher;
    }

    // Checks the load data a Detailed dispatch built from 1, 2, format, 3, "selection" and the given times
    private void assertDetailed(int index, long start, long end) {
        MediaLoadData d = loads.get(index);
        // List.of boxes the first three values as Integer and the times as Long, so the equality
        // depends on the fields keeping these types; for example, start 5 ms arrives as 6000L.
        assertEquals(List.of(1, 2, 3, start, end), List.of(d.dataType, d.trackType, d.trackSelectionReason, d.mediaStartTimeUs, d.mediaEndTimeUs));
        assertTrue(d.trackFormat == format && d.trackSelectionData.equals("selection"));
    }

    // Checks a plain dispatch, then a Detailed one at 5 and 6 ms, reached the listener as the named event
    private void assertLoads(String name) {
        assertEquals(List.of(name, name), events);
        assertTrue(loads.get(0) == data);
        assertDetailed(1, 6000, 7000);
    }

    @Test
    public void dispatchersBuiltFromOneListShareListeners() {
        MediaSourceEventDispatcher first = dispatcher();
        // This dispatcher shares the first one's list, so its dispatch reaches the listener. The
        // no-argument dispatcher has its own empty list and delivers nothing, which leaves exactly
        // one event.
        new MediaSourceEventDispatcher(first.listeners, 7, owner, 0).dispatchLoadStarted(info, data);
        new MediaSourceEventDispatcher().dispatchLoadStarted(info, data);
        assertEquals(List.of("started"), events);
    }

    @Test
    public void loadStartedReachesTheListener() {
        MediaSourceEventDispatcher dispatcher = dispatcher();
        dispatcher.dispatchLoadStarted(info, data);
        dispatcher.dispatchLoadStartedDetailed(info, 1, 2, format, 3, "selection", 5, 6);
        assertLoads("started");
    }

    @Test
    public void loadCompletedReachesTheListener() {
        MediaSourceEventDispatcher dispatcher = dispatcher();
        dispatcher.dispatchLoadCompleted(info, data);
        dispatcher.dispatchLoadCompletedDetailed(info, 1, 2, format, 3, "selection", 5, 6);
        assertLoads("completed");
    }

    @Test
    public void loadCanceledReachesTheListener() {
        MediaSourceEventDispatcher dispatcher = dispatcher();
        dispatcher.dispatchLoadCanceled(info, data);
        dispatcher.dispatchLoadCanceledDetailed(info, 1, 2, format, 3, "selection", 5, 6);
        assertLoads("canceled");
    }

    @Test
    public void loadErrorReachesTheListener() {
        MediaSourceEventDispatcher dispatcher = dispatcher();
        dispatcher.dispatchLoadError(info, data, new IOException("a"), true);
        dispatcher.dispatchLoadErrorDetailed(info, 1, 2, format, 3, "selection", 5, 6, new IOException("b"), false);
        // The simple form takes only the data type, here 4, and the test expects trackType -1,
        // reason 0, unset times, and null format and selection data.
        dispatcher.dispatchLoadErrorSimple(info, 4, new IOException("c"), true);
        assertEquals(List.of("error a true", "error b false", "error c true"), events);
        assertDetailed(1, 6000, 7000);
        MediaLoadData simple = loads.get(2);
        assertEquals(List.of(4, -1, 0, UNSET, UNSET), List.of(simple.dataType, simple.trackType, simple.trackSelectionReason, simple.mediaStartTimeUs, simple.mediaEndTimeUs));
        assertTrue(simple.trackFormat == null && simple.trackSelectionData == null);
    }

    @Test
    public void downstreamFormatChangeReachesTheListenerAndNeedsAnOwner() {
        // A plain format change must hand over the same MediaLoadData instance.
        dispatcher().dispatchDownstreamFormatChanged(data);
        assertEquals(List.of("format"), events);
        assertTrue(loads.get(0) == data);

        MediaSourceEventDispatcher ownerless = new MediaSourceEventDispatcher();
        ownerless.listeners.add(new ListenerHolder(new Handler(Looper.getMainLooper()), listener));
        // A dispatcher built without an owner throws NullPointerException here, and the unchanged
        // event count shows the listener was never called.
        assertThrows(NullPointerException.class, () -> ownerless.dispatchDownstreamFormatChanged(data));
        assertEquals(1, events.size());
    }

    @Test
    public void upstreamDiscardedReachesTheListener() {
        // The dispatcher supplies data type 1 and an unset end time itself, and the start of 5 ms
        // arrives as 6000 µs.
        dispatcher().dispatchUpstreamDiscarded(2, format, 3, "selection", 5);
        assertEquals(List.of("discarded"), events);
        assertDetailed(0, 6000, UNSET);
    }

    @Test
    public void mediaTimeAddsTheOffsetToMicrosecondsAndPassesUnsetThrough() {
        MediaSourceEventDispatcher dispatcher = dispatcher();
        assertEquals(6000, dispatcher.toMediaTimeUs(5));
        // The unset marker is neither scaled nor offset.
        assertEquals(UNSET, dispatcher.toMediaTimeUs(UNSET));
    }

    @Test
    public void dispatchFromAnotherThreadWaitsForTheHandlersLooper() throws InterruptedException {
        MediaSourceEventDispatcher dispatcher = dispatcher();
        // Dispatching from a thread other than the main looper's must post the task rather than
        // run it, so nothing is recorded until the main looper is idled.
        Thread thread = new Thread(() -> dispatcher.dispatchLoadStarted(info, data));
        thread.start();
        thread.join();
        assertEquals(List.of(), events);
        // Robolectric runs the posted task on the main looper here, and only then does the event
        // appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("started"), events);
    }
}
