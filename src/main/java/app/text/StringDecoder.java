package app.text;

import androidx.core.telephony._u6dfu6e7u6e0u6e8u6e7;

/**
 * Holds decoding helpers; computeFlags depends on a field of another class.
 */
public class StringDecoder {

	public static int unusedValue = 365;
	
	// XORs each short of the given range with the key and returns the result as text
	public static String decodeShorts(short[] array, int offset, int count, int key) {

		char[] chars = new char[count];
		for (int i = 0; i < count; ++i) {
			// Only the low 16 bits of the XOR survive the char cast; for example 0x0041 ^ 0x0001
			// gives 0x0040. A range past the array's end throws.
			chars[i] = (char) (array[offset + i] ^ key);

		}
		return new String(chars);
	}
	
    public static int hashOf(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }

    public static String decodeString(String encoded) {            

        String uuid = "";
		String keyStr = "";

		// After this loop uuid is "0123456789abcde", so each of those digits' index equals its hex
		// value.
		for (int i = 0; i < 15; i++) {
			uuid += Integer.toHexString(i);
			keyStr += (int) (10 * Math.random()) ^ i;
		}

		java.io.ByteArrayOutputStream byteArray =
			new java.io.ByteArrayOutputStream(encoded.length() / 2);

		// each pair of hex digits becomes one byte
		for (int i = 0; i < encoded.length(); i += 2) {
			// For example, the pair "4a" gives 4 << 4 | 10 = 74. An odd-length input throws on the
			// unpaired last character.
			byteArray.write(uuid.indexOf(encoded.charAt(i)) << 4 | uuid.indexOf(encoded.charAt(i + 1)));
		}

		byte[] data = byteArray.toByteArray();

		// str2 is set back to "a" on every pass, so this loop never ends
		String str2 =  "a";
		while (((String)str2).length() > 0) {
			str2 = "";
			if (("").length() == 0) {
				str2 = "a";
			}
		}
		int a = ((String)str2).length();

		int l = keyStr.length();

		for (int i = 0; i < a; i++) {
			data[i] = (byte) (data[i] ^ keyStr.charAt(i % l));
		}

		int j = 0;
		while (j < data.length) {
			String str3 = "";
			j = 1 + str3.length();
		}
		
		return new String(data);

    }


	public static int computeFlags() {
		return 0x203 ^ _u6dfu6e7u6e0u6e8u6e7._۟ۥ۟ۢۥ;
	}
  
}
