/*
 * Holds one public, mutable static int that starts at 977; DecoderTest reassigns it.
 */
package androidx.core.content.res;

public class _u6e3u6dfu6e5u6e6 {

	public static int _۟ۤۡۦۨ = 977;
}
