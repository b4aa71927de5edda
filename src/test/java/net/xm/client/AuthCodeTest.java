/*
 * Tests AuthCode against the StubServer. Each test registers an owner, adds one device under a
 * uuid no other test uses, and makes its auth codes with appVo. It then checks what queryVo or
 * synVo gives back for that device. The StubServer keeps its state for the whole JVM, so distinct
 * uuids and owner names keep one test's users and devices away from another's.
 */
package net.xm.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import net.xm.client.bean.authcode.AuthCodeBean;
import net.xm.client.bean.user.UserInfoBean;

import org.junit.BeforeClass;
import org.junit.Test;

public class AuthCodeTest {
    private static AuthCode authCode;

    @BeforeClass
    public static void startStub() throws Exception {
        StubSupport.start();
        authCode = AuthCode.newInstance();
    }

    private static UserInfoBean ownerOf(String uuid) throws Exception {
        // The owner's name comes from the uuid, for example "app-dev-owner", so every device gets
        // its own user. Calling this twice with one uuid would be refused as already registered,
        // and newUser would then give null.
        UserInfoBean owner = StubSupport.newUser(uuid + "-owner", "pw");
        UserDevice.newInstance().addVo(uuid, "admin", "devpw", "cam", owner.getId(), owner.getName(), "pw");
        return owner;
    }

    private static AuthCodeBean app(UserInfoBean owner, String uuid) throws Exception {
        // appVo answers with a list that holds the one entry for the asked device; get(0) takes
        // it.
        return authCode.appVo(uuid, "1", owner.getId(), owner.getName(), "pw").getData().get(0);
    }

    @Test
    public void appMakesCodesForTheUsersDevice() throws Exception {
        AuthCodeBean entry = app(ownerOf("app-dev"), "app-dev");
        assertEquals("app-dev", entry.getUuid());
        // The StubServer fills css and dss from separate random draws, so equal values mean the
        // entry was not filled as expected.
        assertNotEquals(entry.getCss(), entry.getDss());
    }

    @Test
    public void queryGivesTheKeptCodes() throws Exception {
        UserInfoBean owner = ownerOf("query-dev");
        AuthCodeBean entry = app(owner, "query-dev");
        AuthCodeBean kept = authCode.queryVo("query-dev", owner.getId(), owner.getName(), "pw").getData().get(0);
        // query gives back the kept entry unchanged, so both its id and its css match what app
        // returned.
        assertEquals(entry.getId(), kept.getId());
        assertEquals(entry.getCss(), kept.getCss());
    }

    @Test
    public void synRenewsTheCodesUnderTheSameId() throws Exception {
        UserInfoBean owner = ownerOf("syn-dev");
        AuthCodeBean entry = app(owner, "syn-dev");
        // entry was read before this call, so it still holds the old values that the renewed ones
        // are compared with.
        AuthCodeBean renewed = authCode.synVo("syn-dev", owner.getId(), owner.getName(), "pw").getData().get(0);
        assertEquals(entry.getId(), renewed.getId());
        // syn keeps the id but draws new codes, so css must change while the id stays.
        assertNotEquals(entry.getCss(), renewed.getCss());
    }
}
