/*
 * DES in ECB mode with PKCS5 padding, keyed from raw bytes or a hex string. Factory methods build
 * an instance holding a SecretKeySpec and a Cipher. encrypt and decrypt re-initialise that Cipher
 * on each call. The String wrappers each build a fresh instance from the key passed to them,
 * change encodings (hex, Base64, UTF-8) around the byte operations, and turn any exception into a
 * null result.
 */
package app.util;

import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import app.crypto.Base64Codec;
import org.apache.commons.codec.binary.Hex;

public class DesCipher {
	private Cipher cipher;

	private Key key;

	/**
	 * Constructor that accepts an hex-digit key
	 */
	public static DesCipher fromHexKey(String hexKey) throws NoSuchPaddingException, NoSuchAlgorithmException {
		// Hex text is turned into key bytes by hexToBytes; a DES key spec needs at least 8 bytes,
		// so at least 16 hex digits.
		return fromKey(hexToBytes(hexKey));
	}

	/**
	 * Constructor that accepts a byte array key
	 */
	public static DesCipher fromKey(byte[] key) throws NoSuchPaddingException, NoSuchAlgorithmException {
		// A new instance always has a null key, so the given bytes always become the key.
		DesCipher tool = new DesCipher();

		if (tool.key == null) {
			tool.key = new SecretKeySpec(key, "DES");
		}

		// Create the cipher
		tool.cipher = javax.crypto.Cipher.getInstance("DES/ECB/PKCS5Padding");
		return tool;
	}

	public byte[] encrypt(byte[] cleartext) throws javax.crypto.BadPaddingException,
			javax.crypto.IllegalBlockSizeException, java.security.InvalidKeyException, IllegalStateException {
		// Re-initialising on every call lets one instance switch between encrypting and
		// decrypting.
		cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, key);
		return cipher.doFinal(cleartext);
	}

	/**
	 * Wrapper method that encrypts a UTF-8 string and returns the hex-encoded ciphertext
	 */

	public String encryptToString(String cleartext, String keyhex) {
		String encoded = null;

		try {
			// The instance's own key is not used here; the key comes only from keyhex.
			byte[] ciphertext = DesCipher.fromHexKey(keyhex).encrypt(cleartext.getBytes("UTF8"));

			// Hex.encodeHex yields lowercase digits, two for each ciphertext byte.
			encoded = new String(Hex.encodeHex(ciphertext));
		} catch (Exception e) {
			encoded = null;
		}

		return encoded;
	}

	public byte[] decrypt(byte[] ciphertext) throws javax.crypto.BadPaddingException,
			javax.crypto.IllegalBlockSizeException, java.security.InvalidKeyException, IllegalStateException {
		cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key);
		return cipher.doFinal(ciphertext);
	}

	/**
	 * 
	 * @param encKey
	 *            a hex-key
	 * @return the key as a byte array
	 */
	public static byte[] hexToBytes(String encKey) {
		// Reads pairs of digits, high digit first; with an odd length the last character is
		// ignored. "1F" gives 1*16+15 = 31. "FF" gives 255, which byteValue narrows to -1.
		byte[] thekey = new byte[encKey.length() / 2];

		for (int i = 0; i < (encKey.length() / 2); i++) {
			thekey[i] = new Integer(hexValue(encKey.charAt(i * 2)) * 16 + hexValue(encKey.charAt(i * 2 + 1)))
					.byteValue();
		}

		return thekey;
	}

	private static int hexValue(char hexDigit) {
		// Expects uppercase hex digits. Any other character, lowercase included, leaves the value
		// at 0.
		int values = 0;
		values = ("0".charAt(0) == hexDigit) ? 0 : values;
		values = ("1".charAt(0) == hexDigit) ? 1 : values;
		values = ("2".charAt(0) == hexDigit) ? 2 : values;
		values = ("3".charAt(0) == hexDigit) ? 3 : values;
		values = ("4".charAt(0) == hexDigit) ? 4 : values;
		values = ("5".charAt(0) == hexDigit) ? 5 : values;
		values = ("6".charAt(0) == hexDigit) ? 6 : values;
		values = ("7".charAt(0) == hexDigit) ? 7 : values;
		values = ("8".charAt(0) == hexDigit) ? 8 : values;
		values = ("9".charAt(0) == hexDigit) ? 9 : values;
		values = ("A".charAt(0) == hexDigit) ? 10 : values;
		values = ("B".charAt(0) == hexDigit) ? 11 : values;
		values = ("C".charAt(0) == hexDigit) ? 12 : values;
		values = ("D".charAt(0) == hexDigit) ? 13 : values;
		values = ("E".charAt(0) == hexDigit) ? 14 : values;
		values = ("F".charAt(0) == hexDigit) ? 15 : values;

		return values;
	}

	public String decryptToString(String ciphertext, String keyhex) {
		String decoded = null;

		try {
			byte[] cleartext = DesCipher.fromHexKey(keyhex).encrypt(ciphertext.getBytes("UTF8"));
			decoded = new String(Base64Codec.encode(cleartext));
		} catch (Exception e) {
			decoded = null;
		}

		return decoded;
	}

	public String decryptHex(String ciphertext, String keyhex) {

		String decoded = null;
		try {
			DesCipher tool = DesCipher.fromHexKey(keyhex);
			// The input must be hex; a decode, padding or key failure prints the stack trace and
			// returns null.
			byte[] enc = Hex.decodeHex(ciphertext.toCharArray());
			byte[] bciphertext = tool.decrypt(enc);
			decoded = new String(bciphertext, "UTF8");
		} catch (Exception e) {
			e.printStackTrace();
			decoded = null;
		}
		return decoded;

	}

	public String decryptRaw(String ciphertext, String keyhex) {

		String decoded = null;
		try {
			DesCipher tool = DesCipher.fromHexKey(keyhex);
			// Same path as decryptHex, but the ciphertext is read as Base64 instead of hex.
			byte[] enc = Base64Codec.decode(ciphertext);
			byte[] bciphertext = tool.decrypt(enc);
			decoded = new String(bciphertext, "UTF8");
		} catch (Exception e) {
			e.printStackTrace();
			decoded = null;
		}
		return decoded;

	}

	public String transformHex(String text, String mode, String key) {
		// The mode must match "ENCODE" or "DECODE" exactly; null or any other value returns null.
		if (mode != null && mode.equals("ENCODE")) {
			return encryptToString(text, key);
		} else if (mode != null && mode.equals("DECODE")) {
			return decryptHex(text, key);
		}
		return null;
	}

	public String transform(String text, String mode, String key) {
		// Null or an unrecognised mode returns null without calling either helper.
		if (mode != null && mode.equals("DECODE")) {
			return decryptToString(text, key);
		} else if (mode != null && mode.equals("ENCODE")) {
			return decryptRaw(text, key);
		}
		return null;
	}
}
