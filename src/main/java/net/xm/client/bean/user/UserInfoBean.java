package net.xm.client.bean.user;

/**
 * One user as the server returns it after a query, login or registration.
 */
public class UserInfoBean {
	/**
	 * Text, not a number; device and auth code calls pass it as the user id together with name and
	 * password.
	 */
	private String id;
	private String name;
	private String phone;
	private String mail;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

}
