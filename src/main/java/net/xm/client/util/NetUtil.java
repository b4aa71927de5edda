/*
 * Builds a URL tail of the form timestamp/signature.rs.
 */
package net.xm.client.util;

public class NetUtil {
	public static String urlSuffix(String serverGuid, String appkey, String appSercet, int movedCard) throws Exception {
		String timeMillis = TimeMillisUtil.getTimMillis();
		// The same timestamp string goes both into the signature and into the URL, so the two
		// always agree.
		String signature = Inspect.getEncryptStr(serverGuid, appkey, appSercet, timeMillis, movedCard);
		return timeMillis + "/" + signature + ".rs";
	}
}
