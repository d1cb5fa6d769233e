/*
 * An empty final class that dispatchers hold as their owner; the tests compare instances by
 * identity.
 */
package app.media;

public final class MediaPeriodId {
}
