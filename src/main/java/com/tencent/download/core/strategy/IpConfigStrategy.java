/*
 * Resolves an IP for a host from groups of IPs keyed by network type, and lets callers advance or
 * pin the choice. A host is mapped to its groups by matching it against the pattern stored under
 * each key of ipGroups, and the result is cached in hostGroups. getIp, rotateIp and saveSelectedIp
 * all start from that lookup. One ReadWriteLock guards both maps and the groups' indexes, while
 * accepted IPs live in a concurrent map keyed by host and network type. Rotation moves a group's
 * shared index, so the next getIp on the same network returns the following IP.
 */
package com.tencent.download.core.strategy;

import android.text.TextUtils;

import com.tencent.download.NetworkUtils;
import com.tencent.download.core.common.IPInfo;
import com.tencent.download.core.common.UrlUtils;
import com.tencent.download.module.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Pattern;

/**
 * Picks IPs for hosts from per-network-type IP groups.
 */
public class IpConfigStrategy {
    private final String name;
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Maps a pattern key to the groups for each network type; the pattern for that key is read
     * from patterns under the same key.
     */
    private Map<String, Map<Integer, IpGroup>> ipGroups = new HashMap<String, Map<Integer, IpGroup>>();
    /**
     * Per-host cache of groups found through pattern matching; only non-null results are stored,
     * so a host with no match is matched again on every call.
     */
    private Map<String, Map<Integer, IpGroup>> hostGroups = new HashMap<String, Map<Integer, IpGroup>>();
    /**
     * Holds the IP accepted by saveSelectedIp under host plus "_" plus network type; it is
     * concurrent because it is read and written outside the lock.
     */
    private Map<String, String> selectedIps = new ConcurrentHashMap<String, String>();
    private Map<String, Pattern> patterns = new HashMap<String, Pattern>();
    private byte[] emptyBytes = new byte[0];
    private Map<String, String> backupHosts = new HashMap<String, String>();
    /**
     * Network type whose group is used when the current type has none; -1 turns this fallback off.
     */
    private int backupIndex = -1;

    public IpConfigStrategy(String strategyName) {
        this.name = strategyName;
    }

    // Looks up the groups for a host, matching against the configured patterns and caching the result.
    private Map<Integer, IpGroup> findIpGroups(String host) {
        if (!TextUtils.isEmpty(host)) {
            Map<Integer, IpGroup> groups = null;
            boolean hasSet = false;

            // The read lock covers both the cache lookup and the pattern scan, since findHostKey
            // walks ipGroups without locking itself.
            lock.readLock().lock();
            try {
                if (hostGroups.containsKey(host)) {
                    groups = hostGroups.get(host);
                    hasSet = true;
                } else {
                    String key = findHostKey(host);
                    if (!TextUtils.isEmpty(key) && ipGroups.containsKey(key)) {
                        groups = ipGroups.get(key);
                    }
                    hasSet = false;
                }
            } catch (Throwable ignored) {
                Logger.info("IPConfigStrategy", "", ignored);
            } finally {
                lock.readLock().unlock();
            }

            // The read lock is released before the write lock is taken because
            // ReentrantReadWriteLock cannot upgrade a held read lock; taking it while still
            // reading would block forever.
            if (!hasSet && null != groups) {
                try {
                    lock.writeLock().lock();
                    hostGroups.put(host, groups);
                } finally {
                    lock.writeLock().unlock();
                }
            }
            return groups;

        }

        return null;
    }

    /**
     * Returns the first key whose pattern matches the host; HashMap order is unspecified, so when
     * several patterns match, which key wins is not defined. Callers must hold the read lock.
     */
    private String findHostKey(String host) {
        if (!TextUtils.isEmpty(host)) {
            for (Map.Entry<String, Map<Integer, IpGroup>> entry : ipGroups.entrySet()) {
                String key = entry.getKey();
                if (UrlUtils.matches(patterns.get(key), host)) {
                    return key;
                }
            }
        }

        return null;
    }

    public String getName() {
        return name;
    }

    /**
     * Uses the current network type and the configured backup type.
     */
    public String getIp(String host) {
        return getIp(host, NetworkUtils.getNetworkType(), backupIndex);
    }

    /**
     * Returns null when the host is empty, has no groups, or neither the netType group nor the
     * backup group holds any IPs.
     */
    protected String getIp(String host, int netType, int backupIndex) {
        String ip = null;
        if (!TextUtils.isEmpty(host)) {
            Map<Integer, IpGroup> groups = findIpGroups(host);
            lock.readLock().lock();
            try {
                if (null != groups) {
                    IpGroup group = groups.get(netType);
                    if (group == null && backupIndex != -1) {
                        group = groups.get(backupIndex);
                    }

                    if (null != group && group.ipList != null && group.ipList.size() > 0) {
                        int index = group.currentIndex();
                        // The index only grows as rotateIp advances it, so it is wrapped here; for
                        // example, index 5 in a three-IP group picks entry 5 % 3 = 2. On the first
                        // read, currentIndex picks a random start.
                        index = index % group.ipList.size();
                        IPInfo info = group.ipList.get(index);
                        if (null != info) {
                            ip = info.ip;
                        }
                    }
                }

            } catch (Throwable ignored) {
                Logger.info("IPConfigStrategy", "", ignored);
            } finally {
                lock.readLock().unlock();
            }
        }

        return ip;
    }

    // Moves on to the next IP of the current network's group when the given IP is the current one.
    public void rotateIp(String host, String ip, boolean fromCache) {
        // Only a fresh failure counts: a call marked fromCache, or one without an IP, changes
        // nothing. Unlike getIp, only the current network's group is rotated, with no backup
        // fallback.
        if (!TextUtils.isEmpty(host) && (!fromCache && !TextUtils.isEmpty(ip))) {
            int netType = NetworkUtils.getNetworkType();
            Map<Integer, IpGroup> groups = findIpGroups(host);
            lock.writeLock().lock();
            try {
                if (null != groups) {
                    IpGroup group = groups.get(netType);
                    if (null != group && null != group.ipList) {
                        // An unset index is first aligned to the reported IP so the comparison
                        // below refers to it; if the IP is not in the list, currentIndex picks a
                        // random entry instead.
                        if (group.getIndex() < 0) {
                            group.setIndexForIp(ip);
                        }

                        // Advances only while the reported IP is still the current one, so two
                        // reports of the same failure skip just one entry. Example: list [a, b,
                        // c], index 2 and ip c set index 3, and the next getIp returns entry 3 % 3
                        // = 0, a. An empty list makes the modulo divide by zero, which is caught
                        // and logged below.
                        if (ip.equals(group.ipList.get(group.currentIndex() % group.ipList.size()).ip)) {
                            group.setIndex(group.currentIndex() + 1);
                        }
                    }
                }

            } catch (Throwable ignored) {
                Logger.info("IPConfigStrategy", "", ignored);
            } finally {
                lock.writeLock().unlock();
            }
        }
    }

    // Remembers the IP for the host if it belongs to the configured group; returns whether it is valid.
    public boolean saveSelectedIp(String host, String ip) {
        if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(ip)) {
            int netType = NetworkUtils.getNetworkType();
            // Example: host h on network type 1 is stored under "h_1", so each network type keeps
            // its own choice.
            String hostKey = host + "_" + netType;
            // An IP already saved is accepted without locking or scanning the group.
            if (ip.equals(selectedIps.get(hostKey))) {
                return true;
            }

            boolean valid = false;
            Map<Integer, IpGroup> groups = findIpGroups(host);
            lock.readLock().lock();
            try {
                if (null != groups) {
                    IpGroup group = groups.get(netType);
                    // Uses the same backup fallback as getIp, so an IP is valid exactly where
                    // getIp could have returned it.
                    if (group == null && backupIndex != -1) {
                        group = groups.get(backupIndex);
                    }

                    if (null != group && null != group.ipList) {
                        for (IPInfo each : group.ipList) {
                            if (ip.equals(each.ip)) {
                                valid = true;
                                break;
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
                Logger.info("IPConfigStrategy", "", ignored);
            } finally {
                lock.readLock().unlock();
            }

            // An IP not in the group is not stored, and any earlier saved IP stays.
            if (valid) {
                selectedIps.put(hostKey, ip);
            }
            return valid;
        }

        return false;
    }
}
