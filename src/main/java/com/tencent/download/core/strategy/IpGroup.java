/*
 * Holds an ordered IP list and a position in it that IpConfigStrategy reads modulo the list size
 * and advances on failure; -1 means no position yet, and the first read picks one at random.
 */
package com.tencent.download.core.strategy;

import android.text.TextUtils;

import com.tencent.download.core.common.IPInfo;

import java.util.ArrayList;
import java.util.Random;

/**
 * A list of IPs with the index of the one currently in use.
 */
public class IpGroup {
    private int index = -1;
    public ArrayList<IPInfo> ipList = new ArrayList<IPInfo>();

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIndexForIp(String ip) {
        if (!TextUtils.isEmpty(ip)) {
            int i = -1;
            for (IPInfo info : ipList) {
                i++;
                // Also matches a value written as a prefix, a slash, then the IP, e.g. "x/a"
                // matches entry "a"; the first match wins, and no match leaves the index
                // unchanged.
                if (ip.equals(info.ip) || ip.endsWith("/" + info.ip)) {
                    index = i;
                    break;
                }
            }
        }
    }

    public int currentIndex() {
        if (index < 0) {
            randomizeIndex();
        }

        return index;
    }

    public void randomizeIndex() {
        if (null != ipList && ipList.size() > 0) {
            // Seeded by the current time; with an empty list the index stays -1.
            index = Math.abs(new Random(System.currentTimeMillis()).nextInt()) % ipList.size();
        }
    }
}
