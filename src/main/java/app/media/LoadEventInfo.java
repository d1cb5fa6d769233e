/*
 * An empty final class; listener calls pass it along, and the tests compare it by identity.
 */
package app.media;

public final class LoadEventInfo {
}
