package net.xm.client.bean.device;

/**
 * Status of one device by its uuid.
 */
public class DeviceStatus {
	private String uuid;
	/**
	 * Kept as text; the tests read "1" for an added device and "0" otherwise.
	 */
	private String status;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
