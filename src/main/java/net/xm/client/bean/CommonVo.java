/*
 * Fixes BaseVo's type argument to String, a concrete class for deserializing.
 */
package net.xm.client.bean;

public class CommonVo extends BaseVo<String> {

}
