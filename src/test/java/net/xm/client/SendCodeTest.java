/*
 * Checks both ways of sending a verification code. The reply echoes the target and the type, and
 * the StubServer then holds a code for that target.
 */
package net.xm.client;

import static org.junit.Assert.assertEquals;

import net.xm.client.bean.SendCodeVo;

import org.junit.BeforeClass;
import org.junit.Test;

public class SendCodeTest {

    @BeforeClass
    public static void startStub() throws Exception {
        StubSupport.start();
    }

    @Test
    public void mailSendsACode() throws Exception {
        SendCodeVo vo = SendCode.newInstance().mailVo("send@example.com", "reg");
        assertEquals(2000, vo.getCode());
        assertEquals("send@example.com", vo.getData().getMail());
        assertEquals("reg", vo.getData().getType());
        // The StubServer formats the code with %06d, so it is six digits even for a small draw.
        // For example, 42 becomes "000042".
        assertEquals(6, StubSupport.stub.sentCode("send@example.com").length());
    }

    @Test
    public void phoneSendsACode() throws Exception {
        SendCodeVo vo = SendCode.newInstance().phoneVo("13900000000", "fp");
        assertEquals(2000, vo.getCode());
        assertEquals("13900000000", vo.getData().getPhone());
        assertEquals("fp", vo.getData().getType());
        // Codes are kept per target, so the phone number alone finds this code.
        assertEquals(6, StubSupport.stub.sentCode("13900000000").length());
    }
}
