/*
 * Turns any text into a fixed 64-character lower-case hex SHA-256 digest of its UTF-8 bytes.
 */
package pl.lornezo.lib.settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs the update server's requests.
 */
public class ApiSigner {

	/**
	 * The SHA-256 digest of the UTF-8 text, in lower-case hex.
	 */
	public static String sign(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// For a Byte argument, %02x adds 256 to a negative value, so (byte) -1 prints as
				// ff and every byte gives exactly two digits.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
