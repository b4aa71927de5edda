/*
 * Fixes BaseVo's type argument to UserInfoBean, the same element type as UserInfoVo.
 */
package net.xm.client.bean;

import net.xm.client.bean.user.UserInfoBean;

public class UserRegVo extends BaseVo<UserInfoBean> {

}
