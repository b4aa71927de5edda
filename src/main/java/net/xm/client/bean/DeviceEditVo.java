/*
 * Fixes BaseVo's type argument to a single DeviceBean, a concrete class for deserializing.
 */
package net.xm.client.bean;

import net.xm.client.bean.device.DeviceBean;

public class DeviceEditVo extends BaseVo<DeviceBean> {

}
