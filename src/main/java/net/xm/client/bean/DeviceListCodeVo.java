/*
 * Fixes BaseVo's type argument to DeviceBeanWrap of DeviceCodeBean, nesting two generic levels.
 */
package net.xm.client.bean;

import net.xm.client.bean.device.DeviceBeanWrap;
import net.xm.client.bean.device.DeviceCodeBean;

public class DeviceListCodeVo extends BaseVo<DeviceBeanWrap<DeviceCodeBean>> {

}
