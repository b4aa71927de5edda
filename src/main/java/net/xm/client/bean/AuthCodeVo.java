/*
 * Fixes BaseVo's type argument to a list of AuthCodeBean entries, giving a concrete class to
 * deserialize into.
 */
package net.xm.client.bean;

import java.util.List;

import net.xm.client.bean.authcode.AuthCodeBean;

public class AuthCodeVo extends BaseVo<List<AuthCodeBean>> {

}
