/*
 * Builds the two query URLs, one addressed by host name and one by a fixed IP, and downloads a
 * URL's body into a ConfigResponse tagged with the download URL's host.
 */
package com.tencent.download.global;

import android.text.TextUtils;

import com.tencent.download.core.common.UrlUtils;
import com.tencent.download.module.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Builds the configuration query urls and fetches their content.
 */
public class ConfigRequest {
    final DownloadConfig owner;
    private String downloadUrl;
    private String appId;
    private String host;
    private String urlHost;

    public ConfigRequest(DownloadConfig owner, String appId, String url) {
        this.owner = owner;
        this.downloadUrl = url;
        this.appId = appId;
        this.urlHost = UrlUtils.getHost(url);
    }

    final String buildDomainUrl() {
        // Expiry is one hour ahead in seconds, e.g. 5,000 ms gives 5 + 3,600 = 3,605.
        long expireTime = System.currentTimeMillis() / 1000 + 60 * 60;
        host = "bestip.example";
        // Only download_url is URL-encoded; appId is inserted as given.
        String url = String.format("http://%s/?Action=GetBestIp&ExpiresStamp=%d&appid=%s&Plat=0&download_url=%s", host, expireTime, appId, urlEncode(downloadUrl));
        return url;
    }

    final String buildIpUrl() {
        long expireTime = System.currentTimeMillis() / 1000 + 60 * 60;
        host = "203.0.113.11";
        String url = String.format("http://%s/?Action=GetBestIp&ExpiresStamp=%d&appid=%s&Plat=0&download_url=%s", host, expireTime, appId, urlEncode(downloadUrl));
        return url;
    }

    /**
     * Encodes as UTF-8 form data; an empty or null input, or an encoding error, returns the input
     * unchanged.
     */
    public String urlEncode(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                url = URLEncoder.encode(url, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return url;
    }

    /**
     * Returns null for an empty URL or on any connection or read error; the stream and the
     * connection are closed either way.
     */
    public ConfigResponse fetchBody(String url) {
        ConfigResponse response = null;
        if (!TextUtils.isEmpty(url)) {
            Logger.info("DownloadConfig", "CGI: " + url);
            HttpURLConnection httpConn = null;
            InputStream is = null;
            try {
                httpConn = (HttpURLConnection) new URL(url).openConnection();
                is = httpConn.getInputStream();
                response = new ConfigResponse(owner);
                byte[] buffer = new byte[4096];
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int readed;
                // Copies in 4 KB chunks until read returns -1 at the end of the stream.
                while ((readed = is.read(buffer, 0, buffer.length)) > 0) {
                    byteArrayOutputStream.write(buffer, 0, readed);
                }

                // The host comes from the download URL, not the query URL, so the IP list is
                // cached under the host that getHostIp will ask for.
                response.hostKey = urlHost;
                // Decoded with the platform default charset.
                response.content = new String(byteArrayOutputStream.toByteArray());
            } catch (Exception e) {
                Logger.error("DownloadConfig", "query config error!", e);
                response = null;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception ignored) {
                    }
                }
                if (httpConn != null) {
                    httpConn.disconnect();
                }
            }
        }

        return response;
    }
}
