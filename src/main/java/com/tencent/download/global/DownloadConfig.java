/*
 * Process-wide store for configuration values and per-host IP lists, filled by queries on a
 * background thread. getHostIp reads the IP cache and, on a miss, posts a ConfigQueryTask to the
 * worker Handler. That task parses the reply, writes hostIpCache under its monitor and calls
 * updateConfig, which merges values and rebuilds the blacklist under the write lock. Readers take
 * the read lock for values and the blacklist, and onConfigChanged empties the IP cache so later
 * lookups query again.
 */
package com.tencent.download.global;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.download.ConfigListener;
import com.tencent.download.core.common.UrlUtils;
import com.tencent.download.net.http.HttpClientConfig;
import com.tencent.download.net.http.HttpClientFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.client.HttpClient;

/**
 * Holds the downloaded configuration and the per-host IP lists.
 */
public class DownloadConfig implements ConfigListener {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object.
     */
    private static volatile DownloadConfig instance = null;
    private static final byte[] instanceLock = new byte[0];
    private String lastUpdate;
    private byte buffer[] = new byte[4096];
    private ReadWriteLock rwLock = new ReentrantReadWriteLock();
    private HashMap<String, String> configMap = new HashMap<String, String>();
    /**
     * Guarded by its own monitor rather than rwLock, and written directly by ConfigQueryTask;
     * values are comma-joined lists ending in a comma.
     */
    HashMap<String, String> hostIpCache = new HashMap<String, String>();
    /**
     * Rebuilt on each update and iterated under rwLock's read lock.
     */
    private List<String> blacklist = Collections.synchronizedList(new ArrayList<String>());
    private HttpClient httpClient;
    private HandlerThread handlerThread;
    private Handler workHandler;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadConfig() {
        HttpClientConfig config = new HttpClientConfig();
        config.maxConnectionsPerRoute = 2;
        config.keepAlive = true;
        config.maxConnections = 2;
        config.keepAliveTime = 120;
        config.connectionTimeout = 5000;
        config.keepAliveTimeUnit = TimeUnit.SECONDS;
        config.socketTimeout = 3000;
        httpClient = HttpClientFactory.createHttpClient(config);
        handlerThread = new HandlerThread("dwCfgThread");
        handlerThread.start();
        // Queries run one at a time on this thread's looper, off the caller's thread.
        workHandler = new Handler(handlerThread.getLooper());
    }

    public static DownloadConfig getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new DownloadConfig();
                }
            }
        }

        return instance;
    }

    public int getIntConfig(String key, int defValue) {
        try {
            String value = getConfig(key);
            // A missing key makes parseInt(null) throw, so both missing and non-numeric values
            // give defValue.
            defValue = Integer.parseInt(value);
        } catch (Throwable e) {
        }

        return defValue;
    }

    public String getConfig(String key) {
        String value = null;
        rwLock.readLock().lock();
        try {
            value = configMap.get(key);
        } catch (Throwable e) {

        } finally {
            rwLock.readLock().unlock();
        }

        return value;
    }

    @Override
    public void onConfigChanged(String key, String newValue) {
        synchronized (hostIpCache) {
            // Any change drops every cached IP list, so each host is queried again on its next
            // lookup.
            hostIpCache.clear();
        }
    }

    public void updateConfig(Map<String, String> configMap, String updateTime) {
        if (null != configMap && configMap.size() > 0) {
            try {
                rwLock.writeLock().lock();
                lastUpdate = updateTime;
                // New values overwrite old ones, but keys absent from the update are kept.
                this.configMap.putAll(configMap);
                // The blacklist comes only from the incoming map, so an update without a
                // "blacklist" key empties it while the merged map keeps the older value.
                blacklist.clear();
                String blackHosts = configMap.get("blacklist");
                if (blackHosts != null) {
                    // Entries are kept as split, without trimming, e.g. "a, b" gives "a" and " b".
                    String[] hosts = blackHosts.split(",");
                    if (null != hosts && hosts.length > 0) {
                        for (String each : hosts) {
                            blacklist.add(each);
                        }
                    }

                }
            } catch (Throwable t) {

            } finally {

                rwLock.writeLock().unlock();
            }
        }
    }

    // A host is blacklisted if it equals an entry or is a subdomain of one.
    public boolean isBlacklisted(String host) {
        if (!TextUtils.isEmpty(host)) {
            rwLock.readLock().lock();
            try {
                for (String each : blacklist) {
                    // Example: entry "a.b" matches "a.b" and "x.a.b" but not "xa.b".
                    if (host.equals(each) || host.endsWith("." + each)) {
                        return true;
                    }
                }
            } finally {
                rwLock.readLock().unlock();
            }

            return false;
        }

        return false;
    }

    public boolean fetchConfigAsync(String appId, String url) {
        // Returns whether the task was queued; the query's outcome is not reported back.
        return workHandler.post(new ConfigQueryTask(this, appId, url));
    }

    // Returns the cached IP list of the url's host, starting a query when nothing is cached yet.
    public String getHostIp(String appId, String url) {
        String host = UrlUtils.getHost(url);
        String ip = null;
        // A blacklisted host gets null and starts no query.
        if (!isBlacklisted(host)) {
            synchronized (hostIpCache) {
                ip = hostIpCache.get(host);
            }
            if (TextUtils.isEmpty(ip)) {
                // Every miss posts another query, even while one for the same host is still
                // queued.
                fetchConfigAsync(appId, url);
            }
        }

        return ip;
    }

    /**
     * Returns the stored value, or xx when the key has none.
     */
    public String getConfigOrDefault(String key, String xx) {
        try {
            String value = getConfig(key);
            if (value != null) {
                xx = value;
            }
        } catch (Throwable ignored) {
        }

        return xx;
    }

}
