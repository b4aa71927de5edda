/*
 * Checks both ways of resetting a password. A user is registered, a code of type "fp" is sent to
 * its phone or mail, the code is read off the StubServer, and the reset is proven by logging in
 * with the new password.
 */
package net.xm.client;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class FindPasswordTest {

    @BeforeClass
    public static void startStub() throws Exception {
        StubSupport.start();
    }

    @Test
    public void byPSetsANewPasswordWithAPhoneCode() throws Exception {
        String id = StubSupport.newPhoneUser("fp-phone-user", "13700000000").getData().getId();
        // The StubServer keeps only the last code sent to each target, so this replaces the code
        // used for registration.
        SendCode.newInstance().phoneVo("13700000000", "fp");
        String code = StubSupport.stub.sentCode("13700000000");
        // With the phone given and mail null, cpc matches the code on the phone and answers with
        // that user's id as data.
        assertEquals(id, User.newInstance().cpcVo("13700000000", null, code).getData());
        // The id must belong to the user who holds this phone, or the StubServer answers 4005
        // before it checks the code.
        assertEquals(2000, FindPassword.newInstance().byPVo(id, "13700000000", code, "new", "new").getCode());
        // The old password was "pw", set by newPhoneUser, so a successful login with "new" shows
        // the reset took.
        assertEquals(2000, User.newInstance().info2Vo("fp-phone-user", "new").getCode());
    }

    @Test
    public void byMSetsANewPasswordWithAMailCode() throws Exception {
        String id = StubSupport.newUser("fp-mail-user", "old").getId();
        // newUser registers the mail as name + "@example.com", which is the target used here.
        SendCode.newInstance().mailVo("fp-mail-user@example.com", "fp");
        String code = StubSupport.stub.sentCode("fp-mail-user@example.com");
        assertEquals(2000, FindPassword.newInstance().byMVo(id, "fp-mail-user@example.com", code, "new", "new").getCode());
        assertEquals(2000, User.newInstance().info2Vo("fp-mail-user", "new").getCode());
    }
}
