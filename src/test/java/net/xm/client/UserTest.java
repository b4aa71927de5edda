/*
 * Tests User's checks, registrations, lookups and password calls against the StubServer. Accounts
 * are made through StubSupport so that each one registers with a code that was actually sent.
 * Every test uses its own names, phones and mails, because users stay in the StubServer for the
 * whole JVM and a repeated one would be refused with 4002.
 */
package net.xm.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import net.xm.client.bean.UserRegVo;
import net.xm.client.bean.user.UserInfoBean;

import org.junit.BeforeClass;
import org.junit.Test;

public class UserTest {
    private static User user;

    @BeforeClass
    public static void startStub() throws Exception {
        StubSupport.start();
        user = User.newInstance();
    }

    @Test
    public void checkUsernameIsFreeUntilRegistered() throws Exception {
        // 2000 means the name is free and 4002 means it is taken, so the same check flips once the
        // user exists.
        assertEquals(2000, user.checkUsernameVo("name-user").getCode());
        StubSupport.newUser("name-user", "pw");
        assertEquals(4002, user.checkUsernameVo("name-user").getCode());
    }

    @Test
    public void checkPhoneIsFreeUntilRegistered() throws Exception {
        assertEquals(2000, user.checkPhoneVo("13800000001").getCode());
        StubSupport.newPhoneUser("phone-check-user", "13800000001");
        assertEquals(4002, user.checkPhoneVo("13800000001").getCode());
    }

    @Test
    public void checkMailIsFreeUntilRegistered() throws Exception {
        assertEquals(2000, user.checkMailVo("mail-user@example.com").getCode());
        // newUser builds the mail as name + "@example.com", which is what makes this mail taken.
        StubSupport.newUser("mail-user", "pw");
        assertEquals(4002, user.checkMailVo("mail-user@example.com").getCode());
    }

    @Test
    public void regPhoneMakesAUser() throws Exception {
        UserRegVo vo = StubSupport.newPhoneUser("phone-user", "13800000002");
        assertEquals(2000, vo.getCode());
        assertEquals("phone-user", vo.getData().getName());
        // The reply's data is the new user, with the phone it registered under.
        assertEquals("13800000002", vo.getData().getPhone());
    }

    @Test
    public void regMailMakesAUser() throws Exception {
        UserInfoBean made = StubSupport.newUser("reg-user", "pw");
        assertEquals("reg-user", made.getName());
        assertEquals("reg-user@example.com", made.getMail());
    }

    @Test
    public void regWithAWrongCodeIsRefusedWithoutData() throws Exception {
        // A code is sent first, so the refusal below is for a code that differs from the kept one.
        SendCode.newInstance().mailVo("wrong-code@example.com", "reg");
        UserRegVo vo = user.regMailVo("wrong-code", "pw", "pw", "wrong-code@example.com", "wrong");
        assertEquals(4003, vo.getCode());
        // A refused registration carries no user in its data.
        assertNull(vo.getData());
    }

    @Test
    public void infoFindsTheUserById() throws Exception {
        String id = StubSupport.newUser("info-user", "pw").getId();
        // infoVo looks a user up by id alone, without a password.
        assertEquals("info-user", user.infoVo(id).getData().getName());
    }

    @Test
    public void info2LogsInWithNameAndPassword() throws Exception {
        String id = StubSupport.newUser("login-user", "pw").getId();
        // info2Vo is a login by name and password; it gives back the same user the registration
        // made.
        assertEquals(id, user.info2Vo("login-user", "pw").getData().getId());
    }

    @Test
    public void cpChangesThePassword() throws Exception {
        StubSupport.newUser("cp-user", "old");
        // The arguments are name, old password, new password and its confirmation. The login below
        // proves the change.
        assertEquals(2000, user.cpVo("cp-user", "old", "new", "new").getCode());
        assertEquals(2000, user.info2Vo("cp-user", "new").getCode());
    }

    @Test
    public void cpcChecksTheMailCodeAndGivesTheUserId() throws Exception {
        String id = StubSupport.newUser("cpc-user", "pw").getId();
        SendCode.newInstance().mailVo("cpc-user@example.com", "cp");
        String code = StubSupport.stub.sentCode("cpc-user@example.com");
        // The phone is null, so only the mail is matched against the code sent to it. The data is
        // the user's id as a plain string.
        assertEquals(id, user.cpcVo(null, "cpc-user@example.com", code).getData());
    }
}
