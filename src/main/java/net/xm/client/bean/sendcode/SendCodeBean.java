package net.xm.client.bean.sendcode;

/**
 * Where a verification code was sent (mail or phone) and what it is for (type).
 */
public class SendCodeBean {
	/**
	 * The reply echoes where the code went and the type given to the send call, such as "reg" or
	 * "fp".
	 */
	private String mail;
	private String phone;
	private String type;

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
