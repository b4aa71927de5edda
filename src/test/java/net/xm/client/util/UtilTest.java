/*
 * Tests the signature, timestamp and URL-suffix helpers, which BaseClientTest also relies on to
 * sign requests.
 */
package net.xm.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilTest {

	@Test
	public void signatureDependsOnEveryInput() throws Exception {
		// The joined text is "uuidkeysecret00000011700000000000", 33 characters long. A shift of 3
		// signs "dkeysecret00000011700000000000uui", and a shift of 4 signs
		// "keysecret00000011700000000000uuid".
		String signature = Inspect.getEncryptStr("uuid", "key", "secret", "00000011700000000000", 3);
		// MD5 gives 16 bytes and each is written as two lowercase hex digits, so the signature is
		// 32 characters.
		assertTrue(signature.matches("[0-9a-f]{32}"));
		assertEquals(signature, Inspect.getEncryptStr("uuid", "key", "secret", "00000011700000000000", 3));
		assertNotEquals(signature, Inspect.getEncryptStr("uuid", "key", "secret", "00000011700000000000", 4));
		// Changing a single digit of the timestamp must also change the signature.
		assertNotEquals(signature, Inspect.getEncryptStr("uuid", "key", "secret", "00000021700000000000", 3));
	}

	@Test
	public void timestampIsCounterThenMillis() {
		long before = System.currentTimeMillis();
		String first = TimeMillisUtil.getTimMillis();
		String second = TimeMillisUtil.getTimMillis();
		// The test takes the first seven digits as a counter and the rest as the current time in
		// milliseconds.
		long millis = Long.parseLong(first.substring(7));
		assertTrue(first.matches("[0-9]{7}[0-9]+"));
		assertTrue(millis >= before && millis <= System.currentTimeMillis());
		// Two calls made right after each other must still give different timestamps.
		assertNotEquals(first, second);
	}

	@Test
	public void urlSuffixIsSignedWithItsOwnTimestamp() throws Exception {
		String suffix = NetUtil.urlSuffix("uuid", "key", "secret", 5);
		String[] parts = suffix.split("/");
		// The suffix has exactly one "/", between the timestamp and the signed part.
		assertEquals(2, parts.length);
		// The signed part is the signature of the suffix's own timestamp, followed by ".rs".
		assertEquals(Inspect.getEncryptStr("uuid", "key", "secret", parts[0], 5) + ".rs", parts[1]);
	}
}
