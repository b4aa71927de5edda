/*
 * Fixes BaseVo's type argument to a single SendCodeBean, a concrete deserialization target.
 */
package net.xm.client.bean;

import net.xm.client.bean.sendcode.SendCodeBean;

public class SendCodeVo extends BaseVo<SendCodeBean> {

}
