/*
 * Asks the service to send a verification code to a mail address or a phone number, together with
 * a send type. Each call signs its URL with urlSuffix(), posts the two encoded fields, URL-decodes
 * the reply and logs URL, body and reply; the *Vo forms turn that reply into a SendCodeVo.
 */
package net.xm.client;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import net.xm.client.bean.SendCodeVo;

/**
 * 发送验证码
 */
public class SendCode extends BaseClient<SendCodeVo> {
    private static SendCode instance = new SendCode();

    private SendCode() {
    }

    /**
     * A null mail, phone or type is sent as the text null, since String.valueOf returns that for
     * null.
     */
    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "utf-8");
    }

    /**
     * 通过邮件获取验证码
     * @param mail
     *            邮件地址
     * @param type
     *            发送类型
     * @return json
     */
    public String mail(String mail, String type) throws Exception {
        StringBuilder url = new StringBuilder(pUrl).append("scmail/v1/").append(urlSuffix());
        StringBuilder param = new StringBuilder();
        param.append("mail=").append(encode(mail));
        param.append("&type=").append(encode(type));
        // URLDecoder turns + in the reply into a space and throws IllegalArgumentException on a %
        // that is not followed by two hex digits.
        String result = HttpPostRequest.doPost(url.toString(), cfg, param.toString());
        // 返回参数需要解码
        String urlD = URLDecoder.decode(result, "utf-8");
        // Unlike the other clients, this log line also shows the encoded request body.
        log.debug("url[" + url + "]," + "param[" + param + "]," + "back[" + urlD + "]");
        return urlD;
    }

    /**
     * 通过邮件获取验证码 @ see public String mail(String mail, String type)
     */
    public SendCodeVo mailVo(String mail, String type) throws Exception {
        return toBean(SendCodeVo.class, replaceData(mail(mail, type)));
    }

    /**
     * 通过手机获取验证码
     * @param phone
     *            手机号
     * @param type
     *            发送类型
     * @return json
     */
    public String phone(String phone, String type) throws Exception {
        StringBuilder url = new StringBuilder(pUrl).append("scphone/v1/").append(urlSuffix());
        StringBuilder param = new StringBuilder();
        // For phone 123 and type 2 the body is phone=123&type=2, which matches the mail body with
        // a different first field name.
        param.append("phone=").append(encode(phone));
        param.append("&type=").append(encode(type));
        String result = HttpPostRequest.doPost(url.toString(), cfg, param.toString());
        // 返回参数需要解码
        String urlD = URLDecoder.decode(result, "utf-8");
        log.debug("url[" + url + "]," + "param[" + param + "]," + "back[" + urlD + "]");
        return urlD;
    }

    /**
     * 通过手机获取验证码 @ see public String phone(String phone, String type)
     */
    public SendCodeVo phoneVo(String phone, String type) throws Exception {
        return toBean(SendCodeVo.class, replaceData(phone(phone, type)));
    }

    /**
     * Hands out the single instance that was created eagerly when the class loaded.
     */
    public static SendCode newInstance() {
        return instance;
    }
}
