/*
 * Tests the two BaseClient helpers through a User instance. StubSupport.start has first filled
 * ClientFactory.cfg, which the signature check below reads back.
 */
package net.xm.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import net.xm.client.factory.ClientFactory;
import net.xm.client.util.Inspect;

import org.junit.BeforeClass;
import org.junit.Test;

public class BaseClientTest {
    private static BaseClient<?> client;

    @BeforeClass
    public static void startStub() throws Exception {
        StubSupport.start();
        client = User.newInstance();
    }

    @Test
    public void replaceDataTurnsOnlyTheCompactEmptyDataIntoNull() {
        // null and the empty string pass through unchanged. Only the compact form "data":"" with
        // no spaces becomes "data":null, so {"code":2000,"data":""} turns into
        // {"code":2000,"data":null}. The spaced form is left as it is.
        assertNull(client.replaceData(null));
        assertEquals("", client.replaceData(""));
        assertEquals("{\"code\":2000,\"data\":null}", client.replaceData("{\"code\":2000,\"data\":\"\"}"));
        assertEquals("{\"data\" : \"\"}", client.replaceData("{\"data\" : \"\"}"));
    }

    @Test
    public void urlSuffixIsSignedWithTheFactoryCfg() throws Exception {
        // The suffix has the form timestamp/signature.rs, so parts[0] is the timestamp and
        // parts[1] the signed part.
        String[] parts = client.urlSuffix().split("/");
        // The signature is recomputed from the same cfg and that same timestamp, so it must equal
        // the suffix's own.
        String signature = Inspect.getEncryptStr(ClientFactory.cfg.getUuid(), ClientFactory.cfg.getAppkey(), ClientFactory.cfg.getAppSercet(), parts[0], ClientFactory.cfg.getMovedCard());
        assertEquals(signature + ".rs", parts[1]);
    }
}
