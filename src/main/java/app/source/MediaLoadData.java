/*
 * An immutable record of one load or format event, built by dispatchers and handed unchanged to
 * listeners. A time may be the unset marker -9223372036854775807L, which MediaUtil.convertTime
 * passes through. The tests expect the simple error dispatch to leave trackFormat and
 * trackSelectionData null.
 */
package app.source;

import app.format.TrackFormat;

/**
 * What a load or format event is about; times are in microseconds.
 */
public final class MediaLoadData {

    public final int dataType;
    public final int trackType;
    public final TrackFormat trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final long mediaStartTimeUs;
    public final long mediaEndTimeUs;

    public MediaLoadData(int dataType, int trackType, TrackFormat trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeUs, long mediaEndTimeUs) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.mediaStartTimeUs = mediaStartTimeUs;
        this.mediaEndTimeUs = mediaEndTimeUs;
    }
}
