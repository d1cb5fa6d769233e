/*
 * An empty final class; MediaLoadData carries its instances, and the tests compare them by
 * identity.
 */
package app.format;

public final class TrackFormat {
}
