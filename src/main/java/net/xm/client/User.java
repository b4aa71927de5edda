/*
 * Calls the user endpoints: look up a user by id or by name and password; check whether a
 * username, phone or mail is already taken; register by phone or by mail with a verification code;
 * and change a password either with the old one or with phone, mail and code. Every call here
 * posts through BaseClient.request, which does the post and the UTF-8 decoding, so each method
 * only builds the signed URL and the encoded body and logs the result. Each *Vo method passes the
 * decoded text through replaceData and toBean with the result class it names, which need not be
 * the class's own type argument UserInfoVo.
 */
package net.xm.client;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.xm.client.bean.CheckMailVo;
import net.xm.client.bean.CheckPhoneVo;
import net.xm.client.bean.CheckUsernameVo;
import net.xm.client.bean.EditorPassVo;
import net.xm.client.bean.UserInfoVo;
import net.xm.client.bean.UserRegVo;

/**
 * 用户
 */
public class User extends BaseClient<UserInfoVo> {
	/**
	 * Built eagerly; loading User first initializes BaseClient, so pUrl is already read before any
	 * call is made.
	 */
	private static User instance = new User();

	private User() {
	}

	/**
	 * A null argument is encoded as the text null rather than being left out of the body.
	 */
	private static String encode(String value) throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(value), "utf-8");
	}

	/**
	 * 通过user_id查询用户
	 */
	public String info(String id) throws Exception {
		// urlSuffix() is computed on each call, so each request carries its own timestamp and
		// signature; with timestamp 123 and signature abc the path ends in userinfo/v1/123/abc.rs.
		StringBuilder url = new StringBuilder(pUrl).append("userinfo/v1/").append(urlSuffix());
		StringBuilder param = new StringBuilder();
		param.append("id=").append(encode(id));
		// request returns the decoded reply; failures from the post or from decoding propagate to
		// the caller as exceptions.
		String res = request(url.toString(), param);
		log.debug("url[" + url + "]," + "param[" + param + "]," + "back[" + res + "]");
		return res;
	}

	/**
	 * 通过user_id查询用户 @see public String info(String id)
	 */
	public UserInfoVo infoVo(String id) throws Exception {
		// An empty data value in the reply becomes null before toBean receives it.
		return toBean(UserInfoVo.class, replaceData(info(id)));
	}

	/**
	 * 用户登录
	 * @param name
	 *            用户名
	 * @param password
	 *            密码
	 */
	public String info2(String name, String password) throws Exception {
		StringBuilder url = new StringBuilder(pUrl).append("userinfo2/v1/").append(urlSuffix());
		StringBuilder param = new StringBuilder();
		// For name a b and password p&q the body is name=a+b&password=p%26q; encoding keeps an &
		// inside the password from splitting the field.
		param.append("name=").append(encode(name)).append("&password=").append(encode(password));
		String res = request(url.toString(), param);
		// Unlike info, only the URL and reply are logged here, so the body holding the password is
		// not written to the log.
		log.debug("url[" + url + "]," + "back[" + res + "]");
		return res;
	}

	/**
	 * 用户登录 @see public String info2(String name, String password)
	 */
	public UserInfoVo info2Vo(String name, String password) throws Exception {
		return toBean(UserInfoVo.class, replaceData(info2(name, password)));
	}

	/**
	 * 验证用户名是否已注册（注册用户前使用）
	 */
	public String checkUsername(String username) throws Exception {
		StringBuilder url = new StringBuilder(pUrl).append("usercheck/v1/").append(urlSuffix());
		StringBuilder param = new StringBuilder();
		// Each of the three check endpoints takes a single field; they differ only in the path and
		// the field name.
		param.append("name=").append(encode(username));
		String res = request(url.toString(), param);
		log.debug("url[" + url + "]," + "param[" + param + "]," + "back[" + res + "]");
		return res;
	}

	/**
	 * 验证用户名是否已注册（注册用户前使用）
	 */
	public CheckUsernameVo checkUsernameVo(String username) throws Exception {
		return toBean(CheckUsernameVo.class, replaceData(checkUsername(username)));
	}

	/**
	 * 验证手机是否已注册（注册用户前使用）
	 */
	public String checkPhone(String phone) throws Exception {
		StringBuilder url = new StringBuilder(pUrl).append("usercheckPhone/v1/").append(urlSuffix());
		StringBuilder param = new StringBuilder();
		param.append("phone=").append(encode(phone));
		String res = request(url.toString(), param);
		log.debug("url[" + url + "]," + "param[" + param + "]," + "back[" + res + "]");
		return res;
	}

	/**
	 * 验证用手机是否已注册（注册用户前使用）@see public String checkPhone(String
	 * phone)
	 */
	public CheckPhoneVo checkPhoneVo(String phone) throws Exception {
		return toBean(CheckPhoneVo.class, replaceData(checkPhone(phone)));
	}

	/**
	 * 验证用邮箱是否已注册（注册用户前使用）
	 */
	public String checkMail(String mail) throws Exception {
		StringBuilder url = new StringBuilder(pUrl).append("usercheckMail/v1/").append(urlSuffix());
		StringBuilder param = new StringBuilder();
		param.append("mail=").append(encode(mail));
		String res = request(url.toString(), param);
		log.debug("url[" + url + "]," + "param[" + param + "]," + "back[" + res + "]");
		return res;
	}

	/**
	 * 验证用邮箱是否已注册（注册用户前使用）@see public String checkMail(String
	 * mail)
	 */
	public CheckMailVo checkMailVo(String mail) throws Exception {
		return toBean(CheckMailVo.class, replaceData(checkMail(mail)));
	}

	/**
	 * 用手机号注册用户
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 * @param confirmPass
	 *            重复密码
	 * @param phone
	 *            用户手机号
	 * @param verCode
	 *            验证码
	 */
	public String regPhone(String username, String password, String confirmPass, String phone, String verCode) throws Exception {
		StringBuilder url = new StringBuilder(pUrl).append("userregPhone/v1/").append(urlSuffix());
		StringBuilder param = new StringBuilder();
		// Fields are sent in the order name, password, confirmPass, phone, verCode; the two
		// passwords are sent as given and are not compared here.
		param.append("name=").append(encode(username)).append("&password=").append(encode(password)).append("&confirmPass=").append(encode(confirmPass)).append("&phone=").append(encode(phone))
				.append("&verCode=").append(encode(verCode));
		String res = request(url.toString(), param);
		log.debug("url[" + url + "]," + "back[" + res + "]");
		return res;
	}

	/**
	 * 用手机号注册用户 @see public String regPhone(String username, String password,
	 * String confirmPass, String phone, String verCode)
	 */
	public UserRegVo regPhoneVo(String username, String password, String confirmPass, String phone, String verCode) throws Exception {
		// Maps the reply to UserRegVo, not to the class's UserInfoVo.
		return toBean(UserRegVo.class, replaceData(regPhone(username, password, confirmPass, phone, verCode)));
	}

	/**
	 * 用邮箱号注册用户
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 * @param confirmPass
	 *            重复密码
	 * @param mail
	 *            邮箱
	 * @param verCode
	 *            验证码
	 */
	public String regMail(String username, String password, String confirmPass, String mail, String verCode) throws Exception {
		StringBuilder url = new StringBuilder(pUrl).append("userregMail/v1/").append(urlSuffix());
		StringBuilder param = new StringBuilder();
		// Same body as regPhone, with mail in place of phone.
		param.append("name=").append(encode(username)).append("&password=").append(encode(password)).append("&confirmPass=").append(encode(confirmPass)).append("&mail=").append(encode(mail))
				.append("&verCode=").append(encode(verCode));
		String res = request(url.toString(), param);
		log.debug("url[" + url + "]," + "back[" + res + "]");
		return res;
	}

	/**
	 * 用邮箱号注册用户 @see public String regMail(String username, String password,
	 * String confirmPass, String mail, String verCode)
	 */
	public UserRegVo regMailVo(String username, String password, String confirmPass, String mail, String verCode) throws Exception {
		return toBean(UserRegVo.class, replaceData(regMail(username, password, confirmPass, mail, verCode)));
	}

	/**
	 * 修改用户密码（通过用户名密码方式）
	 * @param uname
	 *            用户名
	 * @param upass
	 *            用户旧密码
	 * @param newPass
	 *            用户新密码
	 * @param confirmPass
	 *            重复新密码
	 */
	public String cp(String uname, String upass, String newPass, String confirmPass) throws Exception {
		// usercp takes the old password as upass together with the two copies of the new one.
		StringBuilder url = new StringBuilder(pUrl).append("usercp/v1/").append(urlSuffix());
		StringBuilder param = new StringBuilder();
		param.append("&uname=").append(encode(uname)).append("&upass=").append(encode(upass)).append("&newPass=").append(encode(newPass)).append("&confirmPass=").append(encode(confirmPass));
		String res = request(url.toString(), param);
		log.debug("url[" + url + "]," + "back[" + res + "]");
		return res;
	}

	/**
	 * 修改用户密码（通过用户名密码方式） @see public String cp(String uname, String upass, String
	 * newPass, String confirmPass)
	 */
	public EditorPassVo cpVo(String uname, String upass, String newPass, String confirmPass) throws Exception {
		return toBean(EditorPassVo.class, replaceData(cp(uname, upass, newPass, confirmPass)));
	}

	/**
	 * 修改用户密码（通过手机邮箱方式）
	 * @param phone
	 *            手机号
	 * @param mail
	 *            邮箱
	 * @param verCode
	 *            验证码
	 */
	public String cpc(String phone, String mail, String verCode) throws Exception {
		StringBuilder url = new StringBuilder(pUrl).append("usercpc/v1/").append(urlSuffix());
		StringBuilder param = new StringBuilder();
		// All three fields are always sent, so a caller using only phone or only mail still sends
		// the other one, as the text null if it is null.
		param.append("phone=").append(encode(phone)).append("&mail=").append(encode(mail)).append("&verCode=").append(encode(verCode));
		String res = request(url.toString(), param);
		log.debug("url[" + url + "]," + "param[" + param + "]," + "back[" + res + "]");
		return res;
	}

	/**
	 * 修改用户密码（通过手机邮箱方式） @see public String cpc(String phone, String mail, String
	 * verCode)
	 * @param phone
	 *            手机号
	 * @param mail
	 *            邮箱
	 * @param verCode
	 *            验证码
	 */
	public EditorPassVo cpcVo(String phone, String mail, String verCode) throws Exception {
		// Both password-change forms map their reply to EditorPassVo.
		return toBean(EditorPassVo.class, replaceData(cpc(phone, mail, verCode)));
	}

	/**
	 * Returns the single shared instance; it keeps no state between calls, because the URL and
	 * body are local to each method.
	 */
	public static User newInstance() {
		return instance;
	}
}
