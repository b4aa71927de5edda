package net.xm.client;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.xm.client.factory.Cfg;

/**
 * http post 请求
 */
public class HttpPostRequest {

    /**
     * Posts param as a form body to url and returns the reply body as UTF-8 text, still
     * URL-encoded; the callers decode it.
     */
    public static String doPost(String url, Cfg cfg, String param) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        try (OutputStream out = conn.getOutputStream()) {
            // Encoded as UTF-8 to match the charset named in the Content-Type header.
            out.write(param.getBytes("utf-8"));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // HttpURLConnection throws here on an error status such as 404, so such replies reach the
        // caller as exceptions, not text.
        try (InputStream in = conn.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1;) {
                body.write(buf, 0, n);
            }
        }
        // Decoded only once all bytes are in, so a multi-byte character split across two reads
        // stays whole.
        return body.toString("utf-8");
    }
}
