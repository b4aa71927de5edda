package net.xm.client.bean.device;

/**
 * One device code entry: the device uuid and its nickname.
 */
public class DeviceCodeBean {
	/**
	 * Holds only uuid and nickname, without the device login that DeviceBean carries.
	 */
	private String uuid;
	private String nickname;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

}
