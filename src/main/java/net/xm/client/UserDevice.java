package net.xm.client;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import net.xm.client.bean.CommonVo;
import net.xm.client.bean.DeviceAddVo;
import net.xm.client.bean.DeviceEditVo;
import net.xm.client.bean.DeviceListCodeVo;
import net.xm.client.bean.DeviceQueryStatusVo;
import net.xm.client.bean.DeviceVo;

/**
 * 设备
 */
public class UserDevice extends BaseClient<DeviceVo> {
    /**
     * Eager singleton; creating it forces the BaseClient static setup, which needs the factory
     * configured.
     */
    private static UserDevice instance = new UserDevice();

    private UserDevice() {
    }

    /**
     * Null arguments are sent as the literal text "null".
     */
    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "utf-8");
    }

    /**
     * 设备列表
     * @param userId
     *            用户id
     * @param username
     *            用户名
     * @param password
     *            用户密码
     * @return 他的设备列表
     */
    public String list(String userId, String username, String password) throws Exception {
        // Lists the devices of the user identified by userId, uname and upass.
        StringBuilder url = new StringBuilder(pUrl).append("mdlist/v1/").append(urlSuffix());
        StringBuilder param = new StringBuilder();
        param.append("userId=").append(encode(userId)) // 用户id
                .append("&uname=").append(encode(username)) // 用户名
                .append("&upass=").append(encode(password)); // 用户密码
        // Posts directly rather than through request(), with the same URL decoding afterwards.
        String result = HttpPostRequest.doPost(url.toString(), cfg, param.toString());
        // 返回参数需要解码
        String urlD = URLDecoder.decode(result, "utf-8");
        log.debug("url[" + url + "]," + "back[" + urlD + "]");
        return urlD;
    }

    /**
     * 设备列表 @see public String list(String userId, String username, String password)
     */
    public DeviceVo listVo(String userId, String username, String password) throws Exception {
        return toBean(DeviceVo.class, replaceData(list(userId, username, password)));
    }

    /**
     * 设备列表 @see public String list(String userId, String username, String password)
     */
    public String listCode(String username, String password) throws Exception {
        // Takes only a name and password, with no user id.
        StringBuilder url = new StringBuilder(pUrl).append("mdlistCode/v1/").append(urlSuffix());
        StringBuilder param = new StringBuilder();
        param.append("uname=").append(encode(username)).append("&upass=").append(encode(password));
        String result = HttpPostRequest.doPost(url.toString(), cfg, param.toString());
        // 返回参数需要解码
        String urlD = URLDecoder.decode(result, "utf-8");
        log.debug("url[" + url + "]," + "back[" + urlD + "]");
        return urlD;
    }

    /**
     * 设备列表 @see public String listCode(String username, String password)
     */
    public DeviceListCodeVo listCodeVo(String username, String password) throws Exception {
        // Mapped onto DeviceListCodeVo, not this class's DeviceVo type.
        return toBean(DeviceListCodeVo.class, replaceData(listCode(username, password)));
    }

    /**
     * 添加设备
     * @param uuid
     *            设备uuid
     * @param username
     *            设备用户名
     * @param password
     *            设备密码
     * @param nickname
     *            昵称
     * @param userId
     *            用户id
     * @param uname
     *            用户名
     * @param upass
     *            用户密码
     */
    public String add(String uuid, String username, String password, String nickname, String userId, String uname, String upass) throws Exception {
        // username and password here are the device's own credentials; uname and upass are the
        // account's.
        StringBuilder url = new StringBuilder(pUrl).append("mdadd/v1/").append(urlSuffix());
        StringBuilder param = new StringBuilder();
        // type, ip and port are always sent as empty values, and are appended without encoding.
        param.append("uuid=").append(encode(uuid)) // 设备uuid
                .append("&username=").append(encode(username)) // 设备用户名
                .append("&password=").append(encode(password))// 设备密码
                .append("&nickname=").append(encode(nickname))// 昵称
                .append("&type=").append("")// 设备类型
                .append("&ip=").append("")// IP地址
                .append("&port=").append("")// 端口号
                .append("&userId=").append(encode(userId))// 用户id
                .append("&uname=").append(encode(uname)) // 用户名
                .append("&upass=").append(encode(upass)); // 用户密码
        String result = HttpPostRequest.doPost(url.toString(), cfg, param.toString());
        // 返回参数需要解码
        String urlD = URLDecoder.decode(result, "utf-8");
        log.debug("url[" + url + "]," + "back[" + urlD + "]");
        return urlD;
    }

    /**
     * 添加设备
     * @see public String add(String uuid, String username, String password, String nickname, String
     *      userId, String uname, String upass)
     */
    public DeviceAddVo addVo(String uuid, String username, String password, String nickname, String userId, String uname, String upass) throws Exception {
        // Empty data becomes null before the reply is mapped to DeviceAddVo.
        return toBean(DeviceAddVo.class, replaceData(add(uuid, username, password, nickname, userId, uname, upass)));
    }

    /**
     * 删除设备
     * @param uuid
     *            设备uuid
     * @param userId
     *            用户id
     * @param uname
     *            用户名
     * @param upass
     *            用户密码
     */
    public String rm(String uuid, String userId, String uname, String upass) throws Exception {
        // Removes the device identified by uuid from the given account.
        StringBuilder url = new StringBuilder(pUrl).append("mdrm/v1/").append(urlSuffix());
        StringBuilder param = new StringBuilder();
        param.append("uuid=").append(encode(uuid)) // 设备uuid
                .append("&userId=").append(encode(userId))// 用户id
                .append("&uname=").append(encode(uname)) // 用户名
                .append("&upass=").append(encode(upass)); // 用户密码
        String result = HttpPostRequest.doPost(url.toString(), cfg, param.toString());
        // 返回参数需要解码
        String urlD = URLDecoder.decode(result, "utf-8");
        log.debug("url[" + url + "]," + "back[" + urlD + "]");
        return urlD;
    }

    /**
     * 删除设备 @see public String rm(String uuid, String userId, String uname, String
     * upass)
     */
    public CommonVo rmVo(String uuid, String userId, String uname, String upass) throws Exception {
        // Mapped onto the generic CommonVo.
        return toBean(CommonVo.class, replaceData(rm(uuid, userId, uname, upass)));
    }

    /**
     * 编辑设备
     * @param uuid
     *            设备uuid
     * @param username
     *            设备用户名
     * @param nickname
     *            昵称
     * @param userId
     *            用户id
     * @param uname
     *            用户名
     * @param upass
     *            用户密码
     */
    public String edit(String uuid, String username, String nickname, String userId, String uname, String upass) throws Exception {
        // The device password is not sent here; editPass changes it.
        StringBuilder url = new StringBuilder(pUrl).append("mdedit/v1/").append(urlSuffix());
        StringBuilder param = new StringBuilder();
        param.append("userId=").append(encode(userId)) // 用户id
                .append("&uname=").append(encode(uname)) // 用户名
                .append("&upass=").append(encode(upass)) // 用户密码
                .append("&uuid=").append(encode(uuid)) // 设备uuid
                .append("&nickname=").append(encode(nickname))// 昵称
                .append("&username=").append(encode(username));// 设备用户名
        String result = HttpPostRequest.doPost(url.toString(), cfg, param.toString());
        // 返回参数需要解码
        String urlD = URLDecoder.decode(result, "utf-8");
        log.debug("url[" + url + "]," + "back[" + urlD + "]");
        return urlD;
    }

    /**
     * 编辑设备 @see public String edit(String uuid, String username,
     * String nickname, String userId, String uname, String upass)
     */
    public DeviceEditVo editVo(String uuid, String username, String nickname, String userId, String uname, String upass) throws Exception {
        // Mapped onto DeviceEditVo after empty data is replaced by null.
        return toBean(DeviceEditVo.class, replaceData(edit(uuid, username, nickname, userId, uname, upass)));
    }

    /**
     * 编辑设备密码
     * @param uuid
     *            设备uuid
     * @param userId
     *            用户id
     * @param uname
     *            用户名
     * @param upass
     *            用户密码
     * @param password
     *            设备密码
     * @param newPass
     *            设备新密码
     * @param confirmPass
     *            重复设备新密码
     */
    public String editPass(String uuid, String password, String newPass, String confirmPass, String userId, String uname, String upass) throws Exception {
        // The parameter order in the signature differs from the field order sent; callers pass the
        // device passwords before the account fields.
        StringBuilder url = new StringBuilder(pUrl).append("mdeditPass/v1/").append(urlSuffix());
        StringBuilder param = new StringBuilder();
        param.append("userId=").append(encode(userId)) // 用户id
                .append("&uname=").append(encode(uname)) // 用户名
                .append("&upass=").append(encode(upass)) // 用户密码
                .append("&uuid=").append(encode(uuid)) // 设备uuid
                .append("&password=").append(encode(password))// 设备旧密码
                .append("&newPass=").append(encode(newPass))// 新密码
                .append("&confirmPass=").append(encode(confirmPass));// 重复新密码
        // This call returns the decoded reply without logging it.
        String result = HttpPostRequest.doPost(url.toString(), cfg, param.toString());
        // 返回参数需要解码
        return URLDecoder.decode(result, "utf-8");
    }

    /**
     * 编辑设备（密码） @see public String editPass(String uuid, String password, String
     * newPass,String confirmPass, String userId, String uname, String upass)
     */
    public CommonVo editPassVo(String uuid, String password, String newPass, String confirmPass, String userId, String uname, String upass) throws Exception {
        // Arguments are forwarded in editPass's own parameter order.
        return toBean(CommonVo.class, replaceData(editPass(uuid, password, newPass, confirmPass, userId, uname, upass)));
    }

    /**
     * 查询设备状态
     * @param uuids
     *            设备UUID
     * @return json
     */
    public String queryStatus(String uuids) throws Exception {
        // Needs no user credentials; only the device UUIDs are sent.
        StringBuilder url = new StringBuilder(pUrl).append("devstatus/v1/").append(urlSuffix());
        StringBuilder param = new StringBuilder();
        // The body begins with "&uuids=", so it starts with an empty pair.
        param.append("&uuids=").append(encode(uuids));
        String result = HttpPostRequest.doPost(url.toString(), cfg, param.toString());
        // 返回参数需要解码
        String urlD = URLDecoder.decode(result, "utf-8");
        log.debug("url[" + url + "]," + "param[" + param + "]," + "back[" + urlD + "]");
        return urlD;
    }

    /**
     * 查询设备状态 @see public String queryStatus(String uuids)
     */
    public DeviceQueryStatusVo queryStatusVo(String uuids) throws Exception {
        // Mapped onto DeviceQueryStatusVo.
        return toBean(DeviceQueryStatusVo.class, replaceData(queryStatus(uuids)));
    }

    /**
     * Returns the shared instance.
     */
    public static UserDevice newInstance() {
        return instance;
    }
}
