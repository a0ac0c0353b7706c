/*
 * Runs on DownloadConfig's worker thread to fetch the configuration for one download URL and merge
 * it into the owner. The domain endpoint is tried first, and the IP endpoint only when that fetch
 * or its parse fails. A successful parse stores the host's IP list in the owner's hostIpCache and
 * passes the remaining keys to updateConfig.
 */
package com.tencent.download.global;

import android.text.TextUtils;

import com.tencent.download.module.log.Logger;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Queries the configuration, first by domain and then by IP.
 */
class ConfigQueryTask implements Runnable {
    final DownloadConfig owner;
    public String downloadUrl;
    private final String appId;

    public ConfigQueryTask(DownloadConfig owner, String appId, String url) {
        this.owner = owner;
        this.downloadUrl = url;
        this.appId = appId;
    }

    private boolean queryConfig(String appid, String url) {
        ConfigRequest request = new ConfigRequest(owner, appid, url);
        ConfigResponse response = request.fetchBody(request.buildDomainUrl());

        boolean finished;
        if (null != response && (finished = parseConfig(response))) {
        } else {
            // A fresh request is built for the fallback, and a response that cannot be parsed
            // counts the same as no response.
            request = new ConfigRequest(owner, appid, url);
            response = request.fetchBody(request.buildIpUrl());
            finished = null != response && parseConfig(response);
        }

        return finished;
    }

    public boolean parseConfig(ConfigResponse response) {
        if (null != response) {
            String content = response.content;
            HashMap<String, String> configMap = new HashMap<String, String>();

            boolean parsed;
            try {
                Logger.info("DownloadConfig", "Config Content:" + content);
                if (TextUtils.isEmpty(content)) {
                    return false;
                }

                JSONObject jsonObject = new JSONObject(content);
                // The reply must carry code 0; "data" holds a second JSON document that is parsed
                // again, and inside it "config" is a third.
                if (null == jsonObject || jsonObject.getInt("code") != 0) {
                    return false;
                }

                String bodyStr = jsonObject.getString("data");
                if (TextUtils.isEmpty(bodyStr)) {
                    return false;
                }

                JSONObject body = new JSONObject(bodyStr);
                if (null == body.names()) {
                    return false;
                }

                // getString and getJSONArray throw when a key is missing, which the catch below
                // turns into a failed parse, so client_ip, iplist and config are all required.
                String clientIp = body.getString("client_ip");
                if (null != clientIp) {
                    configMap.put("client_ip", clientIp);
                }

                JSONArray ipList = body.getJSONArray("iplist");
                if (null != ipList) {
                    synchronized (owner.hostIpCache) {
                        // Entries are joined with a trailing comma, e.g. [a, b] becomes "a,b,"; an
                        // empty array stores "", which getHostIp treats as nothing cached. This is
                        // the same monitor that getHostIp and onConfigChanged use.
                        String ips = "";
                        for (int ii = 0; ii < ipList.length(); ii++) {
                            ips = ips + ipList.getString(ii) + ",";
                        }
                        // Keyed by the download URL's host, the key getHostIp looks up. This
                        // happens before "config" is read, so the list stays cached even if a
                        // later step fails and the attempt is repeated by IP.
                        owner.hostIpCache.put(response.hostKey, ips);
                    }
                }

                String cfg = body.getString("config");
                JSONObject cfgBody = new JSONObject(cfg);
                JSONArray names = cfgBody.names();

                for (int ii = 0; null != names && ii < names.length(); ii++) {
                    String key = names.getString(ii);
                    configMap.put(key, cfgBody.getString(key));
                }

                parsed = true;
            } catch (Throwable e) {
                Logger.error("DownloadConfig", "Parser Config Error! " + content, e);
                parsed = false;
            }

            if (parsed) {
                if (configMap.size() > 0) {
                    // last_update comes from the config object and is null when that object has no
                    // such key.
                    owner.updateConfig(configMap, configMap.get("last_update"));
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public void run() {
        // The success flag is dropped; a failed query is only repeated when a later getHostIp call
        // misses the cache again.
        queryConfig(appId, downloadUrl);
    }
}
