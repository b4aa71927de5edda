/*
 * Fixes BaseVo's type argument to DeviceBeanWrap of DeviceBean, nesting two generic levels.
 */
package net.xm.client.bean;

import net.xm.client.bean.device.DeviceBean;
import net.xm.client.bean.device.DeviceBeanWrap;

public class DeviceVo extends BaseVo<DeviceBeanWrap<DeviceBean>> {

}
