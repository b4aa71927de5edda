/*
 * Fixes BaseVo's type argument to a single DeviceBean, a concrete deserialization target.
 */
package net.xm.client.bean;

import net.xm.client.bean.device.DeviceBean;

public class DeviceAddVo extends BaseVo<DeviceBean> {

}
