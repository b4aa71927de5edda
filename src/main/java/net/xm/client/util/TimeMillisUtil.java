/*
 * Produces timestamp strings that start with a seven-digit rolling counter, so two calls in the
 * same millisecond still return different strings.
 */
package net.xm.client.util;

public class TimeMillisUtil {
	private static long timMillis;
	private static long counter = 0;

	/**
	 * Synchronized, so concurrent callers never receive the same counter value. The counter is
	 * zero-padded to seven digits; for example, 42 becomes "0000042".
	 */
	private synchronized static String getCounter() {
		counter += 1;

		if (counter < 10L) {
			return "000000" + String.valueOf(counter);
		} else if (counter < 100L) {
			return "00000" + String.valueOf(counter);
		} else if (counter < 1000L) {
			return "0000" + String.valueOf(counter);
		} else if (counter < 10000L) {
			return "000" + String.valueOf(counter);
		} else if (counter < 100000L) {
			return "00" + String.valueOf(counter);
		} else if (counter < 1000000L) {
			return "0" + String.valueOf(counter);
		} else if (counter < 10000000L) {
			return String.valueOf(counter);
		} else {
			counter = 1;
			return "000000" + String.valueOf(counter);
		}
	}

	public static String getTimMillis() {
		timMillis = System.currentTimeMillis();
		// The result is the seven-digit counter followed by the current millisecond count, with
		// the counter part first.
		return getCounter() + String.valueOf(timMillis);
	}
}
