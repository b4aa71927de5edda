/*
 * Fixes BaseVo's type argument to a single UserInfoBean, a concrete class for deserializing.
 */
package net.xm.client.bean;

import net.xm.client.bean.user.UserInfoBean;

public class UserInfoVo extends BaseVo<UserInfoBean> {

}
