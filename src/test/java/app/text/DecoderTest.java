/*
 * Pins the behavior of StringDecoder and HexStringDecoder: the tests expect them to agree on
 * decodeShorts and hashOf, and to differ on computeFlags and decodeString. computeFlags reads the
 * two public static ints that its test assigns, so that test changes global state, which stays set
 * for later tests in the same JVM.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.core.content.res._u6e3u6dfu6e5u6e6;
import androidx.core.telephony._u6dfu6e7u6e0u6e8u6e7;
import app.media.HexStringDecoder;
import org.junit.Test;

public class DecoderTest {

    @Test
    public void decodeShortsXorsTheRangeAndThrowsPastTheEnd() {
        // Each middle short is a character XORed with key 7. Decoding 2 shorts from offset 1 XORs
        // them back to "AB", while offset 3 reads index 4 of a 4-element array and throws.
        short[] array = {0, 0x41 ^ 7, 0x42 ^ 7, 0};
        assertEquals("AB", StringDecoder.decodeShorts(array, 1, 2, 7));
        assertEquals("AB", HexStringDecoder.decodeShorts(array, 1, 2, 7));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> StringDecoder.decodeShorts(array, 3, 2, 7));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> HexStringDecoder.decodeShorts(array, 3, 2, 7));
    }

    @Test
    public void hashOfGivesTheHashCodeAndThrowsOnNull() {
        assertEquals("media".hashCode(), StringDecoder.hashOf("media"));
        assertEquals("media".hashCode(), HexStringDecoder.hashOf("media"));
        assertThrows(NullPointerException.class, () -> StringDecoder.hashOf(null));
        assertThrows(NullPointerException.class, () -> HexStringDecoder.hashOf(null));
    }

    @Test
    public void computeFlagsXorsTheOtherClassesValue() {
        _u6dfu6e7u6e0u6e8u6e7._۟ۥ۟ۢۥ = 0x201;
        _u6e3u6dfu6e5u6e6._۟ۤۡۦۨ = 0x1e0;
        assertEquals(2, StringDecoder.computeFlags());
        assertEquals(7, HexStringDecoder.computeFlags());
    }

    @Test
    public void decodeStringFailsAsWritten() throws InterruptedException {
        assertThrows(StringIndexOutOfBoundsException.class, () -> StringDecoder.decodeString("abc"));
        assertThrows(StringIndexOutOfBoundsException.class, () -> HexStringDecoder.decodeString("abc"));
        assertEquals("", HexStringDecoder.decodeString(""));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> HexStringDecoder.decodeString("4a"));
        // StringDecoder's loop never ends on even-length input: the thread is still running later.
        Thread thread = new Thread(() -> StringDecoder.decodeString(""));
        // The thread is a daemon so that its still-running loop cannot keep the JVM alive after
        // the tests; join(300) waits at most 300 ms before the check.
        thread.setDaemon(true);
        thread.start();
        thread.join(300);
        assertTrue(thread.isAlive());
    }
}
