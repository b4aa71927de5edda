/*
 * Fixes BaseVo's type argument to String, giving a concrete class for deserializing.
 */
package net.xm.client.bean;

public class CheckMailVo extends BaseVo<String> {

}
