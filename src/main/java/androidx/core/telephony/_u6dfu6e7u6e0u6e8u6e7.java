/*
 * Holds one public, mutable static int that starts at 365; DecoderTest reassigns it.
 */
package androidx.core.telephony;

public class _u6dfu6e7u6e0u6e8u6e7 {

	public static int _۟ۥ۟ۢۥ = 365;
}
