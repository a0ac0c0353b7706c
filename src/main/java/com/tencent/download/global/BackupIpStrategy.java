/*
 * Overrides IP lookup to read the comma-separated list that DownloadConfig fetched for the host,
 * ignoring network type and groups; the mode picks which entry is used.
 */
package com.tencent.download.global;

import android.text.TextUtils;

import com.tencent.download.core.strategy.IpConfigStrategy;

/**
 * Takes the IP from the downloaded per-host IP list instead of the configured groups.
 */
public class BackupIpStrategy extends IpConfigStrategy {
    private IpMode ipMode;

    public BackupIpStrategy(String name, IpMode ipMode) {
        super(name);
        this.ipMode = ipMode;
    }

    @Override
    protected String getIp(String url, int netType, int backupIndex) {
        // The strategy's name is passed as the app id, and a cache miss makes DownloadConfig start
        // a query, so a call before the list arrives returns null.
        String configValue = DownloadConfig.getInstance().getHostIp(getName(), url);
        String ip = null;
        if (!TextUtils.isEmpty(configValue)) {
            String[] ips = configValue.split(",");
            if (null != ips && ips.length > 0) {
                // The cached list ends with a comma, which split drops: "a,b," gives [a, b], so
                // Direct picks a and Backup picks b; a one-entry list serves both.
                ip = ipMode == IpMode.Direct
                        ? ips[0]
                        : (ips.length > 1 ? ips[1] : ips[0]);
            }
        }

        return ip;
    }
}
