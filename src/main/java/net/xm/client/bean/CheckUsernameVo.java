/*
 * Fixes BaseVo's type argument to String, a concrete class to deserialize into.
 */
package net.xm.client.bean;

public class CheckUsernameVo extends BaseVo<String> {

}
