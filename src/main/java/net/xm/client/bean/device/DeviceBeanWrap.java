package net.xm.client.bean.device;

import java.util.List;

/**
 * Payload that wraps a list of device entries.
 */
public class DeviceBeanWrap<T> {
	/**
	 * Filled from the payload's "list" key, so the field name must stay list.
	 */
	private List<T> list;

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

}
