package net.xm.client;

import java.io.IOException;

import net.xm.client.bean.UserRegVo;
import net.xm.client.bean.user.UserInfoBean;
import net.xm.client.factory.Cfg;
import net.xm.client.factory.ClientFactory;
import net.xm.stub.StubServer;

/**
 * Starts the stand-in server once for the test JVM and points the factory at it, before any client
 * class loads; every test that touches a client calls start() first.
 */
final class StubSupport {
    static StubServer stub;

    /**
     * synchronized so test classes run in parallel start a single server.
     */
    static synchronized void start() throws IOException {
        // Later calls reuse the running server and the cfg already handed to the factory.
        if (stub == null) {
            // uuid, appkey, secret and movedCard 7 must equal the cfg below, or every call is
            // refused with 4000.
            stub = new StubServer("test-uuid", "test-appkey", "test-secret", 7);
            Cfg cfg = new Cfg();
            // Port 0 lets the system pick a free port; the bound one is read back for the url.
            cfg.setUrl("http://127.0.0.1:" + stub.start(0).getAddress().getPort() + "/");
            cfg.setUuid("test-uuid");
            cfg.setAppkey("test-appkey");
            cfg.setAppSercet("test-secret");
            cfg.setMovedCard(7);
            ClientFactory.init(cfg);
        }
    }

    /**
     * Registers name by mail, with the code the stand-in sent.
     */
    static UserInfoBean newUser(String name, String password) throws Exception {
        // The mail follows from the name, so tests can fetch the code by name + "@example.com".
        String mail = name + "@example.com";
        SendCode.newInstance().mailVo(mail, "reg");
        return User.newInstance().regMailVo(name, password, password, mail, stub.sentCode(mail)).getData();
    }

    /**
     * Registers name by phone, with the code the stand-in sent.
     */
    static UserRegVo newPhoneUser(String name, String phone) throws Exception {
        SendCode.newInstance().phoneVo(phone, "reg");
        return User.newInstance().regPhoneVo(name, "pw", "pw", phone, stub.sentCode(phone));
    }
}
