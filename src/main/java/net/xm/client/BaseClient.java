/*
 * Shared base for the endpoint clients: it reads the base URL once, signs each request path with a
 * timestamp, and posts and decodes form bodies.
 */
package net.xm.client;

import java.net.URLDecoder;

import net.xm.client.factory.ClientFactory;
import net.xm.client.util.Inspect;
import net.xm.client.util.TimeMillisUtil;

public abstract class BaseClient<T> extends ClientFactory {
    public static String pUrl;
    public String url;

    static {
        try {
            // Read only once, during class initialization, so later changes to the URL in cfg are
            // not seen; any failure here, such as cfg still being null, becomes a RuntimeException
            // that stops the class from loading.
            pUrl = cfg.getUrl();
        } catch (Exception e) {
            throw new RuntimeException("ClientFactory is not init");
        }
    }

    /**
     * 生成 url后缀：timeMillis/signature.rs
     */
    public String urlSuffix() throws Exception {
        // 时间戳
        String timeMillis = TimeMillisUtil.getTimMillis();
        // 加密
        String signature = Inspect.getEncryptStr(cfg.getUuid(), cfg.getAppkey(), cfg.getAppSercet(), timeMillis, cfg.getMovedCard());
        // With timestamp 123 and signature abc this yields 123/abc.rs, which callers append
        // directly after the endpoint path.
        return timeMillis + "/" + signature + ".rs";
    }

    /**
     * http 请求
     * @param url
     *            req url
     * @param param
     *            req param
     * @return 返回值
     */
    public String request(String url, StringBuilder param) throws Exception{
        String result = HttpPostRequest.doPost(url, cfg, param.toString());
        // 返回参数需要解码
        return URLDecoder.decode(result, "utf-8");
    }

    /**
     * 替换返回数据中的"data":""为"data":null 以便json转化成bean时，data不为"",而为null
     * @param re
     *            需要处理的数据
     * @return 处理后的数据
     */
    public String replaceData(String re) {
        // Only the exact text "data":"" is matched, so a reply with "data": "" (with a space) is
        // left unchanged.
        return (null != re && !"".equals(re)) ? re.replace("\"data\":\"\"", "\"data\":null") : re;
    }
}
