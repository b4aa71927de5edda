/*
 * Provides a shared base for clients that parse JSON text into BaseVo subclasses. A static
 * configuration object is set once through init and is shared by every instance. Each instance
 * also gets its own logger and its own ObjectMapper.
 */
package net.xm.client.factory;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import net.xm.client.bean.BaseVo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ClientFactory {

	/**
	 * Static, so a later init call replaces the value for all instances at once.
	 */
	public static Cfg cfg;

	public static void init(Cfg cfg) {
		ClientFactory.cfg = cfg;
	}

	public Logger log = LoggerFactory.getLogger(this.getClass());

	ObjectMapper mapper = new ObjectMapper();
	{
		// Instance initializer: fields absent from the target class are skipped rather than
		// causing the parse to fail.
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	public <T extends BaseVo> T toBean(Class<T> clazz, String json) {
		T bean = null;
		try {
			// On IOException the stack trace is printed and null is returned, so callers must
			// check for null.
			bean = mapper.readValue(json, clazz);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bean;
	}

}
