/*
 * Plain holder of one device entry as UserDevice calls return it. Every field is a string, so port
 * and type keep the text sent, including an empty value.
 */
package net.xm.client.bean.device;

/**
 * One device of a user, with the fields that UserDevice.add sends.
 */
public class DeviceBean {
	private String uuid;
	private String username;
	/**
	 * This is the device's own login password, not its owner's account password.
	 * UserDevice.editPass changes it, as UserDeviceTest shows through listVo.
	 */
	private String password;
	private String nickname;
	/**
	 * UserDeviceTest expects the empty string here for a device added through addVo.
	 */
	private String type;
	private String ip;
	private String port;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

}
