package net.xm.client;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import net.xm.client.bean.FindPasswordVo;

/**
 * 找回密码
 */
public class FindPassword extends BaseClient<FindPasswordVo> {

    /**
     * Created eagerly, so ClientFactory must be initialised before this class is first used.
     */
    private static FindPassword instance = new FindPassword();

    private FindPassword() {
    }

    /**
     * A null value is sent as the text "null".
     */
    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "utf-8");
    }

    /**
     * 通过手机方式找回密码
     * @param userId
     *            用户id
     * @param phone
     *            手机号
     * @param code
     *            验证码
     * @param newPass
     *            新密码
     * @param confirmPass
     *            重复新密码
     */
    public String byP(String userId, String phone, String code, String newPass, String confirmPass) throws Exception {
        // The signed suffix is regenerated on each call because it embeds the current timestamp.
        StringBuilder url = new StringBuilder(pUrl).append("fpphone/v1/").append(urlSuffix());
        StringBuilder param = new StringBuilder();
        // The user id goes under "id", not "userId" as in the device calls; the server expects
        // this name.
        param.append("id=").append(encode(userId)) // 用户id
                .append("&phone=").append(encode(phone)) // 手机号
                .append("&verCode=").append(encode(code))// 验证码
                .append("&newPass=").append(encode(newPass))// 新密码
                .append("&confirmPass=").append(encode(confirmPass));// 重复新密码
        // The body is form-encoded text, which is why every value above passes through encode.
        String result = HttpPostRequest.doPost(url.toString(), cfg, param.toString());
        // 返回参数需要解码
        String urlD = URLDecoder.decode(result, "utf-8");
        log.debug("url[" + url + "]," + "back[" + urlD + "]");
        return urlD;
    }

    /**
     * 通过手机方式找回密码 @ see public String byP(String userId, String phone, String code, String
     * newPass, String confirmPass)
     */
    public FindPasswordVo byPVo(String userId, String phone, String code, String newPass, String confirmPass) throws Exception {
        // Empty data is converted to null before the reply is mapped onto FindPasswordVo.
        return toBean(FindPasswordVo.class, replaceData(byP(userId, phone, code, newPass, confirmPass)));
    }

    /**
     * 通过邮箱方式找回密码
     * @param userId
     *            用户id
     * @param mail
     *            邮箱
     * @param code
     *            验证码
     * @param newPass
     *            新密码
     * @param confirmPass
     *            重复新密码
     */
    public String byM(String userId, String mail, String code, String newPass, String confirmPass) throws Exception {
        // Mirrors byP, with the mail field and the fpmail path.
        StringBuilder url = new StringBuilder(pUrl).append("fpmail/v1/").append(urlSuffix());
        StringBuilder param = new StringBuilder();
        param.append("id=").append(encode(userId)) // 用户id
                .append("&mail=").append(encode(mail)) // 邮箱
                .append("&verCode=").append(encode(code))// 验证码
                .append("&newPass=").append(encode(newPass))// 新密码
                .append("&confirmPass=").append(encode(confirmPass));// 重复新密码
        // Replies come back URL-encoded and are decoded before logging and returning.
        String result = HttpPostRequest.doPost(url.toString(), cfg, param.toString());
        // 返回参数需要解码
        String urlD = URLDecoder.decode(result, "utf-8");
        log.debug("url[" + url + "]," + "back[" + urlD + "]");
        return urlD;
    }

    /**
     * 通过邮箱方式找回密码 @ see public String byM(String userId, String mail, String code, String
     * newPass, String confirmPass)
     */
    public FindPasswordVo byMVo(String userId, String mail, String code, String newPass, String confirmPass) throws Exception {
        // Mapping goes through replaceData so that an empty data field becomes null.
        return toBean(FindPasswordVo.class, replaceData(byM(userId, mail, code, newPass, confirmPass)));
    }

    /**
     * Returns the single shared instance.
     */
    public static FindPassword newInstance() {
        return instance;
    }
}
