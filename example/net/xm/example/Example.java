/*
 * Walks one account through the server's calls in order and prints each reply's code, message and
 * data as JSON, so a person can follow the run. Settings come from the positional arguments, each
 * falling back to a default, and must reach ClientFactory.init before the first client is made.
 * Each later step gets its client from newInstance. The run stops to read the mailed verification
 * code from the console. It ends early when login returns no user.
 */
package net.xm.example;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import com.fasterxml.jackson.databind.ObjectMapper;

import net.xm.client.SendCode;
import net.xm.client.User;
import net.xm.client.UserDevice;
import net.xm.client.bean.BaseVo;
import net.xm.client.bean.UserInfoVo;
import net.xm.client.factory.Cfg;
import net.xm.client.factory.ClientFactory;

/**
 * Registers a user by mail, logs in, adds a device and lists it.
 * Arguments: url uuid appkey appSercet movedCard name mail device, each optional; the defaults
 * are the stand-in server's.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        Cfg cfg = new Cfg();
        cfg.setUrl(arg(args, 0, "http://127.0.0.1:8080/"));
        cfg.setUuid(arg(args, 1, "stub-uuid"));
        cfg.setAppkey(arg(args, 2, "stub-appkey"));
        cfg.setAppSercet(arg(args, 3, "stub-secret"));
        // A value here that is not a whole number makes parseInt throw, so the run stops before
        // init and before any request.
        cfg.setMovedCard(Integer.parseInt(arg(args, 4, "3")));
        String name = arg(args, 5, "demo");
        String mail = arg(args, 6, "demo@example.com");
        String device = arg(args, 7, "demo-cam");
        // The same fixed password goes in as both password and confirmation when registering, so
        // the two always match, and it is used again for login and for the device calls.
        String password = "secret";
        // before any client class is touched
        ClientFactory.init(cfg);

        User user = User.newInstance();
        print("check mail", user.checkMailVo(mail));
        print("send code", SendCode.newInstance().mailVo(mail, "reg"));
        System.out.print("code sent to " + mail + ": ");
        // Only one line of console input is read. At end of input readLine gives null, and that
        // null is sent as the code.
        String code = new BufferedReader(new InputStreamReader(System.in, "UTF-8")).readLine();
        print("register", user.regMailVo(name, password, password, mail, code));
        UserInfoVo login = user.info2Vo(name, password);
        print("log in", login);
        // A refused login carries no user, and the device calls below need its id, so the run ends
        // here.
        if (login.getData() == null) {
            return;
        }
        String id = login.getData().getId();
        print("add device", UserDevice.newInstance().addVo(device, "admin", "admin", "front door", id, name, password));
        print("list devices", UserDevice.newInstance().listVo(id, name, password));
    }

    private static String arg(String[] args, int i, String orElse) {
        // A missing position falls back to the default, but an argument given as an empty string
        // is kept as it is.
        return args.length > i ? args[i] : orElse;
    }

    private static void print(String step, BaseVo<?> vo) throws Exception {
        // A fresh ObjectMapper is made for each step. Absent data is written as the JSON text
        // null.
        System.out.println(step + ": " + vo.getCode() + " " + vo.getMsg() + " " + new ObjectMapper().writeValueAsString(vo.getData()));
    }
}
