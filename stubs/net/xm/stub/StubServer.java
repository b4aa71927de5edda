package net.xm.stub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import net.xm.client.util.Inspect;

/**
 * Stand-in for the account and device server, which can't be had here. It keeps users,
 * verification codes, devices and auth codes in memory, refuses requests not signed with its own
 * app settings, and answers each endpoint with URL-encoded JSON {"code":..,"msg":..,"data":..}.
 * Verification codes are "sent" by printing them on its console, in place of mail and SMS.
 */
public class StubServer implements HttpHandler {
    private final String uuid;
    private final String appkey;
    private final String appSercet;
    private final int movedCard;
    private final ObjectMapper mapper = new ObjectMapper();
    private final SecureRandom random = new SecureRandom();
    /** user id -> {id, name, phone, mail, password} */
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    /** phone or mail -> the code last sent to it */
    private final Map<String, String> codes = new HashMap<>();
    /** user id -> device uuid -> device */
    private final Map<String, Map<String, Map<String, String>>> devices = new HashMap<>();
    /** device uuid -> auth code entry */
    private final Map<String, Map<String, String>> authCodes = new HashMap<>();
    private int lastId;

    public StubServer(String uuid, String appkey, String appSercet, int movedCard) {
        this.uuid = uuid;
        this.appkey = appkey;
        this.appSercet = appSercet;
        this.movedCard = movedCard;
    }

    /**
     * Arguments: port uuid appkey appSercet movedCard, each optional.
     */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(arg(args, 0, "8080"));
        new StubServer(arg(args, 1, "stub-uuid"), arg(args, 2, "stub-appkey"), arg(args, 3, "stub-secret"), Integer.parseInt(arg(args, 4, "3"))).start(port);
        System.out.println("stand-in server on http://127.0.0.1:" + port + "/");
    }

    private static String arg(String[] args, int i, String orElse) {
        return args.length > i ? args[i] : orElse;
    }

    public HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
        return server;
    }

    /**
     * The code last sent to a phone or mail, as a person would read it off the console.
     */
    public synchronized String sentCode(String to) {
        return codes.get(to);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8")).readLine();
        for (String pair : (body == null ? "" : body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        // "", path, "v1", timestamp, signature.rs
        String[] parts = exchange.getRequestURI().getPath().split("/");
        Map<String, Object> reply;
        try {
            boolean signed = parts.length == 5 && parts[4].equals(Inspect.getEncryptStr(uuid, appkey, appSercet, parts[3], movedCard) + ".rs");
            reply = signed ? answer(parts[1], form) : reply(4000, "signature refused", "");
        } catch (Exception e) {
            throw new IOException(e);
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] out = URLEncoder.encode(mapper.writeValueAsString(reply), "UTF-8").getBytes("UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private Map<String, Object> answer(String path, Map<String, String> f) {
        Map<String, String> user;
        switch (path) {
        case "scmail":
            return send("mail", f);
        case "scphone":
            return send("phone", f);
        case "usercheck":
            return free("name", f.get("name"));
        case "usercheckPhone":
            return free("phone", f.get("phone"));
        case "usercheckMail":
            return free("mail", f.get("mail"));
        case "userregPhone":
            return register("phone", f);
        case "userregMail":
            return register("mail", f);
        case "userinfo":
            user = users.get(f.get("id"));
            return user == null ? reply(4005, "no such user", "") : ok(view(user));
        case "userinfo2":
            user = login(f.get("name"), f.get("password"));
            return user == null ? reply(4001, "user unknown or password wrong", "") : ok(view(user));
        case "usercp":
            user = login(f.get("uname"), f.get("upass"));
            return user == null ? reply(4001, "user unknown or password wrong", "") : setPassword(user, f);
        case "usercpc":
            String to = codeChecks(f.get("phone"), f.get("verCode")) ? "phone" : codeChecks(f.get("mail"), f.get("verCode")) ? "mail" : null;
            if (to == null) {
                return reply(4003, "verification code wrong", "");
            }
            user = find(to, f.get(to));
            return user == null ? reply(4005, "no such user", "") : ok(user.get("id"));
        case "fpphone":
        case "fpmail":
            String key = path.substring(2);
            user = users.get(f.get("id"));
            if (user == null || !f.get(key).equals(user.get(key))) {
                return reply(4005, "no such user", "");
            }
            return codeChecks(f.get(key), f.get("verCode")) ? setPassword(user, f) : reply(4003, "verification code wrong", "");
        case "devstatus":
            List<Map<String, String>> statuses = new ArrayList<>();
            for (String asked : f.get("uuids").split(",")) {
                Map<String, String> status = new LinkedHashMap<>();
                status.put("uuid", asked);
                status.put("status", "0");
                for (Map<String, Map<String, String>> mine : devices.values()) {
                    if (mine.containsKey(asked)) {
                        status.put("status", "1");
                    }
                }
                statuses.add(status);
            }
            return ok(statuses);
        case "mdlistCode":
            user = login(f.get("uname"), f.get("upass"));
            if (user == null) {
                return reply(4001, "user unknown or password wrong", "");
            }
            List<Map<String, String>> deviceCodes = new ArrayList<>();
            for (Map<String, String> device : devicesOf(user).values()) {
                deviceCodes.add(pick(device, "uuid", "nickname"));
            }
            return ok(Collections.singletonMap("list", deviceCodes));
        default:
            return deviceCall(path, f);
        }
    }

    /**
     * Device and auth code calls, which name the user by userId, uname and upass together.
     */
    private Map<String, Object> deviceCall(String path, Map<String, String> f) {
        Map<String, String> user = login(f.get("uname"), f.get("upass"));
        if (user == null || !user.get("id").equals(f.get("userId"))) {
            return reply(4001, "user unknown or password wrong", "");
        }
        Map<String, Map<String, String>> mine = devicesOf(user);
        Map<String, String> device = mine.get(f.get("uuid"));
        if (device == null && (path.equals("mdrm") || path.equals("mdedit") || path.equals("mdeditPass") || path.equals("acapp"))) {
            return reply(4005, "no such device", "");
        }
        switch (path) {
        case "mdadd":
            if (device != null) {
                return reply(4002, "device already added", "");
            }
            device = pick(f, "uuid", "username", "password", "nickname", "type", "ip", "port");
            mine.put(device.get("uuid"), device);
            return ok(device);
        case "mdlist":
            return ok(Collections.singletonMap("list", new ArrayList<>(mine.values())));
        case "mdrm":
            mine.remove(device.get("uuid"));
            return ok("");
        case "mdedit":
            device.put("nickname", f.get("nickname"));
            device.put("username", f.get("username"));
            return ok(device);
        case "mdeditPass":
            if (!device.get("password").equals(f.get("password"))) {
                return reply(4001, "device password wrong", "");
            }
            if (!f.get("newPass").equals(f.get("confirmPass"))) {
                return reply(4004, "new password and its confirmation differ", "");
            }
            device.put("password", f.get("newPass"));
            return ok("");
        case "acapp":
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("id", String.valueOf(++lastId));
            entry.put("uuid", device.get("uuid"));
            authCodes.put(device.get("uuid"), renew(entry));
            return ok(Collections.singletonList(entry));
        case "acquery":
        case "acsyn":
            List<Map<String, String>> entries = new ArrayList<>();
            for (String asked : f.get("uuids").split(",")) {
                if (mine.containsKey(asked) && authCodes.containsKey(asked)) {
                    entries.add(path.equals("acsyn") ? renew(authCodes.get(asked)) : authCodes.get(asked));
                }
            }
            return ok(entries);
        default:
            return null;
        }
    }

    private Map<String, Object> send(String key, Map<String, String> f) {
        String to = f.get(key);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(to, code);
        System.out.println("verification code for " + to + ": " + code);
        return ok(pick(f, key, "type"));
    }

    private Map<String, Object> free(String key, String value) {
        return find(key, value) == null ? ok("") : reply(4002, key + " already registered", "");
    }

    private Map<String, Object> register(String key, Map<String, String> f) {
        String to = f.get(key);
        if (!codeChecks(to, f.get("verCode"))) {
            return reply(4003, "verification code wrong", "");
        }
        if (!f.get("password").equals(f.get("confirmPass"))) {
            return reply(4004, "password and its confirmation differ", "");
        }
        if (find("name", f.get("name")) != null || find(key, to) != null) {
            return reply(4002, "name or " + key + " already registered", "");
        }
        Map<String, String> user = pick(f, "name", "password", key);
        user.put("id", String.valueOf(++lastId));
        users.put(user.get("id"), user);
        return ok(view(user));
    }

    private Map<String, Object> setPassword(Map<String, String> user, Map<String, String> f) {
        if (!f.get("newPass").equals(f.get("confirmPass"))) {
            return reply(4004, "new password and its confirmation differ", "");
        }
        user.put("password", f.get("newPass"));
        return ok("");
    }

    private boolean codeChecks(String to, String code) {
        String kept = codes.get(to);
        return kept != null && kept.equals(code);
    }

    private Map<String, String> find(String key, String value) {
        for (Map<String, String> user : users.values()) {
            if (value.equals(user.get(key))) {
                return user;
            }
        }
        return null;
    }

    private Map<String, String> login(String name, String password) {
        Map<String, String> user = find("name", name);
        return user != null && user.get("password").equals(password) ? user : null;
    }

    private Map<String, Map<String, String>> devicesOf(Map<String, String> user) {
        return devices.computeIfAbsent(user.get("id"), id -> new LinkedHashMap<>());
    }

    private Map<String, String> renew(Map<String, String> entry) {
        for (String service : new String[] { "css", "dss", "p2p", "pms", "tps", "rps" }) {
            entry.put(service, Long.toHexString(random.nextLong()));
        }
        return entry;
    }

    private static Map<String, String> view(Map<String, String> user) {
        return pick(user, "id", "name", "phone", "mail");
    }

    private static Map<String, String> pick(Map<String, String> from, String... keys) {
        Map<String, String> picked = new LinkedHashMap<>();
        for (String key : keys) {
            picked.put(key, from.get(key));
        }
        return picked;
    }

    private static Map<String, Object> ok(Object data) {
        return reply(2000, "ok", data);
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }
}
