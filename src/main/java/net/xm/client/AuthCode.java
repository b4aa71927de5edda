/*
 * Wraps three signed POST calls of the auth-code service, each sending the caller's user id, name
 * and password with one or more device ids. Each call builds its URL from the shared base pUrl, an
 * endpoint path and a fresh urlSuffix(), form-encodes the fields as UTF-8, posts them through
 * HttpPostRequest with the shared cfg and URL-decodes the reply. Each *Vo method runs the matching
 * string call, turns an empty data field into null via replaceData and hands the text to toBean
 * with AuthCodeVo as the target class.
 */
package net.xm.client;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import net.xm.client.bean.AuthCodeVo;

/**
 * 验证码
 */
public class AuthCode extends BaseClient<AuthCodeVo> {
    /**
     * Created when the class is first loaded, which first runs the BaseClient static block; if
     * pUrl cannot be read at that point, loading this class fails.
     */
    private static AuthCode instance = new AuthCode();

    private AuthCode() {
    }

    /**
     * String.valueOf turns a null argument into the text null before encoding, and URLEncoder
     * turns a space into +, so username a b is sent as a+b.
     */
    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "utf-8");
    }

    /**
     * 应用
     */
    public String app(String uuid, String type, String userId, String username, String password) throws Exception {
        StringBuilder url = new StringBuilder(pUrl).append("acapp/v1/").append(urlSuffix());
        StringBuilder param = new StringBuilder();
        // Builds a single form body of the shape userId=..&uname=..&upass=..&uuid=..&type=..; for
        // userId 7 and username a b it begins userId=7&uname=a+b.
        param.append("userId=").append(encode(userId)) // 用户id
                .append("&uname=").append(encode(username)) // 用户名
                .append("&upass=").append(encode(password)) // 用户密码
                .append("&uuid=").append(encode(uuid)) // 设备号
                .append("&type=").append(encode(type));
        String result = HttpPostRequest.doPost(url.toString(), cfg, param.toString());
        // 返回参数需要解码
        String urlD = URLDecoder.decode(result, "utf-8");
        // The log is written after decoding, so it shows readable text; the request body is not
        // part of this log line.
        log.debug("url[" + url + "]," + "back[" + urlD + "]");
        return urlD;
    }

    /**
     * 应用
     */
    public AuthCodeVo appVo(String uuid, String type, String userId, String username, String password) throws Exception {
        return toBean(AuthCodeVo.class, replaceData(app(uuid, type, userId, username, password)));
    }

    /**
     * @param uuids
     *            设备UUID
     */
    public String query(String uuids, String userId, String username, String password) throws Exception {
        StringBuilder url = new StringBuilder(pUrl).append("acquery/v1/").append(urlSuffix());
        StringBuilder param = new StringBuilder();
        // uuids is encoded as one value, so several device ids must already be joined by the
        // caller; a comma between them is sent as %2C.
        param.append("userId=").append(encode(userId)) // 用户id
                .append("&uname=").append(encode(username)) // 用户名
                .append("&upass=").append(encode(password)) // 用户密码
                .append("&uuids=").append(encode(uuids));
        String result = HttpPostRequest.doPost(url.toString(), cfg, param.toString());
        // 返回参数需要解码
        String urlD = URLDecoder.decode(result, "utf-8");
        log.debug("url[" + url + "]," + "back[" + urlD + "]");
        return urlD;
    }

    /**
     * @param uuids
     *            设备UUID
     */
    public AuthCodeVo queryVo(String uuids, String userId, String username, String password) throws Exception {
        return toBean(AuthCodeVo.class, replaceData(query(uuids, userId, username, password)));
    }

    /**
     * @param uuids
     *            设备UUID
     */
    public String syn(String uuids, String userId, String username, String password) throws Exception {
        StringBuilder url = new StringBuilder(pUrl).append("acsyn/v1/").append(urlSuffix());
        StringBuilder param = new StringBuilder();
        param.append("userId=").append(encode(userId)) // 用户id
                .append("&uname=").append(encode(username)) // 用户名
                .append("&upass=").append(encode(password)) // 用户密码
                .append("&uuids=").append(encode(uuids));
        String result = HttpPostRequest.doPost(url.toString(), cfg, param.toString());
        // 返回参数需要解码
        String urlD = URLDecoder.decode(result, "utf-8");
        log.debug("url[" + url + "]," + "back[" + urlD + "]");
        return urlD;
    }

    /**
     * @param uuids
     *            设备UUID
     */
    public AuthCodeVo synVo(String uuids, String userId, String username, String password) throws Exception {
        return toBean(AuthCodeVo.class, replaceData(syn(uuids, userId, username, password)));
    }

    /**
     * Returns the same object on every call; it holds no per-call state, because each method
     * builds its URL and body in local variables.
     */
    public static AuthCode newInstance() {
        return instance;
    }
}
