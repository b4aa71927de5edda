package net.xm.client.util;

import java.security.MessageDigest;

public class Inspect {
	/**
	 * Signs a request: joins uuid, appkey, appSercet and timeMillis, moves the joined text left by
	 * movedCard characters (modulo its length) and returns the lowercase hex MD5 of its UTF-8 bytes.
	 */
	public static String getEncryptStr(String uuid, String appkey, String appSercet, String timeMillis, int movedCard) throws Exception {
		String str = uuid + appkey + appSercet + timeMillis;
		// floorMod keeps moved within 0..length-1 even for a negative movedCard: length 10 with -3
		// gives 7.
		int moved = Math.floorMod(movedCard, str.length());
		// For example "abcdef" moved by 2 becomes "cdefab".
		str = str.substring(moved) + str.substring(0, moved);
		byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("utf-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			// & 0xff stops negative bytes printing as ffffff..; %02x pads each to two digits.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
