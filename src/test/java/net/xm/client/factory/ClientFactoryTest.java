/*
 * Tests how ClientFactory.toBean maps reply text onto a reply class, with no server involved.
 */
package net.xm.client.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import net.xm.client.bean.AuthCodeVo;

import org.junit.Test;

public class ClientFactoryTest {

	/**
	 * The braces make an anonymous subclass that overrides nothing; it is only a way to get an
	 * instance to call toBean on.
	 */
	private final ClientFactory factory = new ClientFactory() {
	};

	@Test
	public void textThatIsNotJsonMapsToNull() {
		// Text that is not JSON gives null rather than an exception.
		assertNull(factory.toBean(AuthCodeVo.class, "<html>bad gateway</html>"));
	}

	@Test
	public void replyMapsOntoTheListBean() {
		// The data array maps onto the reply's list, one AuthCodeBean per element, with its fields
		// filled by name.
		AuthCodeVo vo = factory.toBean(AuthCodeVo.class, "{\"code\":2000,\"msg\":\"ok\",\"data\":[{\"uuid\":\"a\",\"css\":\"c\"}]}");
		assertEquals(2000, vo.getCode());
		assertEquals("ok", vo.getMsg());
		assertEquals(1, vo.getData().size());
		assertEquals("a", vo.getData().get(0).getUuid());
		assertEquals("c", vo.getData().get(0).getCss());
	}
}
