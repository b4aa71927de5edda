package net.xm.client.factory;

/**
 * Settings handed to ClientFactory.init: the server url (ending in "/"), and the app's uuid,
 * appkey, appSercet and movedCard that sign every request.
 */
public class Cfg {
	private String url;
	private String uuid;
	/**
	 * uuid, appkey, appSercet and movedCard must be the values the server checks signatures with,
	 * or no signature matches.
	 */
	private String appkey;
	private String appSercet;
	/**
	 * Any int will do, negative or larger than the joined text; Inspect reduces it with floorMod.
	 */
	private int movedCard;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getAppkey() {
		return appkey;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public String getAppSercet() {
		return appSercet;
	}

	public void setAppSercet(String appSercet) {
		this.appSercet = appSercet;
	}

	public int getMovedCard() {
		return movedCard;
	}

	public void setMovedCard(int movedCard) {
		this.movedCard = movedCard;
	}

}
