/*
 * Fixes BaseVo's type argument to a list of DeviceStatus entries, a concrete target.
 */
package net.xm.client.bean;

import java.util.List;

import net.xm.client.bean.device.DeviceStatus;

public class DeviceQueryStatusVo extends BaseVo<List<DeviceStatus>> {

}
